// Stand-in for the dynamic native-library loader (not served by any registry): reads a SoLoadResult.
package loader;

public final class LoadResultUtils {

    private LoadResultUtils() {
    }

    public static boolean isSuccess(SoLoadResult result) {
        return result != null && result.getError() == null;
    }

    public static boolean isFailed(SoLoadResult result) {
        return result != null && result.getError() != null;
    }

    public static Throwable getError(SoLoadResult result) {
        return result != null ? result.getError() : null;
    }
}
