package app.dialog;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import com.daltato.scafold.baseui.LoadingView;

/**
 * A plain dialog that shows the loading animation (LoadingView) while work runs in the background;
 * the caller dismisses it when the work ends.
 */
public class LoadingDialog extends android.app.Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new LoadingView(context));
    }
}
