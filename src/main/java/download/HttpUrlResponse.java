/*
 * Adapts an HttpURLConnection to NetworkResponse. Success is judged from the status code. On
 * failure, a readable message is built from the URL, the status and the error body. The body
 * stream and content type come straight from the connection, and close() disconnects it.
 */
package download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import app.log.Logger;

public class HttpUrlResponse implements NetworkResponse {
    @NonNull
    public final HttpURLConnection connection;

    public HttpUrlResponse(@NonNull HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public boolean isSuccessful() {
        boolean isSuccess = false;
        try {
            // Any 2xx code counts as success, for example 204 / 100 == 2. An IOException while
            // reading the code leaves the result false.
            isSuccess = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
        }
        return isSuccess;
    }

    /**
     * Works on the connection passed in, not the field. Each line of the error body is followed by
     * a newline. An absent error stream gives an empty string, and the reader is closed even when
     * reading throws.
     */
    public final String readErrorStream(HttpURLConnection connection) throws IOException {
        InputStream errorStream = connection.getErrorStream();
        if (errorStream == null) {
            return "";
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(errorStream));
        StringBuilder error = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                error.append(line).append('\n');
            }
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                br.close();
            } catch (Exception ignored) {
            }
        }
        return error.toString();
    }


    @Override
    public void close() {
        connection.disconnect();
    }

    @Nullable
    @Override
    public String contentType() {
        return connection.getContentType();
    }

    @Nullable
    @Override
    public String error() {
        // Returns null on success. If reading the status or the error body fails, the exception
        // message is returned instead of the built text.
        try {
            return isSuccessful() ? null
                    : "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n"  + readErrorStream(connection);
        } catch (IOException e) {
            Logger.log("get error failed ", e);
            return e.getMessage();
        }
    }

    @NonNull
    @Override
    public InputStream getStream() throws IOException {
        // For error status codes HttpURLConnection throws here, so check isSuccessful first.
        return connection.getInputStream();
    }

}
