// Stand-in for Luban's OnNewCompressListener (top.zibin.luban, not served by any registry): told when one source starts, and its compressed file or its error.
package compress;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
