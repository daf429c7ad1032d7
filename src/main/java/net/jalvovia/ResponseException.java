/*
 * An unchecked exception that exposes an ApiResponse through a public field and a getter.
 */
package net.jalvovia;

public class ResponseException extends RuntimeException {

    public ApiResponse result;

    public ApiResponse getResult() {
        return result;
    }
}
