/*
 * Turns a Drawable resource into bytes by its runtime type, using the two transcoders the caller
 * supplies. A BitmapDrawable goes to the bitmap transcoder, a GifDrawable goes to the GIF
 * transcoder, and any other Drawable gives null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class DrawableBytesTranscoder implements Transcoder<Drawable, byte[]> {
  public final BitmapPool bitmapPool;
  public final Transcoder<Bitmap, byte[]> bitmapTranscoder;
  public final Transcoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull Transcoder<Bitmap, byte[]> bitmapTranscoder,
      @NonNull Transcoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
                                          @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // Rewraps the bitmap with bitmapPool, so a bitmap transcoder that recycles its input, like
      // BitmapBytesTranscoder, hands the bitmap to that pool.
      return bitmapTranscoder.transcode(
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      // The cast only relabels the generic type; the instanceof check just proved the held
      // drawable is a GifDrawable.
      return gifTranscoder.transcode(castToGifResource(toTranscode), options);
    } else {
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static Resource<GifDrawable> castToGifResource(@NonNull Resource<Drawable> resource) {
    // Java won't cast Resource<Drawable> straight to Resource<GifDrawable>, so the cast goes
    // through Resource<?>; nothing is checked at run time.
    return (Resource<GifDrawable>) (Resource<?>) resource;
  }
}
