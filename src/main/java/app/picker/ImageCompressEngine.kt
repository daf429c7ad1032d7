/*
 * Plugs an image compressor into the picture selector: sources are compressed, then each result is
 * passed through ImageTranscoder before the selector's callback receives it.
 */
package app.picker

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import compress.ImageCompressor
import compress.OnCompressListener
import image.transcode.ImageTranscoder
import java.io.File

class ImageCompressEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context?,
        source: java.util.ArrayList<Uri>?,
        call: OnKeyValueResultCallbackListener?
    ) {
        ImageCompressor.with(context).load(source).ignoreBy(100).setRenameListener { item: String ->
            val indexOf = item.lastIndexOf(".")
            // Keeps the text from the last dot as the extension, falling back to .jpg, e.g.
            // photo.png gives .png.
            val postfix = if (indexOf != -1) item.substring(indexOf) else ".jpg"
            DateUtils.getCreateFileName("CMP_") + postfix
        }
            .setCompressListener(object : OnCompressListener {
                override fun onError(source: String?, e: Throwable?) {

                    // Reports the source with a null result, so a failed item still gets a
                    // callback.
                    call?.onCallback(source, null)
                }

                override fun onStart() {
                }

                override fun onSuccess(source: String?, compressFile: File?) {
                    ImageTranscoder.transferAsync(
                        context,
                        Uri.parse(source),
                        compressFile?.absolutePath
                    ) {
                        // The callback fires from the transcoder's completion with whatever value
                        // it passes back, not directly with compressFile.
                        call?.onCallback(source, it)
                    }

                }
            }).launch()
    }
}
