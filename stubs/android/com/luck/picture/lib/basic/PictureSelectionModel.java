// Stand-in for PictureSelector (not served by any registry): collects a picker's settings and opens the stand-in picker screen.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;

/**
 * Unlike PictureSelector's model, every result method here launches a screen with no UI that reads
 * none of the display-camera, video-image, pause-play, direct-return, skip-crop or duration
 * settings, nor any engine but the compressor, so no video is ever filtered by its duration.
 */
public class PictureSelectionModel {

    private final Context context;
    private final SelectorConfig config;

    PictureSelectionModel(Context context, SelectorConfig config) {
        this.context = context;
        this.config = config;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isWithSelectVideoImage(boolean withVideoImage) {
        config.isWithVideoImage = withVideoImage;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setVideoPlayerEngine(VideoPlayerEngine engine) {
        config.videoPlayerEngine = engine;
        return this;
    }

    public PictureSelectionModel isVideoPauseResumePlay(boolean pauseResumePlay) {
        config.isPauseResumePlay = pauseResumePlay;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        config.compressFileEngine = engine;
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) {
        config.cropFileEngine = engine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        config.uriToFileTransformEngine = engine;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        config.isDisplayCamera = displayCamera;
        return this;
    }

    public PictureSelectionModel setSelectMinDurationSecond(int seconds) {
        config.selectMinDurationSecond = seconds * 1000;
        return this;
    }

    public PictureSelectionModel setSelectMaxDurationSecond(int seconds) {
        config.selectMaxDurationSecond = seconds * 1000;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMaxVideoSelectNum(int maxVideoSelectNum) {
        config.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    public PictureSelectionModel setSelectMaxFileSize(long fileKbSize) {
        config.selectMaxFileSize = fileKbSize * 1024;
        return this;
    }

    public PictureSelectionModel isDirectReturnSingle(boolean directReturnSingle) {
        config.isDirectReturnSingle = directReturnSingle;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        config.isGif = gif;
        return this;
    }

    public PictureSelectionModel setSkipCropMimeType(String... mimeTypes) {
        config.skipCropMimeTypes = mimeTypes;
        return this;
    }

    public PictureSelectionModel setSelectLimitTipsListener(OnSelectLimitTipsListener listener) {
        config.onSelectLimitTipsListener = listener;
        return this;
    }

    public void forResult(ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent(context, PictureSelectorSupporterActivity.class));
    }

    public void forResult(int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, PictureSelectorSupporterActivity.class), requestCode);
    }

    public void forResultActivity(ActivityResultLauncher<Intent> launcher) {
        forResult(launcher);
    }

    public void forResultActivity(int requestCode) {
        forResult(requestCode);
    }
}
