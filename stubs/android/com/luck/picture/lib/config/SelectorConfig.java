// Stand-in for PictureSelector (not served by any registry): the settings of the picker being opened; the picker screen reads the latest one.
package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;

public class SelectorConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private static SelectorConfig current = new SelectorConfig();

    public int chooseMode = SelectMimeType.TYPE_ALL;
    public boolean isCameraMode;
    public int selectionMode = MULTIPLE;
    public boolean isWithVideoImage;
    public int maxSelectNum = 9;
    public int maxVideoSelectNum;
    /** In milliseconds. */
    public int selectMinDurationSecond;
    /** In milliseconds. */
    public int selectMaxDurationSecond;
    /** In bytes; 0 is no limit. */
    public long selectMaxFileSize;
    public boolean isGif;
    public boolean isDisplayCamera = true;
    public boolean isDirectReturnSingle;
    public boolean isPauseResumePlay;
    public String[] skipCropMimeTypes = new String[0];

    public ImageEngine imageEngine;
    public VideoPlayerEngine videoPlayerEngine;
    public CompressFileEngine compressFileEngine;
    public CropFileEngine cropFileEngine;
    public UriToFileTransformEngine uriToFileTransformEngine;
    public OnSelectLimitTipsListener onSelectLimitTipsListener;

    public static synchronized SelectorConfig current() {
        return current;
    }

    /** Starts the settings of a newly opened picker; they become the current ones. */
    public static synchronized SelectorConfig open(int chooseMode, boolean cameraMode) {
        SelectorConfig config = new SelectorConfig();
        config.chooseMode = chooseMode;
        config.isCameraMode = cameraMode;
        current = config;
        return config;
    }
}
