/*
 * Passes a resource through unchanged, for when the decoded type already is the wanted type. One
 * shared instance serves every type: the unchecked cast in get holds because transcode only hands
 * back its argument.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Trivial implementation of {@link Transcoder} that simply returns the given resource.
 */
public class IdentityTranscoder<Z> implements Transcoder<Z, Z> {
  public static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<>();

  @SuppressWarnings("unchecked")
  public static <Z> Transcoder<Z, Z> get() {
    return (Transcoder<Z, Z>) IDENTITY;
  }

  @Nullable
  @Override
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
    return toTranscode;
  }
}
