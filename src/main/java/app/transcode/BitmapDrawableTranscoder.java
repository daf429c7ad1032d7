/*
 * Wraps a Bitmap resource as a BitmapDrawable resource tied to the given Resources, which the
 * constructor rejects when null. LazyBitmapDrawableResource builds the drawable only when it is
 * asked for, and options are ignored.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public class BitmapDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> resource,
                                                  @NonNull Options options) {
    return LazyBitmapDrawableResource.obtain(resources, resource);
  }
}
