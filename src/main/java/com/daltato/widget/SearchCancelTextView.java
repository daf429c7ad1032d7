/*
 * Builds a search bar from an inflated layout: a text field with an optional search icon, a clear
 * icon, a back icon and a button that switches between cancel and search. Attributes are read
 * before the layout is inflated because initViews uses them to set visibility, icon and colors.
 * The one-argument constructor skips them, so every boolean flag stays false and the hint stays
 * null. A text watcher flips the clear icon and the button's label and action as the field empties
 * or fills. All user actions go to the single listener, which is read at event time, so it may be
 * set after construction.
 */
package com.daltato.widget;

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

import base.ui.kit.utils.DisplayUtil;
import core.common.utils.ui.ResourceHelper;

public class SearchCancelTextView extends RelativeLayout {

    /*****************textView start******************/
    /****
     * 搜索框
     */
    public TextView searchEditText;
    /****
     * 清除按钮
     */
    public ImageView clearImage;
    /****
     * 返回按钮
     */
    public ImageView backImage;
    /****
     * 搜索按钮
     */
    public TextView searchButton;

    public RelativeLayout searchRoot;

    public LinearLayout rootLayout;

    /**
     * 设置搜索点击事件
     */
    public OnSearchTextClickListener listener;
    /*****************text.end******************/



    /*****************属性.start******************/
    /**
     * 是否展示返回按钮
     */
    public boolean showBack;
    /**
     * 提示文本
     */
    public String hintText;

    public boolean showSearchButton;

    /**
     * 控制背景发
     */
    public boolean whiteMode;

    /**
     * 是否显示搜索图标
     * */
    public boolean showSearchIcon;
    /**
     * 搜索图标位置
     * */
    public int searchIconSide = 0;
    /*****************属性.end******************/



    public SearchCancelTextView(Context context) {
        super(context);
        initViews(context);
    }

