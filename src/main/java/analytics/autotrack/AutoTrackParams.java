/*
 * Logs the given page classes under the tag AutoParamsUtils, then passes the same array to
 * AutoTrackConfig.addIgnoredPages.
 */
package analytics.autotrack;

import app.log.Logger;
import tracking.AutoTrackConfig;

import java.util.Arrays;

public class AutoTrackParams {

    public static void ignoreAutoTrackPages(Class<?>[] classes) {
        Logger.log("AutoParamsUtils", "ignoreAutoTrackPage=" + Arrays.toString(classes));
        AutoTrackConfig.addIgnoredPages(classes);
    }
}
