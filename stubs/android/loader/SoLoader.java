// Stand-in for the dynamic native-library loader (not served by any registry): loading one library always succeeds, as the speech stand-in needs no native code; nothing is read from disk.
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;

public class SoLoader {

    private final String soName;
    private final MutableLiveData<SoLoadResult> loadResult = new MutableLiveData<>();

    public SoLoader(Context context, File libDir, String soName) {
        this.soName = soName;
    }

    public LiveData<SoLoadResult> getLoadResult() {
        return loadResult;
    }

    /** Reports the load on the main thread, once: a library that has loaded stays loaded. */
    public void startLoad() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!LoadResultUtils.isSuccess(loadResult.getValue())) {
                loadResult.setValue(SoLoadResult.success(soName));
            }
        });
    }
}
