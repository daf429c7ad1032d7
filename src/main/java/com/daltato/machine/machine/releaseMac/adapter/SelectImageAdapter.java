/*
 * Backs a RecyclerView of picked image paths, each cell itemSize by itemSize, with one trailing
 * add cell while fewer than maxCount paths are held. getItemCount and getItemViewType derive the
 * layout from the images list, and onCreateViewHolder picks the holder by view type. The holders
 * report add, image and delete taps to the registered OnSelectImageClickListener. Deleting removes
 * the path here first, so the listener sees the list already shortened.
 */
package com.daltato.machine.machine.releaseMac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import date.CollectionUtils;

import image.transcode.ImageLoader;

import java.util.List;

import v1.ClickTracker;

public class SelectImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public int itemSize;

    public OnSelectImageClickListener listener;

    /**
     * Overwritten by the constructor. addImage and addImages do not check it, so once the list
     * reaches or passes it, the add cell stops showing.
     */
    public int maxCount = 6;

    public List<String> images = CollectionUtils.newList();

    public SelectImageAdapter(int maxCount, int itemSize) {
        this.itemSize = itemSize;
        this.maxCount = maxCount;
    }

    public void addImage(String path) {
        this.images.add(path);
        notifyDataSetChanged();
    }

    public void addImages(List<String> paths) {
        this.images.addAll(paths);
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        return this.images;
    }

    public int getItemCount() {
        int i;
        // One extra slot for the add cell while under the limit. With maxCount 6, three images
        // give four items with the add cell last, while six images give exactly six.
        if (this.images.size() < this.maxCount) {
            i = this.images.size() + 1;
        } else {
            i = this.images.size();
        }
        return i;
    }

    public int getItemViewType(int position) {
        // The trailing "add" cell is shown only while more images may be picked
        if (this.images.size() < this.maxCount && position == this.images.size())
            return 1;
        return super.getItemViewType(position);
    }

    public void setOnSelectImageClickListener(OnSelectImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The add cell needs no per-position data, so only image cells are bound.
        if (getItemViewType(position) == 1) {
            AddViewHolder addHolder = (AddViewHolder) holder;
        } else {
            ((ImageViewHolder) holder).bind(position);
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558591, parent, false);
            return new AddViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558592, parent, false);
        return new ImageViewHolder(view);
    }

    public class AddViewHolder extends BaseViewHolder {
        public AddViewHolder(View view) {
            super(view);
            view.setVisibility(0);
            View addButton = view.findViewById(2131362718);
            // Square cell of itemSize pixels on each side, matching the image cells.
            view.setLayoutParams(new RelativeLayout.LayoutParams(SelectImageAdapter.this.itemSize, SelectImageAdapter.this.itemSize));
            addButton.setOnClickListener(clicked -> onAddImageClick(clicked));
        }

        private void onAddImageClick(View view) {
            ClickTracker.trackClick(view);
            if (SelectImageAdapter.this.listener != null)
                SelectImageAdapter.this.listener.onAddClick();
        }
    }

    public class ImageViewHolder extends BaseViewHolder {
        public ImageView image;

        public ImageView deleteButton;

        public ImageViewHolder(View view) {
            super(view);
            this.image = (ImageView)view.findViewById(2131362262);
            this.image.setVisibility(0);
            this.deleteButton = (ImageView)view.findViewById(2131362267);
            view.setLayoutParams(new RelativeLayout.LayoutParams(SelectImageAdapter.this.itemSize, SelectImageAdapter.this.itemSize));
        }

        private void onDeleteClick(int position, View view) {
            ClickTracker.trackClick(view);
            // position was captured when this holder was bound. notifyDataSetChanged rebinds every
            // visible cell, so later taps use the shifted indices. The listener gets the index of
            // the removed path after the list has shrunk.
            SelectImageAdapter.this.images.remove(position);
            SelectImageAdapter.this.notifyDataSetChanged();
            if (SelectImageAdapter.this.listener != null)
                SelectImageAdapter.this.listener.onImageDelete(position);
        }

        private void onImageClick(int position, View view) {
            ClickTracker.trackClick(view);
            SelectImageAdapter.this.listener.onImageClick(position);
        }

        public void bind(int position) {
            // Loads the path at this position into the image view, then rewires both click
            // handlers with the current position each time the holder is reused.
            ImageLoader.load(this.image.getContext(), SelectImageAdapter.this.images.get(position), 0, this.image, 8);
            this.deleteButton.setVisibility(0);
            this.deleteButton.setOnClickListener(view -> onDeleteClick(position, view));
            this.image.setOnClickListener(view -> onImageClick(position, view));
        }
    }

    public static interface OnSelectImageClickListener {
        void onAddClick();

        void onImageClick(int position);

        void onImageDelete(int position);
    }
}
