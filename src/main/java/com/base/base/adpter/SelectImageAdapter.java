/*
 * Grid of picked images plus an optional trailing add tile, for choosing up to maxCount pictures.
 * While fewer than maxCount images are held, getItemCount and getItemViewType add one extra row of
 * type 1 at the end. onCreateViewHolder builds the add tile for that row and an image cell for
 * every other row. Clicks on the add tile, on an image or on its delete icon go to
 * OnSelectImageClickListener, and canEdit false hides the delete icons and the add tile. Adding
 * and deleting both refresh the whole list with notifyDataSetChanged.
 */
package com.base.base.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.base.BaseActivity;
import com.base.base.BaseViewHolder;
import com.base.http.R;

import app.util.ListUtils;
import app.ui.display.DensityUtils;
import image.transcode.ImageLoader;

import java.util.List;

public class SelectImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * getImages returns this list itself, so changes made by callers show after the next refresh.
     */
    public List<String> images = ListUtils.newList();

    public BaseActivity activity;
    public int itemSize; //item大小
    public OnSelectImageClickListener listener;
    /**
     * Once images.size() reaches this value, the add tile disappears.
     */
    public int maxCount = 6;  //最多选择图片数
    public boolean canEdit = true; //保存是否能增加删除图片

    public SelectImageAdapter(BaseActivity activity, int maxCount, int itemSize) {
        this.activity = activity;
        this.itemSize = itemSize;
        this.maxCount = maxCount;
    }

    public SelectImageAdapter(BaseActivity activity, int maxCount, int itemSize, boolean canEdit) {
        this.activity = activity;
        this.itemSize = itemSize;
        this.maxCount = maxCount;
        this.canEdit = canEdit;
    }


    /**
     * 添加一张图片
     *
     */
    public void addImage(String encodeImage) {
        // Nothing here checks maxCount; with more images than that, every image is shown and there
        // is no add tile.
        images.add(encodeImage);
        notifyDataSetChanged();

    }

    /**
     * 添加多图
     *
     */
    public void addImages(List<String> imgs) {
        images.addAll(imgs);
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //如果有图片可以添加，最后一个设置为新增
        if (getItemViewType(position) == 1) {
            AddImageViewHolder addImageViewHolder = (AddImageViewHolder) holder;

        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        //图片数量小于最大数量时，新增部分才可见
        if (images.size() < maxCount) {
            // Example: maxCount 6 with 4 images gives 5 rows, rows 0 to 3 for images and row 4 for
            // the add tile; with 6 images there are 6 rows and no tile.
            return images.size() + 1;
        }
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (images.size() < maxCount && position == images.size()) {
            return 1;
        }
        // The default type is 0, so every image cell has a type other than 1.
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_selecte_image_add_image, parent, false);
            return new AddImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_selecte_image_show, parent, false);
            return new ImageViewHolder(view);
        }
    }

    public class ImageViewHolder extends BaseViewHolder {
        public ImageView imageView;
        public ImageView deleteView;
        public RelativeLayout itemLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rlImg);
            imageView = itemView.findViewById(R.id.img);
            imageView.setVisibility(View.VISIBLE);
            deleteView = itemView.findViewById(R.id.imgDel);

            // Each image cell is a square, itemSize pixels on a side.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
            itemLayout.setLayoutParams(layoutParams);
        }

        public void bind(int position) {
            ImageLoader.loadImage(activity, images.get(position), 0, imageView);
            if (canEdit) {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(v -> {
                    // position is the index captured at bind. The full refresh right after rebinds
                    // every cell, so the remaining cells pick up their new indices. The listener
                    // receives the removed index after the image has left the list.
                    images.remove(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onDeleteClick(position);
                    }
                });
            } else {
                deleteView.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position);
                }
            });
        }
    }

    public class AddImageViewHolder extends BaseViewHolder {

        public ImageView addImageView;

        public AddImageViewHolder(View itemView) {
            super(itemView);
            // With canEdit false the tile is hidden and addImageView stays null, so
            // setAddClickListener must not be called in that case.
            if (canEdit) {
                itemView.setVisibility(View.VISIBLE);
                addImageView = itemView.findViewById(R.id.imgAdd);
                addImageView.setImageResource(R.drawable.svg_add_image_s);
                // The tile is itemSize wide and 8 dp less than that in height.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize - DensityUtils.dpToPx(8.0F));
                addImageView.setLayoutParams(layoutParams);
                setAddClickListener();
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

        public void setAddClickListener() {
            addImageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
        }
    }

    public interface OnSelectImageClickListener {
        void onAddClick();

        void onDeleteClick(int position);

        void onImageClick(int position);
    }

    public void setOnSelectImageClickListener(OnSelectImageClickListener listener) {
        this.listener = listener;
    }
}
