// Stand-in for the APK channel packer's reader (not served by any registry): a channel is written into a packed release APK; this build is not packed, so there is none to read.
package packer;

import android.content.Context;

public final class ChannelReader {

    private ChannelReader() {
    }

    /** The channel the APK was packed with, or null when it carries none. */
    public static String getChannel(Context context) {
        return null;
    }
}
