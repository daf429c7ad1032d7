/*
 * Holds direct references to the video preview page's three views, each looked up once by id when
 * the binding is built. The binding tracks no variables and no observed fields, so a rebind has
 * nothing to update. Callers drive the player and images through the public fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.luck.picture.daltato.R;

/**
 * Binding of picture_fragment_video_preview: the player view, its cover image and the play button.
 * The layout binds no expressions.
 */
public class FragmentVideoPreviewBinding extends ViewDataBinding {

    @NonNull
    public final StyledPlayerView playerView;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView ivPlayVideo;

    public FragmentVideoPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed local fields, so nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        this.playerView = root.findViewById(R.id.playerView);
        this.previewImage = root.findViewById(R.id.previewImage);
        this.ivPlayVideo = root.findViewById(R.id.ivPlayVideo);
        // setRootTag stores this binding on the root view so the data binding library can find it
        // from that view again.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted; false tells the caller the id is unknown here.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no dirty flags, so there is never pending work.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
