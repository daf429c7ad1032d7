/*
 * Builds a labelled row from one of two inflated layouts, chosen by the largeLayout attribute. The
 * standard row has a left label, a right value shown as a TextView or an EditText, icons and a
 * divider. The large variant uses the right TextView itself with a hint and a counter showing its
 * length out of 500. The constructors that take attributes run readAttributes to fill public
 * fields, and initView then picks the layout from largeLayout and applies the fields, so the
 * attributes must be read first. In the large variant the EditText, its filter, the right text
 * color and the right icon are never configured.
 */
package com.daltato.widget.text.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltato.widget.text.R;

import java.util.regex.Pattern;

import device.info.DeviceInfo;

import app.ui.display.DensityUtils;

public class LineTextView extends LinearLayout {

    public LinearLayout rootLayout;
    public EditText rightEditText;
    public TextView contentLengthView;
    /**
     * The left label is an AverageTextView; initView calls its applyBold when boldText is set.
     */
    public AverageTextView leftText;
    public TextView rightText;
    public View lineView;
    public View inflatedLineView;
    public LinearLayout contentLayout;
    public ImageView leftImage,rightImage;

    public Drawable leftDrawable, rightDrawable;
    public String leftString, rightString;
    public int leftTextColor, rightTextColor;
    /**
     * Applied to contentLayout in the standard layout and to rootLayout in the large one;
     * contentPaddingVertical is used for top and bottom.
     */
    public int contentPadding ,contentPaddingVertical ;
    public int linePadding;
    public boolean showLine;
    /**
     * initView reads this flag only once, to pick the layout, so changing it after construction
     * does not change the views.
     */
    public boolean largeLayout;
    public boolean isEdit;
    public String hint;
    public int inputType;
    public boolean singleLine;
    public int maxLength = 1000000;
    public boolean boldText;
    /**
     * Width and height in pixels forced on the right icon in the standard layout; it falls back to
     * 12dp when attributes are present.
     */
    public int rightDrawableSize;
    /**
     * With no attributes, the standard layout is used, maxLength keeps its default of no practical
     * limit, and showLine is false.
     */
    public LineTextView(Context context) {
        super(context);
        initView(context);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read first because initView picks the layout from largeLayout and copies
        // the other fields into the views.
        readAttributes(context, attrs);
        initView(context);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    //正则表达式
    public Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]+");

