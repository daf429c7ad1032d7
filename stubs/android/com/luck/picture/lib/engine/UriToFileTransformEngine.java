// Stand-in for PictureSelector (not served by any registry): the app's copier into the sandbox; the stand-in picker hands back plain files, so it never copies.
package com.luck.picture.lib.engine;

public interface UriToFileTransformEngine {
}
