// Stand-in for PictureSelector (not served by any registry): answers one key (a source) with one value (its result path).
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {

    void onCallback(String srcPath, String resultPath);
}
