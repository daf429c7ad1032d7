// Stand-in for the dynamic native-library loader (not served by any registry): the outcome of loading one library.
package loader;

public final class SoLoadResult {

    private final String soName;
    private final Throwable error;

    private SoLoadResult(String soName, Throwable error) {
        this.soName = soName;
        this.error = error;
    }

    public static SoLoadResult success(String soName) {
        return new SoLoadResult(soName, null);
    }

    public static SoLoadResult failure(String soName, Throwable error) {
        return new SoLoadResult(soName, error != null ? error : new IllegalStateException(soName + " not loaded"));
    }

    public String getSoName() {
        return soName;
    }

    public Throwable getError() {
        return error;
    }
}
