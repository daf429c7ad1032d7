// Stand-in for PictureSelector (not served by any registry): the app's cropper; the stand-in picker has no crop step, so it never crops.
package com.luck.picture.lib.engine;

public interface CropFileEngine {
}
