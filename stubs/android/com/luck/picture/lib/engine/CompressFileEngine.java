// Stand-in for PictureSelector (not served by any registry): the app's compressor, which the stand-in picker runs on the picked images.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

public interface CompressFileEngine {

    /** Compresses each source and reports (source, compressed path or null) once per source. */
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}
