/*
 * Abstracts a network response as a success flag, optional content type and error text, and a body
 * stream, released through Closeable.close().
 */
package download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface NetworkResponse extends Closeable {
    boolean isSuccessful();

    @Nullable
    String contentType();

    @Nullable
    String error();

    @NonNull
    InputStream getStream() throws IOException;

}
