/*
 * An EditText that draws its left search icon either at the start or centred together with the
 * hint, plus a clear icon on the right that empties the text when tapped. afterTextChanged picks
 * the right icon, onDraw applies the icons again on every frame, and onTouchEvent hit-tests the
 * clear icon in screen coordinates. onFocusChange sets focused, which chooses between the centred
 * look and the normal look. In onKey, Enter hides the soft keyboard and reports the text to
 * OnSearchClickListener.
 */
package com.daltato.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import base.ui.kit.utils.DisplayUtil;

/**
 * 搜索EditText，支持居左布局和居中布局。 注意居左布局设置android:drawablePadding属性没用！
 */
public class SearchEditText extends AppCompatEditText
    implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {

  /**
   * 搜索图标位置：居左，居中
   */
  public enum Gravity {Left, Center}

  /**
   * Changes only while the text is empty and the last key was not Enter, so typed text keeps the
   * normal layout even after focus leaves.
   */
  public boolean focused = false;

  public DrawableLeftClickListener drawableLeftListener;

  /**
   * Every key event overwrites this, and it is true only for Enter. While it is true, focus
   * changes are ignored.
   */
  public boolean enterPressed = false;

  public OnSearchClickListener searchListener;

  /**
   * Kept between touches so the hit rectangle is not allocated again on each tap.
   */
  public Rect clearRect;

  public Drawable delDrawable;

  public Drawable leftDrawable;

  /**
   * Captured on the first draw, so the icon set in XML becomes leftDrawable. Compound drawables
   * set after that first draw do not replace it.
   */
  public Drawable[] compoundDrawables;

  public Drawable currentDrawable;

  public int touchX, touchY;

  /**
   * Index into Gravity.values(): 0 is Left and 1 is Center. Any other value makes onDraw throw.
   */
  public int gravityMode;//搜索图标布局位置

  public SearchEditText(Context context) {
    this(context, null);
    init();
  }

  public final void init() {
    setTextColor(getResources().getColor(R.color.im_font_color_text_hint));
    setOnFocusChangeListener(this);
    setOnKeyListener(this);
    addTextChangedListener(this);
  }

  /**
   * Only records which right-hand icon to show. onDraw applies it on the next frame.
   */
  @Override public void afterTextChanged(final Editable s) {
    if (length() < 1) {
      currentDrawable = null;
    } else {
      currentDrawable = delDrawable;
    }
  }

  @Override public void beforeTextChanged(final CharSequence s, final int start, final int count,
      final int after) {

  }

  public final void readAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.SearchEditText);
    if (typedArray != null) {
      delDrawable =
          typedArray.getDrawable(R.styleable.SearchEditText_drawableDel);
      // The default of 1 selects Center.
      gravityMode = typedArray.getInt(R.styleable.SearchEditText_search_gravity, 1);
      typedArray.recycle();
    }
  }

  @Override public void onDraw(Canvas canvas) {
    if (compoundDrawables == null) {
      compoundDrawables = getCompoundDrawables();
    }
    if (leftDrawable == null) {
      leftDrawable = compoundDrawables[0];
    }
    // When focused in Center mode, the icons sit where Left mode puts them, but the padding is not
    // forced.
    if (Gravity.values()[gravityMode] == Gravity.Center) {
      if (focused) {
        if (length() < 1) {
          currentDrawable = null;
        }
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, currentDrawable, null);
        super.onDraw(canvas);
      } else {
        // A missing hint counts as zero width. It centres hint plus icon, for example: width 400,
        // paddings 20+20, hint 100, icon 40, drawable padding 10 gives body 150 and a shift of
        // (400-150-40)/2 = 105.
        float textWidth = getPaint().measureText(getHint() == null ? "" : getHint().toString());
        int drawablePadding = getCompoundDrawablePadding();
        float bodyWidth =
            textWidth + ((leftDrawable != null) ? leftDrawable.getIntrinsicWidth() : 0)
                + drawablePadding;
        canvas.translate(((getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight())) / 2, 0);
        super.onDraw(canvas);
      }
    } else if (Gravity.values()[gravityMode] == Gravity.Left) {
      if (length() < 1) {
        currentDrawable = null;
      }
      setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, currentDrawable, null);
      setCompoundDrawablePadding(DisplayUtil.INSTANCE.dp2px(getContext(), 8.0F));
      super.onDraw(canvas);
    }
  }

  /**
   * When text is present, focused is left unchanged.
   */
  @Override public void onFocusChange(View v, boolean hasFocus) {
    if (!enterPressed) {
      if (!TextUtils.isEmpty(getText().toString())) {
      } else {
        focused = hasFocus;
      }
    }
  }

  /**
   * The search fires on ACTION_DOWN only, after the keyboard is hidden. Returning false keeps the
   * default Enter handling.
   */
  @Override public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
    enterPressed = (keyCode == KeyEvent.KEYCODE_ENTER);
    if (enterPressed && searchListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
      InputMethodManager imm =
          (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm.isActive()) {
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
      }
      searchListener.onSearch(v, getText().toString());
    }
    return false;
  }

  /**
   * The hit area is the view's global visible rectangle with its left edge moved in. For example,
   * right edge 500, icon width 40 and right padding 20 give the range 440 to 500. Raw touch
   * coordinates are used because the rectangle is in screen space.
   */
  @SuppressLint("ClickableViewAccessibility") @Override public boolean onTouchEvent(
      final MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (currentDrawable != null) {
        touchX = (int) event.getRawX();
        touchY = (int) event.getRawY();
        if (clearRect == null) {
          clearRect = new Rect();
        }
        getGlobalVisibleRect(clearRect);
        clearRect.left = clearRect.right - currentDrawable.getIntrinsicWidth() - getPaddingRight();
        if (clearRect.contains(touchX, touchY)) {
          setText("");
          if (drawableLeftListener != null) {
            drawableLeftListener.onDrawableLeftClick();
          }
          // Consuming the release keeps the default handling from processing a tap that cleared
          // the text.
          return true;
        }
      }
    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Each press first counts as a click and drops focus, and then the default handling runs.
      performClick();
      clearFocus();
    }
    return super.onTouchEvent(event);
  }

  @Override public boolean performClick() {
    return super.performClick();
  }

  /**
   * Its callback fires after a tap on the clear icon has emptied the text.
   */
  public void setDrawableLeftClickListener(DrawableLeftClickListener listener) {
    drawableLeftListener = listener;
  }

  public void setOnSearchClickListener(OnSearchClickListener listener) {
    this.searchListener = listener;
  }

  @Override public void onTextChanged(final CharSequence s, final int start, final int before,
      final int count) {

  }

  /**
   * 删除图标点击事件
   */
  public interface DrawableLeftClickListener {
    void onDrawableLeftClick();
  }

  /**
   * 软键盘搜索监听
   */
  public interface OnSearchClickListener {
    void onSearch(View view, String keyword);
  }

  public SearchEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
    readAttributes(context, attrs);
    init();
  }

  public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    init();
  }
}
