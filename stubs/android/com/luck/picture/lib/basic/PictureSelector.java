// Stand-in for PictureSelector (not served by any registry): opens the stand-in picker; the files it "picks" are the ones a test hands to provideFiles or the start command names in the system property pictureselector.files (comma-separated paths).
package com.luck.picture.lib.basic;

import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    private static final String FILES_PROPERTY = "pictureselector.files";

    private static List<String> providedFiles;

    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(context, SelectorConfig.open(chooseMode, false));
    }

    /** The stand-in camera hands back the first provided image as the photo it took. */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(context, SelectorConfig.open(chooseMode, true));
    }

    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> result = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }

    /** For tests: the files the user picks in every later picker, in order; none given clears them. */
    public static synchronized void provideFiles(String... paths) {
        providedFiles = paths.length == 0 ? null : new ArrayList<>(Arrays.asList(paths));
    }

    static synchronized List<File> pickedFiles() {
        List<String> paths = providedFiles;
        if (paths == null) {
            String property = System.getProperty(FILES_PROPERTY, "");
            paths = property.isEmpty() ? new ArrayList<>() : Arrays.asList(property.split(","));
        }
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            if (!path.trim().isEmpty()) {
                files.add(new File(path.trim()));
            }
        }
        return files;
    }
}
