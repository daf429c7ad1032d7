// Stand-in for PictureSelector (not served by any registry): the picker screen with no UI; it takes the provided files the current settings allow, runs the app's compressor on the images and returns them, or cancels when none is left.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Unlike PictureSelector's picker, this screen shows nothing and lets no one choose. On creation
 * it takes the provided files in order and drops those with an unknown extension or that the mode,
 * GIF, size or video-count settings reject. It stops at the count limit and ignores duration
 * limits. With nothing left it cancels; otherwise it returns the files once the app's compressor
 * has reported on every picked image.
 */
public class PictureSelectorSupporterActivity extends Activity {

    private static final int LIMIT_FILE_SIZE = 1;
    private static final int LIMIT_COUNT = 4;
    private static final int LIMIT_VIDEO_COUNT = 6;

    private static final Map<String, String> MIME_BY_EXTENSION = new HashMap<>();

    static {
        MIME_BY_EXTENSION.put("jpg", "image/jpeg");
        MIME_BY_EXTENSION.put("jpeg", "image/jpeg");
        MIME_BY_EXTENSION.put("png", "image/png");
        MIME_BY_EXTENSION.put("gif", "image/gif");
        MIME_BY_EXTENSION.put("webp", "image/webp");
        MIME_BY_EXTENSION.put("bmp", "image/bmp");
        MIME_BY_EXTENSION.put("heic", "image/heic");
        MIME_BY_EXTENSION.put("mp4", "video/mp4");
        MIME_BY_EXTENSION.put("3gp", "video/3gpp");
        MIME_BY_EXTENSION.put("mov", "video/quicktime");
        MIME_BY_EXTENSION.put("mkv", "video/x-matroska");
        MIME_BY_EXTENSION.put("webm", "video/webm");
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, LocalMedia> awaitingCompression = new HashMap<>();
    private ArrayList<LocalMedia> picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectorConfig config = SelectorConfig.current();
        picked = pick(config);
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> sources = new ArrayList<>();
        if (config.compressFileEngine != null) {
            for (LocalMedia media : picked) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    Uri uri = Uri.fromFile(new File(media.getPath()));
                    sources.add(uri);
                    awaitingCompression.put(uri.toString(), media);
                }
            }
        }
        if (sources.isEmpty()) {
            returnPicked();
            return;
        }
        config.compressFileEngine.onStartCompress(this, sources, (srcPath, resultPath) ->
                mainHandler.post(() -> onCompressed(srcPath, resultPath)));
    }

    private ArrayList<LocalMedia> pick(SelectorConfig config) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        int max = config.selectionMode == SelectorConfig.SINGLE || config.isCameraMode ? 1 : config.maxSelectNum;
        int videos = 0;
        for (File file : PictureSelector.pickedFiles()) {
            String mimeType = mimeTypeOf(file);
            if (!file.isFile() || mimeType == null) {
                continue;
            }
            boolean video = PictureMimeType.isHasVideo(mimeType);
            boolean image = PictureMimeType.isHasImage(mimeType);
            // Camera mode always takes an image here, even when the camera was opened for video,
            // where the real camera would record one.
            int chooseMode = config.isCameraMode ? SelectMimeType.TYPE_IMAGE : config.chooseMode;
            if ((chooseMode == SelectMimeType.TYPE_IMAGE && !image)
                    || (chooseMode == SelectMimeType.TYPE_VIDEO && !video)
                    || (!image && !video)
                    || (PictureMimeType.isHasGif(mimeType) && !config.isGif && !config.isCameraMode)) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setRealPath(file.getAbsolutePath());
            media.setMimeType(mimeType);
            media.setSize(file.length());
            if (config.selectMaxFileSize > 0 && media.getSize() > config.selectMaxFileSize) {
                tip(config, media, LIMIT_FILE_SIZE);
                continue;
            }
            if (video && config.maxVideoSelectNum > 0 && videos >= config.maxVideoSelectNum) {
                tip(config, media, LIMIT_VIDEO_COUNT);
                continue;
            }
            if (result.size() >= max) {
                tip(config, media, LIMIT_COUNT);
                break;
            }
            result.add(media);
            if (video) {
                videos++;
            }
        }
        return result;
    }

    private void tip(SelectorConfig config, LocalMedia media, int limitType) {
        OnSelectLimitTipsListener listener = config.onSelectLimitTipsListener;
        if (listener != null) {
            listener.onSelectLimitTips(this, media, config, limitType);
        }
    }

    /** A failed compression (no result) keeps the original file. */
    private void onCompressed(String srcPath, String resultPath) {
        LocalMedia media = awaitingCompression.remove(srcPath);
        if (media == null && srcPath != null) {
            media = awaitingCompression.remove(Uri.fromFile(new File(srcPath)).toString());
        }
        if (media == null) {
            return;
        }
        if (resultPath != null && !resultPath.isEmpty()) {
            media.setCompressPath(resultPath);
            media.setCompressed(true);
        }
        if (awaitingCompression.isEmpty()) {
            returnPicked();
        }
    }

    private void returnPicked() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked);
        setResult(RESULT_OK, data);
        finish();
    }

    private static String mimeTypeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : MIME_BY_EXTENSION.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
