package app.bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bytes.BytesResource;

/**
 * Glide resource holding encoded image bytes.
 */
public class ByteArrayResource extends BytesResource {
    public ByteArrayResource(@NonNull byte[] bytes) {
        super(bytes);
    }
}