    /**
     * 读取自定义属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Without an attribute set the fields keep their Java defaults: showLine and largeLayout
        // are false and rightDrawableSize is 0.
        if (attrs == null) {
            return;
        }
        // obtainAttributes reads only the tag's own values, not theme or style values, and the
        // array is recycled once every field has been copied out.
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.LineTextView);
        leftDrawable = typedArray.getDrawable(R.styleable.LineTextView_lineTextView_DrawableLeft);
        rightDrawable = typedArray.getDrawable(R.styleable.LineTextView_lineTextView_DrawableRight);
        leftString = typedArray.getString(R.styleable.LineTextView_lineTextView_LeftString);
        leftTextColor = typedArray.getColor(R.styleable.LineTextView_lineTextView_LeftTextColor, DeviceInfo.INSTANCE.getColor(R.color.colorTextBlack));
        rightString = typedArray.getString(R.styleable.LineTextView_lineTextView_RightString);
        rightTextColor = typedArray.getColor(R.styleable.LineTextView_lineTextView_RightTextColor, DeviceInfo.INSTANCE.getColor(R.color.colorPrimary));
        contentPadding = typedArray.getDimensionPixelSize(R.styleable.LineTextView_lineTextView_ContentPadding, DensityUtils.instance.dpToPx(context, 16.0F));
        contentPaddingVertical = typedArray.getDimensionPixelSize(R.styleable.LineTextView_lineTextView_ContentPaddingVertical, DensityUtils.instance.dpToPx(context, 0.0F));
        linePadding = typedArray.getDimensionPixelSize(R.styleable.LineTextView_lineTextView_LinePadding, 0);
        showLine = typedArray.getBoolean(R.styleable.LineTextView_lineTextView_isShowLine, true);
        largeLayout = typedArray.getBoolean(R.styleable.LineTextView_lineTextView_isLarge, false);
        isEdit = typedArray.getBoolean(R.styleable.LineTextView_lineTextView_isEdit, false);
        hint = typedArray.getString(R.styleable.LineTextView_lineTextView_hint);
        inputType = typedArray.getInt(R.styleable.LineTextView_lineTextView_inputType, 0);
        singleLine = typedArray.getBoolean(R.styleable.LineTextView_lineTextView_isSingle, false);
        maxLength = typedArray.getInteger(R.styleable.LineTextView_lineTextView_max_length, 1000000);
        boldText = typedArray.getBoolean(R.styleable.LineTextView_lineTextView_text_isBold, false);
        // Pixel size for both sides of the right icon, falling back to 12dp converted by
        // DensityUtils.
        rightDrawableSize = typedArray.getDimensionPixelSize(R.styleable.LineTextView_lineTextView_DrawableRightSize, DensityUtils.instance.dpToPx(context, 12.0F));
        typedArray.recycle();
    }


    public final void initView(Context context) {
        // The same ids are looked up in either layout; the large branch then uses rootLayout,
        // contentLengthView and rightText, while the standard branch uses contentLayout,
        // rightEditText and rightImage.
        View view = largeLayout ?
                LayoutInflater.from(context).inflate(R.layout.widget_view_line_text_large, this) :
                LayoutInflater.from(context).inflate(R.layout.widget_view_line_text, this);

        leftText = view.findViewById(R.id.atvLeft);
        rightText = view.findViewById(R.id.tvRight);
        lineView = findViewById(R.id.viewLine);
        inflatedLineView = view.findViewById(R.id.viewLine);
        contentLayout = findViewById(R.id.llContent);
        leftImage = view.findViewById(R.id.imgLeft);
        rightEditText = findViewById(R.id.edRight);
        rootLayout = findViewById(R.id.llRoot);
        contentLengthView = findViewById(R.id.tvContentLength);
        rightImage = findViewById(R.id.imgRight);

        leftText.setText(leftString);
        if (boldText) {
            leftText.applyBold();
        }
        leftText.setTextColor(leftTextColor);
        rightText.setText(rightString);
        // In the large layout rightText takes the hint and isEdit decides whether it is enabled;
        // the EditText is neither shown nor filled here.
        if (largeLayout) {
            rightText.setHint(hint);
            if (isEdit) {
                contentLengthView.setVisibility(VISIBLE);
                // After every change the watcher writes the current length over a fixed 500,
                // regardless of maxLength: 12 characters show "12/500". It is attached after the
                // initial setText above, so the counter reflects only later changes.
                rightText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        contentLengthView.setText(rightText.getText().length() + "/500");
                    }
                });

                rightText.setEnabled(true);
                rightText.setMinLines(4);
            } else {
                // Display mode disables the view and stops it taking focus on touch.
                rightText.setEnabled(false);
                rightText.setFocusableInTouchMode(false);
                rightText.clearFocus();
            }
            // The large variant pads rootLayout rather than contentLayout.
            rootLayout.setPadding(contentPadding, contentPaddingVertical, contentPadding, contentPaddingVertical);
        } else {
            if (singleLine) {
                rightText.setSingleLine();
            }
            rightText.setTextColor(rightTextColor);
            rightEditText.setHint(hint);
            // The filter is installed before setText, so an initial rightString longer than
            // maxLength is cut to maxLength characters; setFilters replaces any filters from the
            // layout.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            rightEditText.setFilters(filters);
            rightEditText.setText(rightString);
            contentLayout.setPadding(contentPadding, contentPaddingVertical, contentPadding, contentPaddingVertical);
            // -1 is MATCH_PARENT: the divider spans the width at 2 px tall, with linePadding as
            // its left and right margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 2);
            params.setMargins(linePadding, 0, linePadding, 0);
            lineView.setLayoutParams(params);
            if (isEdit) {
                rightText.setVisibility(GONE);
                rightEditText.setVisibility(VISIBLE);

                // 0 is the attribute default and leaves the layout's input type as it is.
                if (inputType != 0) {
                    rightEditText.setInputType(inputType);
                }

            } else {
                rightText.setVisibility(VISIBLE);
                rightEditText.setVisibility(GONE);
            }
            if (rightDrawable != null) {
                rightImage.setVisibility(VISIBLE);
                rightImage.setImageDrawable(rightDrawable);
                // The cast requires the image's parent to be a LinearLayout, or a
                // ClassCastException is thrown; the new params make the icon a square of
                // rightDrawableSize pixels.
                LinearLayout.LayoutParams layoutParams = (LayoutParams) rightImage.getLayoutParams();
                layoutParams.width = rightDrawableSize;
                layoutParams.height = rightDrawableSize;
                rightImage.setLayoutParams(layoutParams);
            }

        }
        // Divider visibility and the left icon are applied in both layouts.
        lineView.setVisibility(showLine ? VISIBLE : GONE);
        if (leftDrawable != null) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(leftDrawable);
        }
    }

    public EditText getEdRight() {
        return rightEditText;
    }

    /**
     * 获取右侧文本，优先取输入框内容
     */
    public String getRightString() {
        // If the large layout contains an edRight view, its text is returned instead of
        // rightText's, although initView never fills that EditText in the large branch.
        return rightEditText == null ? rightText.getText().toString() : rightEditText.getText().toString();
    }

    public TextView getTvRight() {
        return rightText;
    }


    public void setContentLengthVisible(Boolean isVisible) {
        // A null Boolean throws NullPointerException when it is unboxed here.
        if (isVisible) {
            contentLengthView.setVisibility(View.VISIBLE);
        } else {
            contentLengthView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置监听，根据不同情况，监听不同view
     */
    public void setEdRightOnclickListener(OnClickListener onClickListener) {
        // setOnClickListener makes the EditText clickable again after setClickable(false); the
        // listener is set on both the EditText and the whole row, and the EditText is made
        // non-focusable so a tap does not open the keyboard.
        if (isEdit) {
            rightEditText.setFocusable(false);
            rightEditText.setClickable(false);
            rightEditText.setFocusableInTouchMode(false);
            rightEditText.setLongClickable(false);
            rightEditText.setTextIsSelectable(false);
            rightEditText.setOnClickListener(onClickListener);
            setOnClickListener(onClickListener);
        } else {
            setOnClickListener(onClickListener);
        }
    }


    public void setRightDrawable(Drawable rightDrawable) {
        // Shows the image even for a null drawable, and does not apply rightDrawableSize.
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageDrawable(rightDrawable);
    }

    /**
     * 设置右侧文字，区分不同情况设置对应TextView
     */
    public void setRightString(String rightString) {
        // Writes both right-hand views without moving the cursor or changing focus.
        this.rightString = rightString;
        if (rightEditText != null) {
            rightEditText.setText(rightString);
        }
        if (rightText != null) {
            rightText.setText(rightString);
        }
    }

    public void setShowLine(boolean show) {
        // Changes only visibility; the margins set in initView stay.
        lineView.setVisibility(show ? VISIBLE : GONE);
    }

}
