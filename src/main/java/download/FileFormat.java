/*
 * Maps each download format to its file extension, and builds a temporary file name from that
 * extension.
 */
package download;

public enum FileFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }

    /**
     * For JSON this yields ".temp" + ".json" = ".temp.json".
     */
    public String tempName() {
        return ".temp" + extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
