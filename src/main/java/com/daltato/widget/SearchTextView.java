/*
 * A search bar with a back icon, a ClickGetFocusEditText field, a clear icon and a search label,
 * all taken from one inflated layout. Back, clear and search go to one OnSearchTextListener. The
 * XML flags, the hint among them, are read before initView, which applies them while it wires the
 * listeners. The clear icon is shown only while the field has text. A search comes from a tap on
 * the label or from the release of Search or Enter. Focus callbacks are forwarded to the field.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import base.ui.kit.utils.DisplayUtil;
import core.common.utils.ui.ResourceHelper;

public class SearchTextView extends RelativeLayout {

  public ImageView backImage;

  public ImageView delImage;

  public ClickGetFocusEditText editText;

  public OnSearchTextListener listener;

  public RelativeLayout searchLayout;

  public TextView searchText;

  public LinearLayout rootLayout;

  public boolean haveBack;//是否展示返回

  public boolean haveFindImg;//是否展示搜索icon

  /**
   * Null when the attribute is absent, and then the field gets no hint.
   */
  public String hintText;//提示文字

  public boolean whiteModel = false;//白色模式

  public boolean haveSearch;//是否有搜索按钮

  public boolean canEdit;//是否能编辑

  /**
   * Nothing here changes this before initView reads it, so the search icon is always placed on the
   * left. Setting it after construction has no effect.
   */
  public int gravity = 0;

  /**
   * Without attributes, every boolean flag stays false. The back icon, the search icon and the
   * label are hidden, and the field gets setCanEdit(false).
   */
  public SearchTextView(Context context) {
    super(context);
    initView(context);
  }

  public SearchTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
    initView(context);
  }

  public SearchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
    initView(context);
  }

  public final void readAttributes(AttributeSet attrs) {
    TypedArray typedArray =
        getContext().obtainStyledAttributes(attrs, R.styleable.SearchTextView);
    haveBack = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_back, true);
    hintText = typedArray.getString(R.styleable.SearchTextView_searchTextView_hint_text);
    whiteModel = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_white_model, false);
    haveSearch = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_search, true);
    canEdit = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_edit, true);
    haveFindImg = typedArray.getBoolean(R.styleable.SearchTextView_searchTextView_is_have_find_img, true);
    typedArray.recycle();
  }

  public final void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.widget_view_search_text, this);
    editText = view.findViewById(R.id.edSearch);
    delImage = view.findViewById(R.id.imgDel);
    backImage = view.findViewById(R.id.imgBack);
    searchText = view.findViewById(R.id.tvSearch);
    searchLayout = view.findViewById(R.id.rlSearch);
    rootLayout = view.findViewById(R.id.llSearchRoot);
    if(haveFindImg) {
      // A gray search icon, added only when haveFindImg is true.
      Drawable drawable_del = getResources().getDrawable(R.drawable.widget_svg_search_gray);
      drawable_del.setBounds(0, 0, drawable_del.getMinimumWidth(),
          drawable_del.getMinimumHeight());//必须设置图片大小，否则不显示
      // 0 puts the icon at the start and any other value puts it at the end.
      if(gravity == 0) {
        editText.setCompoundDrawables(drawable_del, null, null, null);
      } else {
        editText.setCompoundDrawables(null, null, drawable_del, null);
      }
      // The 15 dp gap is set only when the icon is present.
      editText.setCompoundDrawablePadding(DisplayUtil.INSTANCE.dp2px(context, 15.0F));
    }
    editText.setHint(hintText);
    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
          delImage.setVisibility(GONE);
        } else {
          delImage.setVisibility(VISIBLE);
        }
      }
    });
    // Clearing the text runs the watcher, which hides this icon before onClearClick fires.
    delImage.setOnClickListener(v -> {
      editText.setText("");
      if (listener != null) {
        listener.onClearClick();
      }
    });
    // Acts only on key release of Search or Enter, and focus leaves the field before onSearch.
    // Returning false keeps the default key handling.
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
    searchText.setOnClickListener(v -> {
      if (listener != null) {
        listener.onSearch(editText.getText().toString());
      }
    });
    setBack(haveBack);
    // This is applied after the listeners are attached, so the key listener is in place whatever
    // the field does with this flag.
    editText.setCanEdit(canEdit);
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

  public EditText getEdSearch() {
    return editText;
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

  public void setContent(String text){
    this.editText.setText(text);
  }

  public void setHint(@StringRes int stringRes) {
    this.editText.setHint(stringRes);
  }

  /**
   * The listener is stored only by the field, not by this view.
   */
  public void setOnGetFocusListener(
      ClickGetFocusEditText.OnGetFocusListener listener) {
    this.editText.setOnGetFocusListener(listener);
  }

  public void setOnSearchTextClickListener(OnSearchTextListener listener) {
    this.listener = listener;
  }

  public void setSearchViewBackgroundColor(int color) {
    this.rootLayout.setBackgroundColor(color);
  }

  public void setHint(String text){
    this.editText.setHint(text);
  }

  /**
   * 回调接口，监听返回、清空和搜索操作
   */
  public interface OnSearchTextListener {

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
