// Stand-in for PictureSelector (not served by any registry): the app's video player for previews; the stand-in picker has no preview, so it never plays one.
package com.luck.picture.lib.engine;

public interface VideoPlayerEngine {
}
