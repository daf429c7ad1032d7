/*
 * Compresses a Bitmap resource into an in-memory byte array with a fixed format and quality, JPEG
 * at 100 by default. transcode ignores the options and wraps the bytes in a ByteArrayResource.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import app.bytes.ByteArrayResource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link BitmapBytesTranscoder} that converts {@link Bitmap}s into byte arrays using the given
 * {@link android.graphics.Bitmap.CompressFormat} and quality.
 */
public class BitmapBytesTranscoder implements Transcoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  public BitmapBytesTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100 /*quality*/);
  }

  public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
    this.format = compressFormat;
    this.quality = quality;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode,
                                          @NonNull Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    toTranscode.get().compress(format, quality, os);
    // Recycles only after compress has read the pixels; the input bitmap must not be used
    // afterwards.
    toTranscode.recycle();
    return new ByteArrayResource(os.toByteArray());
  }
}
