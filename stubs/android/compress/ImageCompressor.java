// Stand-in for Luban (top.zibin.luban, not served by any registry): compresses each image on a background thread into the cache
// folder, leaving files of at most ignoreBy KB unchanged, and reports each source to the listener on the main thread.
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCompressor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    private int ignoreKb = 100;
    private OnRenameListener renameListener;
    private OnCompressListener compressListener;

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(List<Uri> list) {
        if (list != null) {
            sources.addAll(list);
        }
        return this;
    }

    public ImageCompressor ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public ImageCompressor setRenameListener(OnRenameListener listener) {
        renameListener = listener;
        return this;
    }

    public ImageCompressor setCompressListener(OnCompressListener listener) {
        compressListener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        for (Uri uri : sources) {
            String source = uri.toString();
            if (compressListener != null) {
                main.post(compressListener::onStart);
            }
            EXECUTOR.execute(() -> {
                try {
                    File file = compress(uri);
                    if (compressListener != null) {
                        main.post(() -> compressListener.onSuccess(source, file));
                    }
                } catch (Exception e) {
                    if (compressListener != null) {
                        main.post(() -> compressListener.onError(source, e));
                    }
                }
            });
        }
    }

    private File compress(Uri uri) throws IOException {
        byte[] bytes;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            bytes = buffer.toByteArray();
        }
        String path = uri.getPath() != null ? uri.getPath() : uri.toString();
        String name = renameListener != null ? renameListener.rename(path) : System.currentTimeMillis() + ".jpg";
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        File target = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(target)) {
            // A file at or under ignoreBy is copied byte for byte into the cache folder under the
            // new name, whereas Luban returns the source file itself untouched.
            if (bytes.length <= ignoreKb * 1024L) {
                out.write(bytes);
                return target;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample size doubles until the long side fits 1280, so 4000 px stops at 4 (1000
            // px); Luban picks it by its own side-ratio rule and also turns JPEGs by their EXIF
            // orientation, which this stub skips.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            bitmap.recycle();
        }
        return target;
    }
}