    public SearchCancelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews(context);
    }

    public SearchCancelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initViews(context);
    }

    public final void readAttributes(AttributeSet attrs) {
        // When an attribute is absent, the back button, search button and search icon are shown,
        // white mode is off and the hint is null.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchTextView);
        // 是否有返回按钮
        showBack = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_back, true);
        // 提示文本
        hintText = typedArray.getString(R.styleable.SearchTextView_searchTextView_hint_text);
        // 是否需要将背景调整为白色
        whiteMode = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_white_model,false);
        showSearchButton = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_search,true);
        typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_edit,true);
        showSearchIcon = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_find_img,true);
        typedArray.recycle();

    }

    public final void initViews(Context context) {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_view_search_cancel_text, this);
        searchEditText = view.findViewById(R.id.edSearch);
        clearImage = view.findViewById(R.id.imgDel);
        backImage = view.findViewById(R.id.imgBack);
        searchButton = view.findViewById(R.id.tvSearch);
        searchRoot = view.findViewById(R.id.rlSearch);
        rootLayout = view.findViewById(R.id.llSearchRoot);
        if(showSearchIcon){
            Drawable img_search = getResources().getDrawable(R.drawable.widget_svg_search_gray);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; with empty bounds nothing would be drawn.
            img_search.setBounds(0 , 0, img_search.getMinimumWidth(), img_search.getMinimumHeight());
            // searchIconSide is not read from attributes and is still 0 when the constructor
            // reaches this point, so the icon goes on the left.
            if(searchIconSide == 0){
                searchEditText.setCompoundDrawables(img_search, null, null,null);
            }else{
                searchEditText.setCompoundDrawables(null, null, img_search,null);
            }
            searchEditText.setCompoundDrawablePadding(DisplayUtil.INSTANCE.dp2px(context,15));
        }
        //设置搜索框提示文本
        searchEditText.setHint(hintText);
        // 监听文本变化
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 如果输入框里面没有内容
                if (TextUtils.isEmpty(s.toString())) {
                    // An empty field turns the button into cancel, which calls cancel(). Each text
                    // change installs a fresh click listener that replaces the previous one.
                    clearImage.setVisibility(View.GONE);
                    searchButton.setText("取消");
                    searchButton.setOnClickListener(v -> {
                        if(listener!=null) {
                            listener.cancel();
                        }
                    });
                } else {
                    // 如果输入框中有内容
                    clearImage.setVisibility(View.VISIBLE);
                    // With text present, the button searches the current text instead.
                    searchButton.setText("搜索");
                    searchButton.setOnClickListener(v -> {
                        if(listener!=null) {
                            listener.onSearch(searchEditText.getText().toString());
                        }
                    });
                }
            }
        });

        // 编辑框右侧删除图标
        clearImage.setOnClickListener(v -> {
            // Setting empty text fires the watcher, which switches the button to cancel before
            // onClear is called.
            searchEditText.setText("");
            if(listener!=null) {
                listener.onClear();
            }
        });

        searchEditText.setOnKeyListener((View view1, int keyCode, KeyEvent keyEvent) -> {
            if (((keyCode == KeyEvent.KEYCODE_SEARCH) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                // Acting only on key-up gives one search per press. Returning false lets the
                // field's normal key handling continue.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    view1.clearFocus();
                    if(listener!=null) {
                        listener.onSearch(searchEditText.getText().toString());
                    }
                }

            }
            return false;
        });


        // 搜索按钮点击事件
        searchButton.setOnClickListener(v -> {
            // This listener serves until the first text change, after which the watcher's
            // listeners replace it.
            if(listener!=null) {
                listener.onSearch(searchEditText.getText().toString());
            }
        });

        // 设置返回按钮
        setBack(showBack);

        // White mode recolors the root, the field background, the back icon and the button text
        // after inflation, overriding the layout's defaults.
        if(whiteMode) {
            // 设置布局颜色
            rootLayout.setBackgroundColor(Color.WHITE);
            // 设置文本背景
            searchRoot.setBackgroundResource(R.drawable.widget_shape_bg_gray);
            // 后退按钮
            backImage.setImageResource(R.drawable.widget_svg_back_black_s);
            searchButton.setTextColor(ResourceHelper.INSTANCE.getColor(context,R.color.colorTextGray));
        }

        // Hiding the button does not stop the watcher from updating its label and action.
        if(!showSearchButton){
            // 隐藏取消按钮
            searchButton.setVisibility(View.GONE);
        }

    }

    public TextView getEdSearch() {
        return searchEditText;
    }

    public String getContent() {
        return searchEditText.getText().toString();
    }

    /****
     * 左边是否显示返回键
     *
     * @param isBack true 为显示，false 为隐藏
     */
    public void setBack(boolean isBack) {
        if (isBack) {
            backImage.setVisibility(View.VISIBLE);
            // The back click is wired only when the button is shown.
            backImage.setOnClickListener((View v) -> {
                if(listener!=null) {
                    listener.onBackClick();
                }
            });
        } else {
            backImage.setVisibility(View.GONE);
        }
    }

    /****
     * 设置文本
     *
     * @param content
     */
    public void setContent(String content) {
        // Fires the text watcher, so the clear icon and the button mode follow the new content.
        searchEditText.setText(content);
    }

    public void setHint( String hit) {
        searchEditText.setHint(hit);
    }
    public void setHint(@StringRes int hit) {
        searchEditText.setHint(hit);
    }

    /****
     * 设置监听事件
     *
     * @param listener
     */
    public void setOnSearchTextClickListener(OnSearchTextClickListener listener) {
        this.listener = listener;
    }

    public void setSearchViewBackgroundColor(int color) {
        // Also overrides the white-mode background set in initViews.
        rootLayout.setBackgroundColor(color);
    }


    /**
     * Callbacks for every user action. Each call site checks for a null listener, so none has to
     * be set.
     */
    public interface OnSearchTextClickListener {
        /****
         * 返回按钮被点击
         */
        void onBackClick();

        /****
         * 搜索事件
         *
         * @param search 搜索内容
         */
        void onSearch(String search);

        /**
         * 清空搜索框事件
         * */
        void onClear();
        /**
         * 取消编辑
         * */
        void cancel();
    }

}
