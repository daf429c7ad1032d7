/*
 * Returns the GIF's own encoded bytes by copying the drawable's source buffer into a byte array,
 * so the animation isn't re-encoded; options are unused.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bytes.ByteArrayResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

public class GifBytesTranscoder implements Transcoder<GifDrawable, byte[]> {
  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
                                          @NonNull Options options) {
    GifDrawable gifData = toTranscode.get();
    ByteBuffer byteBuffer = gifData.getBuffer();
    return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
  }

}
