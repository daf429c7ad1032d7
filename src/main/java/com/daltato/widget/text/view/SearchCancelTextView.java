/*
 * Builds a search bar from an inflated layout: a back icon, an input field with an optional search
 * icon, a clear icon and a button whose role follows the text. The attribute constructors read XML
 * into the public fields, then initView binds the children and applies those fields. A text
 * watcher flips the button between a cancel action when the field is empty and a search action
 * otherwise. Clicks, the clear icon and the Search or Enter key all report to the one
 * CancelSearchListener stored by setOnSearchTextClickListener, read at event time and skipped
 * while null.
 */
package com.daltato.widget.text.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.daltato.widget.text.R;

import v1.ClickTracker;

import device.info.DeviceInfo;

import app.ui.display.DensityUtils;

public class SearchCancelTextView extends RelativeLayout {
    /**
     * Callbacks from the bar: onSearch gets the current field text, cancel comes from the button
     * while the field is empty, delete comes after the clear icon has emptied the field, and
     * onBack comes from the back icon.
     */
    public interface CancelSearchListener {
        void onSearch(String content);

        void onBack();

        void cancel();

        void delete();
    }

    public RelativeLayout searchLayout; //搜搜布局
    public LinearLayout searchRoot;
    public int iconSide = 0; // 0 左侧 1右侧
    public boolean haveSearch;
    public boolean haveFindImg;
    public boolean editable; //是否可编辑
    public TextView searchEdit; //搜索编辑框
    public ImageView deleteImage; //删除按钮
    public TextView searchButton;//搜索按钮
    public ImageView backImage;//返回按钮
    public CancelSearchListener listener; //点击监听接口
    public boolean haveBack; //是否有返回按钮
    public String hintText; //提示语
    public boolean whiteModel; //是否是白色主题

    public SearchCancelTextView(Context context) {
        super(context);
        initView(context);
    }

    public SearchCancelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView(context);
    }

    public SearchCancelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView(context);
    }

    /**
     * obtainStyledAttributes lets theme and style values apply; the defaults show the back icon,
     * search button and search icon and use the non-white theme.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SearchTextView);
        haveBack = array.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_back, true);
        hintText = array.getString(R.styleable.SearchTextView_searchTextView_hint_text);
        whiteModel = array.getBoolean(R.styleable.SearchTextView_searchTextView_white_model, false);
        haveSearch = array.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_search, true);
        editable = array.getBoolean(R.styleable.SearchTextView_searchTextView_is_edit, true);
        haveFindImg = array.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_find_img, true);
        array.recycle();
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_view_search_cancel_text, this);
        searchEdit = view.findViewById(R.id.edSearch);
        deleteImage = view.findViewById(R.id.imgDel);
        backImage = view.findViewById(R.id.imgBack);
        searchButton = view.findViewById(R.id.tvSearch);
        searchLayout = view.findViewById(R.id.rlSearch);
        searchRoot = view.findViewById(R.id.llSearchRoot);
        if (haveFindImg) {
            // setCompoundDrawables needs bounds set first, so the icon is sized to its minimum
            // width and height; iconSide 0 puts it on the left, any other value on the right.
            Drawable drawable = getResources().getDrawable(R.drawable.widget_svg_search_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (iconSide == 0) {
                searchEdit.setCompoundDrawables(drawable, null, null, null);
            } else {
                searchEdit.setCompoundDrawables(null, null, drawable, null);
            }
            searchEdit.setCompoundDrawablePadding(DensityUtils.instance.dpToPx(context, 15.0F));
        }
        searchEdit.setHint(hintText);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change swaps the button's label and listener: empty text hides the
                // clear icon and makes the button cancel, while any text shows the clear icon and
                // makes it search with the current text.
                if (TextUtils.isEmpty(s.toString())) {
                    deleteImage.setVisibility(GONE);
                    searchButton.setText("取消");
                    //修改监听，取消
                    searchButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracker.trackClick(v);
                            if (listener != null)
                                listener.cancel();
                        }
                    });
                } else {
                    deleteImage.setVisibility(VISIBLE);
                    searchButton.setText("搜索");
                    //修改监听，搜索
                    searchButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracker.trackClick(v);
                            if (listener != null)
                                listener.onSearch(searchEdit.getText().toString());
                        }
                    });
                }
            }
        });
        deleteImage.setOnClickListener(this::onDeleteClick);
        searchEdit.setOnKeyListener(this::onEditorKey);
        // This listener lasts only until the text first changes; from then on the watcher's
        // listeners replace it, so before any edit the button searches even with empty text.
        searchButton.setOnClickListener(this::onSearchClick);
        setBack(haveBack);
        if (whiteModel) {
            searchRoot.setBackgroundColor(Color.WHITE);
            searchLayout.setBackgroundResource(R.drawable.widget_shape_bg_gray);
            backImage.setImageResource(R.drawable.widget_svg_back_black_s);
            searchButton.setTextColor(DeviceInfo.INSTANCE.getColor(R.color.colorTextGray));
        }
        if (!haveSearch)
            searchButton.setVisibility(GONE);
    }

    private void onDeleteClick(View v) {
        ClickTracker.trackClick(v);
        // Clearing the text runs the watcher at once, which hides this icon and switches the
        // button to cancel before delete is reported.
        searchEdit.setText("");
        if (listener != null) {
            listener.delete();
        }
    }

    private void onSearchClick(View view) {
        ClickTracker.trackClick(view);
        if (listener != null) {
            listener.onSearch(searchEdit.getText().toString());
        }
    }

    /**
     * Acts only on key release so one press gives one search, and returns false so the key event
     * still reaches the field's default handling.
     */
    private boolean onEditorKey(View view, int keyCode, KeyEvent event) {
        //如果是搜索键或者enter键
        if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
            //清除焦点
            view.clearFocus();
            if (listener != null) {
                listener.onSearch(searchEdit.getText().toString());
            }
        }
        return false;
    }

    private void onBackClick(View view) {
        ClickTracker.trackClick(view);
        if (listener != null) {
            listener.onBack();
        }
    }

    //设置搜索监听
    public void setOnSearchTextClickListener(CancelSearchListener listener) {
        this.listener = listener;
    }

    //设置搜索布局背景颜色
    public void setSearchViewBackgroundColor(int resId) {
        // The argument goes straight to setBackgroundColor, so it must be a colour value, not a
        // resource id.
        searchRoot.setBackgroundColor(resId);
    }

    /**
     * 设置返回按钮
     */
    public void setBack(boolean isBack) {
        // The click listener is attached only when showing the icon; hiding it keeps any earlier
        // listener, but the icon is gone from the layout.
        if (isBack) {
            backImage.setVisibility(VISIBLE);
            backImage.setOnClickListener(this::onBackClick);
        } else {
            backImage.setVisibility(GONE);
        }
    }

    //设置输入内容
    public void setContent(String content) {
        // Setting text runs the watcher, so the clear icon and the button's role follow the new
        // content.
        searchEdit.setText(content);
    }

    //获得输入内容
    public String getContent() {
        return searchEdit.getText().toString();
    }

    public TextView getEdSearch() {
        return searchEdit;
    }

    //设置hint
    public void setHint(@StringRes int resId) {
        searchEdit.setHint(resId);
    }

    //设置hint
    public void setHint(String hint) {
        searchEdit.setHint(hint);
    }
}
