// Stand-in for the dynamic native-library loader (not served by any registry): keeps where libraries would be installed; nothing is downloaded or loaded.
package installer;

import android.content.Context;

import java.io.File;

public final class SoLibLoader {

    private static File libDir;

    private SoLibLoader() {
    }

    /** Remembers the directory the app's libraries would be installed into; the source and options are not used here. */
    public static void initialize(Context context, File dir, String source, Object options) {
        libDir = dir != null ? dir : context.getFilesDir();
    }

    /** The install directory, or null before initialize. */
    public static File getLibDir() {
        return libDir;
    }
}
