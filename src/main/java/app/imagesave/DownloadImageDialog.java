/*
 * Shows a bottom sheet that saves the image named by its "download_url" argument into the gallery.
 * showDialog puts the URL into the arguments, and setArguments copies it into imageUrl. Before
 * Android Q the save button asks for storage permissions first. saveImage then shows a loading
 * dialog and runs downloadImage for a URL, or saveLocalImage otherwise, on a pool thread. Both
 * pass the bitmap to ImageUtils.saveBitmapToGallery, whose callback posts 291 or 564 to handler,
 * so the toast and the dismissals run on the main thread.
 */
package app.imagesave;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.daltato.R;

import app.dialog.LoadingDialog;
import app.permission.SystemUtils;
import v1.ClickTracker;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class DownloadImageDialog extends BottomSheetDialogFragment {
    @Nullable
    public LoadingDialog loadingDialog;
    /**
     * Holds either a URL or a string that ImageUtils.decodeBitmap accepts, such as a file path or
     * a resource id.
     */
    public String imageUrl = "";

    public DownloadImageDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_downloadimg, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            // With dragging off, the sheet can't be swiped away; the buttons and the save result
            // close it.
            dialog.getBehavior().setDraggable(false);
        }
        TextView tvSave = view.findViewById(R.id.tvSave);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvSave.setOnClickListener(this::onSaveClick);
        tvCancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Reads the URL as soon as arguments are set, so imageUrl is filled before the sheet is
        // shown.
        imageUrl = args.getString("download_url");
    }

    private void onSaveClick(View v) {
        ClickTracker.trackClick(v);
        // From Q the image goes to the app's own external folder and reaches the gallery through
        // MediaStore, so no permission is asked. Earlier versions write to shared storage and need
        // both storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImage();
        } else {
            SystemUtils.swipeDismissFor(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(this::onPermissionsResult);
        }
    }

    private void onPermissionsResult(boolean allGranted, List granted, List deniedForever) {
        // A denial ends here: nothing is saved and the sheet stays open.
        if (!allGranted) {
            return;
        }
        saveImage();
    }

    private void onCancelClick(View v) {
        ClickTracker.trackClick(v);
        dismissAllowingStateLoss();
    }

    public final void saveImage() {
        if (ImageUtils.isUrl(imageUrl)) {
            showLoadingDialog();
            PictureThreadUtils.getFixedPool(1)
                    .execute(this::downloadImage);
        } else {
            showLoadingDialog();
            PictureThreadUtils.getFixedPool(1)
                    .execute(this::saveLocalImage);
        }
    }

    /**
     * Every outcome posts one message. Bytes that don't decode give a null bitmap and post 564,
     * any exception also posts 564, and saveBitmapToGallery's callback posts the rest.
     */
    private void downloadImage() {
        try {
            URL url = new URL(imageUrl);
            Bitmap bitmap;
            try (InputStream in = url.openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null) {
                // These callbacks run synchronously on this pool thread, so they only post a
                // message instead of touching views.
                ImageUtils.saveBitmapToGallery(requireActivity(), bitmap, new ImageUtils.SaveCallback() {
                    @Override
                    public void onSaveSuccess() {
                        // 保存图片成功
                        handler.sendEmptyMessage(291);
                    }

                    @Override
                    public void onSaveFailure() {
                        //保存图片失败
                        handler.sendEmptyMessage(564);
                    }
                });
            } else {
                handler.sendEmptyMessage(564);
            }
        } catch (IOException e) {
            handler.sendEmptyMessage(564);
            Log.e("DownloadImageDialog", e.getMessage());
        }catch (Exception e) {
            handler.sendEmptyMessage(564);
            Log.e("DownloadImageDialog", e.getMessage() + " end");
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    public static Handler getHandler(DownloadImageDialog dialog) {
        return dialog.handler;
    }

    /**
     * Both codes close the loading dialog and the sheet, and other codes are ignored.
     * requireContext throws once the fragment is detached, so a late result is logged rather than
     * crashing, and the dismissals are skipped. Returning false lets the Handler's own
     * handleMessage run too.
     */
    private boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 291:
                    // 图片保存成功的提示
                    Toast.makeText(requireContext(), "图片已保存到本地", Toast.LENGTH_LONG).show();
                    dismissLoadingDialog();
                    // 关闭弹框
                    dismissAllowingStateLoss();
                    break;
                case 564:
                    // 图片保存失败的提示
                    Toast.makeText(requireContext(), "图片保存失败", Toast.LENGTH_LONG).show();
                    dismissLoadingDialog();
                    // 关闭弹框
                    dismissAllowingStateLoss();
                    break;
            }
        } catch (Exception e) {
            Log.e("DownloadImageDialog", e.getMessage() + " handler");
        }
        return false;
    }

    private void saveLocalImage() {
        // A null bitmap from decodeBitmap is passed on, and saveBitmapToGallery turns it into a
        // failure callback.
        Bitmap bitmap = ImageUtils.decodeBitmap(imageUrl, requireContext().getResources());
        ImageUtils.saveBitmapToGallery(requireActivity(), bitmap, new ImageUtils.SaveCallback() {
            @Override
            public void onSaveSuccess() {
                // 保存图片成功
                handler.sendEmptyMessage(291);
            }

            @Override
            public void onSaveFailure() {
                //保存图片失败
                handler.sendEmptyMessage(564);
            }
        });
    }


    public final void showLoadingDialog() {
        //先判断activity是否正在关闭
        if (requireActivity().isFinishing()) {
            return;
        }
        // 先关闭再打开
        dismissLoadingDialog();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity());
        }
        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static void showDialog(FragmentManager fm, String msg) {
        // A null or destroyed manager returns without showing anything; the text becomes the
        // "download_url" argument.
        if (fm == null) {
            return;
        }
        DownloadImageDialog dialog = new DownloadImageDialog();
        Bundle args = new Bundle();
        args.putString("download_url", msg);
        dialog.setArguments(args);
        // 判断是否销毁
        if (fm.isDestroyed()) {
            return;
        }
        dialog.show(fm, "");
    }
}
