/*
 * A search bar with a back icon, a rotating text banner, a text field, a clear icon and a label
 * that acts as a search or cancel button, all taken from one inflated layout. Back, clear, search
 * and cancel actions go to one OnSearchListener. The XML flags must be read before initView,
 * because initView applies them while it wires the listeners. A text watcher switches between two
 * states. With text, the banner stops and hides and the label cancels. With empty text, the banner
 * flips again and the label searches.
 */
package com.daltato.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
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

import com.daltato.widget.textbanner.TextBanner;

import lib.common.ui.banner.BannerDataSource;
import core.common.utils.ui.ResourceHelper;

/**
 * 顶部搜索栏(带文字轮播)
 */
public class SearchCancelTextViewBanner extends RelativeLayout {

  public ImageView backImage;

  public ImageView delImage;

  public TextView editText;

  /**
   * Read only by getNowString. Nothing in this class assigns it, so it stays null until set from
   * outside.
   */
  public BannerDataSource bannerModel;

  public TextBanner textBanner;

  /**
   * Every callback site checks this for null, so taps before setOnSearchTextClickListener do
   * nothing.
   */
  public OnSearchListener listener;

  public RelativeLayout searchLayout;

  public TextView searchText;

  public LinearLayout rootLayout;

  public boolean haveBack;//是否展示返回

  public boolean whiteModel;//白色模式

  public boolean haveSearch;//是否有搜索按钮

  /**
   * This constructor skips readAttributes, so haveBack and haveSearch keep their Java default of
   * false, and initView hides both the back icon and the label.
   */
  public SearchCancelTextViewBanner(Context context) {
    super(context);
    initView(context);
  }

  public SearchCancelTextViewBanner(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
    initView(context);
  }

  public SearchCancelTextViewBanner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
    initView(context);
  }

  /**
   * With XML, the back icon and the label are shown and white mode is off unless the attributes
   * say otherwise.
   */
  public final void readAttributes(AttributeSet attrs) {
    TypedArray typedArray =
        getContext().obtainStyledAttributes(attrs, R.styleable.SearchTextView);
    haveBack = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_back, true);
    typedArray.getString(R.styleable.SearchTextView_searchTextView_hint_text);
    whiteModel = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_white_model, false);
    haveSearch = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_search, true);
    typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_edit, true);
    // Recycling returns the array for reuse, so it has to follow the last read.
    typedArray.recycle();
  }

  public final void initView(Context context) {
    // Inflating with this view as the root attaches the layout's children directly to the bar.
    View view = LayoutInflater.from(context)
        .inflate(R.layout.widget_view_search_cancel_banner_text, this);
    textBanner = view.findViewById(R.id.edSearch);
    editText = view.findViewById(R.id.edSearchTv);
    delImage = view.findViewById(R.id.imgDel);
    backImage = view.findViewById(R.id.imgBack);
    searchText = view.findViewById(R.id.tvSearch);
    searchLayout = view.findViewById(R.id.rlSearch);
    rootLayout = view.findViewById(R.id.llSearchRoot);
    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (!s.toString().isEmpty()) {
          delImage.setVisibility(VISIBLE);
          searchText.setText("取消");
          // Replaces the label's search handler, so while text is present a tap calls cancel
          // instead of onSearch.
          searchText.setOnClickListener(v -> {
            if (listener != null) {
              listener.cancel();
            }
          });
          textBanner.stopFlipping();
          textBanner.setVisibility(GONE);
          editText.setVisibility(VISIBLE);
        } else {
          delImage.setVisibility(GONE);
          searchText.setText("搜索");
          // Restores the search handler. In this branch the field is empty, so onSearch receives
          // an empty string.
          searchText.setOnClickListener(v -> {
            if (listener != null) {
              listener.onSearch(editText.getText().toString());
            }
          });
          textBanner.startFlipping();
          textBanner.setVisibility(VISIBLE);
          editText.setVisibility(GONE);
        }
      }
    });
    // Setting empty text runs the watcher's empty branch first, which brings back the banner and
    // the search label, and only then onClearClick fires.
    delImage.setOnClickListener(v -> {
      editText.setText("");
      if (listener != null) {
        listener.onClearClick();
      }
    });
    // Acts only on key release of Search or Enter, so one press gives one onSearch. Returning
    // false lets the field handle the key as well.
    editText.setOnKeyListener((v, keyCode, event) -> {
      if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)
          && (event.getAction() == KeyEvent.ACTION_UP)) {
        v.clearFocus();
        if (listener != null) {
          listener.onSearch(editText.getText().toString());
        }
      }
      return false;
    });
    // This first handler stays in place until the watcher's first run replaces it.
    searchText.setOnClickListener(v -> {
      if (listener != null) {
        listener.onSearch(editText.getText().toString());
      }
    });
    // setBack also installs the back click handler, so it must come after the listeners above and
    // the flag reading.
    setBack(haveBack);
    // White mode is applied only here, at build time, and later flag changes are not picked up.
    if (whiteModel) {
      rootLayout.setBackgroundColor(Color.WHITE);
      searchLayout.setBackgroundResource(R.drawable.widget_shape_bg_gray);
      backImage.setImageResource(R.drawable.widget_svg_back_black_s);
      searchText.setTextColor(ResourceHelper.INSTANCE.getColor(context, R.color.colorTextGray));
    }
    if (!haveSearch) {
      searchText.setVisibility(GONE);
    }
  }

  public String getContent() {
    return editText.getText().toString();
  }

  public TextView getEdSearch() {
    return editText;
  }

  /**
   * Returns the banner item at the banner's current position, or an empty string when the model is
   * null or has no items.
   */
  public String getNowString() {
    if (bannerModel != null && bannerModel.getCount() > 0) {
      return bannerModel.getItemText(textBanner.getCurrentPosition());
    } else {
      return "";
    }
  }

  /**
   * Passing false only hides the icon, and any click handler installed earlier stays attached.
   */
  public void setBack(boolean have) {
    if (have) {
      backImage.setVisibility(View.VISIBLE);
      backImage.setOnClickListener(view -> {
        if (listener != null) {
          listener.onBackClick();
        }
      });
    } else {
      backImage.setVisibility(View.GONE);
    }
  }

  public void setContent(String text) {
    this.editText.setText(text);
  }

  public void setHint(@StringRes int stringRes) {
    this.editText.setHint(stringRes);
  }

  public void setOnSearchTextClickListener(OnSearchListener listener) {
    this.listener = listener;
  }

  public void setSearchViewBackgroundColor(int color) {
    this.rootLayout.setBackgroundColor(color);
  }

  public void setHint(String text) {
    this.editText.setHint(text);
  }

  /**
   * 回调接口，监听返回、清空、搜索和取消操作
   */
  public interface OnSearchListener {

    /**
     * 取消
     */
    void cancel();

    /**
     * 返回
     */
    void onBackClick();

    /**
     * 清空输入框
     */
    void onClearClick();

    /**
     * 搜索
     * @param content 搜索的内容
     */
    void onSearch(String content);
  }
}
