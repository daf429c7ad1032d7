// Stand-in for PictureSelector (not served by any registry): the app's image loader; the stand-in picker has no screen, so it never loads an image.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
