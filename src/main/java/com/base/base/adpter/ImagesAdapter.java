/*
 * Shows image paths as thumbnails and, on a click, opens a full-screen viewer with a
 * shared-element transition. currentPosition ties the two together: a click sets it,
 * ChangesImgPosition events update it, and the exit callback maps the thumbnail at that position.
 * The adapter registers on EventBus at construction and when attached, and unregisters on detach.
 * The isRegistered checks stop repeated attaches from registering twice.
 */
package com.base.base.adpter;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.base.base.BaseViewHolder;
import com.base.http.R;
import ads.ImagePicker;

import lib.common.event.ChangesImgPosition;
import app.util.ListUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RelativeLayout.LayoutParams layoutParams;

    public int currentPosition = 0;

    /**
     * 0 keeps the layout's own size; any other value is the side, in pixels, of a square, centred
     * image.
     */
    public int fixedSize = 0;

    private final View.OnAttachStateChangeListener busAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            registerBus();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            unregisterBus();
        }
    };

    public ImagesAdapter() {
        super(R.layout.item_one_image_layout, ListUtils.newList());
        // Registers without a check; a later registerBus call sees the registration and skips.
        EventBus.getDefault().register(this);
    }

    /**
     * 固定大小的图片
     *
     */
    public ImagesAdapter(float px) {
        super(R.layout.item_one_image_layout, ListUtils.newList());
        // The float is truncated, so 120.7 px gives 120.
        fixedSize = (int) px;
        layoutParams = new RelativeLayout.LayoutParams(fixedSize, fixedSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        EventBus.getDefault().register(this);
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        AppCompatImageView img = helper.getView(R.id.icon);
        helper.loadImageAlt(mContext, R.id.icon, item, 0);

        // The same shared params object is set on every bound image when a fixed size was given.
        if (fixedSize != 0) {
            img.setLayoutParams(layoutParams);
        }
        img.setOnClickListener(v -> {
            // The position is read at click time, and the callback is installed before the viewer
            // opens so the exit transition can find the thumbnail.
            setCurrentPosition(helper.getAdapterPosition());
            bindSharedElementCallback();
            ImagePicker.showImages((Activity) mContext, getData(), currentPosition);
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangesImgPosition changesImgPosition) {
        currentPosition = changesImgPosition.position;
    }

    public void bindSharedElementCallback() {
        // Shared-element callbacks need API 21; on older versions no mapping is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) mContext).setExitSharedElementCallback(
                    new SharedElementCallback() {
                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                            // Maps the shared name to the thumbnail at currentPosition, read when
                            // the transition runs rather than when this callback was created.
                            sharedElements.put("IMG_TRANSITION", getViewByPosition(getRecyclerView(),
                                    currentPosition,
                                    R.id.icon));
                            super.onMapSharedElements(names, sharedElements);

                        }
                    });
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        registerBus();
        // Also follows the RecyclerView leaving and rejoining a window while it keeps this
        // adapter.
        recyclerView.addOnAttachStateChangeListener(busAttachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removed first, so later window changes no longer touch the bus registration.
        recyclerView.removeOnAttachStateChangeListener(busAttachListener);
        unregisterBus();
    }

    private void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
