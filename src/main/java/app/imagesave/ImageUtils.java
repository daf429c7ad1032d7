/*
 * Static helpers for decoding, saving and publishing images, plus window status-bar setup.
 * decodeBitmap reads a file path or a numeric resource id, and isUrl classifies a string.
 * saveBitmapToGallery writes a JPEG to a temp folder, then calls insertImageToGallery, which
 * copies it into MediaStore from Android Q on and media-scans it in place before that. Results go
 * only through SaveCallback, called on the caller's thread.
 */
package app.imagesave;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.regex.Pattern;

public class ImageUtils {

    /**
     * Tries the string as a file path first and, only if that gives no bitmap, as an integer
     * resource id. "/sdcard/a.png" decodes from disk; "abc" fails both because parseInt throws,
     * and yields null.
     */
    public static Bitmap decodeBitmap(String path, @Nullable Resources resources) {
        if (isEmpty(path)) {
            return null;
        }

        //解析文件
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            return bitmap;
        }

        //解析资源id
        try {
            int id = Integer.parseInt(path);
            bitmap = BitmapFactory.decodeResource(resources, id);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过文件名获取文件mime_type
     */
    public static String getMimeType(File file) {
        // Looks up the type from the extension alone: "photo_1.jpg" gives "image/jpeg", and an
        // unknown extension gives null.
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

    public static boolean isEmpty(String url) {
        return url == null || url.isEmpty();
    }

    ///判断是否是url地址
    public static boolean isUrl(final CharSequence input) {
        return (input != null) && (input.length() > 0) && Pattern.matches("[a-zA-z]+://[^\\s]*", input);
    }

    ///保存图片地址回调
    public interface SaveCallback {
        ///保存成功
        void onSaveSuccess();

        ///保存失败
        void onSaveFailure();
    }

    /**
     * Returns null on every path; the result is reported only through the callback. Before Q the
     * temp folder sits under the shared storage root, and from Q under the app's Downloads files
     * dir. A null bitmap fails only after the folder is made.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, SaveCallback callback) {
        String sdcard;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            sdcard = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
        //临时图片目录
        File dir = new File(sdcard + "/sampleapp/temp/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (bitmap == null) {
            callback.onSaveFailure();
            return null;
        }
        String fileName = "photo_" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            // Flushes only after a successful compress. The finally closes the stream even if
            // compress throws, and the outer catch then reports failure.
            try {
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                if (isSuccess) {
                    fos.flush();
                }
            } finally {
                fos.close();
            }
            if (!isSuccess) {
                callback.onSaveFailure();
                return null;
            }
            // A throw here, including the IOException for a missing gallery entry, skips
            // onSaveSuccess and reports failure.
            insertImageToGallery(context, file);
            callback.onSaveSuccess();
        } catch (Exception e) {
            callback.onSaveFailure();
            Logger.log("SHOW_IMAGE", e.getMessage());
        }
        return null;
    }

    public static void clearLayoutNoLimits(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static void setStatusBarTransparent(Activity activity) {
        // Below KitKat nothing changes. From Lollipop the layout extends under a status bar the
        // window draws in transparent; KitKat uses the translucent flag instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void applyTransparentStatusBar(Activity activity) {
        clearLayoutNoLimits(activity.getWindow());
        setStatusBarTransparent(activity);
    }

    /**
     * 将图片加入系统相册. A failure to open or fill the gallery entry is thrown to the caller.
     */
    public static void insertImageToGallery(Context context, File file) throws IOException {
        // A null context adds nothing, yet saveBitmapToGallery still goes on to report success.
        if (context == null) {
            return;
        }
        // From Q a new DCIM gallery row gets the file's name and MIME type, then the temp file's
        // bytes are copied into it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 设置文件参数
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(new File(file.getAbsolutePath())));
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver contentResolver = context.getContentResolver();
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = contentResolver.insert(external, values);
            if (uri == null) {
                throw new IOException("no gallery entry for " + file.getName());
            }
            try (OutputStream outStream = contentResolver.openOutputStream(uri);
                 FileInputStream inputStream = new FileInputStream(file)) {
                FileUtils.copy(inputStream, outStream);
            } catch (Exception e) {
                e.printStackTrace();
                // Rethrowing after printing keeps the caller's failure path running;
                // try-with-resources has already closed both streams.
                throw e;
            }
        } else {
            // Before Q the file already lives in shared storage, so it is only scanned in place as
            // image/jpeg. The empty listener means nothing waits for the scan.
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        }
    }
}
