package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Converts a resource of one type into a resource of another type.
 *
 * @param <Z> The type of the source resource.
 * @param <R> The type of the resulting resource.
 */
public interface Transcoder<Z, R> {

  /**
   * Transcodes the given resource to a new resource containing the transcoded data.
   *
   * @param toTranscode The resource to transcode.
   * @param options The configured options for this request.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
