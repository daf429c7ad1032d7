/*
 * Builds a labelled row from an inflated layout: a left label and optional icon, a right value
 * shown either as a TextView or as an EditText, an optional right icon, a length counter and a
 * divider. The two-argument and three-argument constructors first copy XML attributes into public
 * fields through readAttributes, and initView then inflates the layout into this LinearLayout and
 * applies those fields. That order matters because initView only reads the fields. isEdit decides
 * which right-hand view is visible, while setRightString writes both views so that getRightString
 * gives the same value in either mode. The public setters act on the views that initView looked
 * up, so they expect it to have run.
 */
package com.daltato.widget.text.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltato.widget.text.R;

import device.info.DeviceInfo;

import app.ui.display.DensityUtils;

public class LineNormalTextView extends LinearLayout {

    /**
     * View references are looked up from the inflated layout in initView; they are public, so
     * outside code can hold or replace them, and inflatedLineView ends up as the same view as
     * lineView.
     */
    public LinearLayout rootLayout;
    public EditText rightEditText;
    public TextView contentLengthView;
    public TextView leftText, rightText;
    public View lineView;
    public View inflatedLineView;
    public LinearLayout contentLayout;
    public ImageView leftImage, rightImage;

    /**
     * Padding in pixels set on the EditText in initView; it applies whether or not the EditText is
     * shown.
     */
    public int editPaddingLeft, editPaddingTop, editPaddingRight, editPaddingBottom;
    public Drawable leftDrawable, rightDrawable;
    public String leftString, rightString;
    public int leftTextColor, rightTextColor;
    /**
     * contentPadding is the left and right padding of contentLayout only when contentPaddingLeft
     * and contentPaddingRight are both 0; contentPaddingVertical is used for top and bottom in
     * every case.
     */
    public int contentPadding, contentPaddingVertical, contentPaddingLeft, contentPaddingRight;
    public int linePadding;
    public boolean showLine;
    public boolean lineToEnd;
    public boolean isEdit;
    public String hint;
    public int inputType;
    public boolean singleLine;
    /**
     * Length cap for the EditText's LengthFilter; 1000000 acts as no practical limit and is also
     * the attribute default.
     */
    public int maxLength = 1000000;

    /**
     * No attributes are read here, so every field keeps its Java default. maxLength keeps its
     * default of no practical limit, showLine is false, the text colors are 0 and contentPadding
     * is 0.
     */
    public LineNormalTextView(Context context) {
        super(context);
        initView(context);
    }

    public LineNormalTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, because initView only copies the fields into
        // views; swapping these calls would build the row from default values.
        readAttributes(context, attrs);
        initView(context);
    }

    public LineNormalTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * 读取自定义属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // With no attribute set every field keeps its Java default, which differs from the
        // attribute defaults below: showLine stays false here but becomes true once any attribute
        // set is given.
        if (attrs == null) {
            return;
        }
        // Resources.obtainAttributes reads only values written on the tag itself, so theme values
        // and the defStyleAttr passed to the constructor are not applied; the array is recycled at
        // the end and must not be read after that.
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.LineNormalTextView);
        leftDrawable = typedArray.getDrawable(R.styleable.LineNormalTextView_lineNormalTextView_DrawableLeft);
        rightDrawable = typedArray.getDrawable(R.styleable.LineNormalTextView_lineNormalTextView_DrawableRight);
        leftString = typedArray.getString(R.styleable.LineNormalTextView_lineNormalTextView_LeftString);
        leftTextColor = typedArray.getColor(R.styleable.LineNormalTextView_lineNormalTextView_LeftTextColor, DeviceInfo.INSTANCE.getColor(R.color.colorTextBlack));
        rightString = typedArray.getString(R.styleable.LineNormalTextView_lineNormalTextView_RightString);
        rightTextColor = typedArray.getColor(R.styleable.LineNormalTextView_lineNormalTextView_RightTextColor, DeviceInfo.INSTANCE.getColor(R.color.colorPrimary));
        // Dimensions are converted to whole pixels; contentPadding falls back to 16dp converted
        // through DensityUtils, while the other paddings fall back to 0.
        contentPadding = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_ContentPadding, DensityUtils.instance.dpToPx(context, 16.0F));
        contentPaddingVertical = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_ContentPaddingVertical, DensityUtils.instance.dpToPx(context, 0.0F));
        contentPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_ContentPaddingLeft, DensityUtils.instance.dpToPx(context, 0.0F));
        contentPaddingRight = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_ContentPaddingRight, DensityUtils.instance.dpToPx(context, 0.0F));

        editPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_EditPaddingLeft, DensityUtils.instance.dpToPx(context, 0.0F));
        editPaddingTop = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_EditPaddingTop, DensityUtils.instance.dpToPx(context, 0.0F));
        editPaddingRight = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_EditPaddingRight, DensityUtils.instance.dpToPx(context, 0.0F));
        editPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_EditPaddingBottom, DensityUtils.instance.dpToPx(context, 0.0F));


        // linePadding becomes the divider's side margins in initView, with a default of 0 px.
        linePadding = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_LinePadding, 0);
        showLine = typedArray.getBoolean(R.styleable.LineNormalTextView_lineNormalTextView_isShowLine, true);
        lineToEnd = typedArray.getBoolean(R.styleable.LineNormalTextView_lineNormalTextView_isLineToEnd, false);
        isEdit = typedArray.getBoolean(R.styleable.LineNormalTextView_lineNormalTextView_isEdit, false);
        hint = typedArray.getString(R.styleable.LineNormalTextView_lineNormalTextView_hint);
        // An inputType of 0 means no attribute was given, and initView then leaves the EditText's
        // input type from the layout unchanged.
        inputType = typedArray.getInt(R.styleable.LineNormalTextView_lineNormalTextView_inputType, 0);
        singleLine = typedArray.getBoolean(R.styleable.LineNormalTextView_lineNormalTextView_isSingle, false);
        maxLength = typedArray.getInteger(R.styleable.LineNormalTextView_lineNormalTextView_max_length, 1000000);
        typedArray.recycle();
    }


    public final void initView(Context context) {
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout, so view.findViewById and findViewById search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_view_line_normal_text, this);

        leftText = view.findViewById(R.id.tvLeft);
        rightText = view.findViewById(R.id.tvRight);
        lineView = findViewById(R.id.viewLine);
        inflatedLineView = view.findViewById(R.id.viewLine);
        contentLayout = findViewById(R.id.llContent);
        leftImage = view.findViewById(R.id.imgLeft);
        rightEditText = findViewById(R.id.edRight);
        rootLayout = findViewById(R.id.llRoot);
        contentLengthView = findViewById(R.id.tvContentLength);
        rightImage = findViewById(R.id.imgRight);

        // Both rightText and rightEditText receive rightString so that getRightString, which reads
        // the EditText, returns the initial value in either mode.
        rightEditText.setPadding(editPaddingLeft, editPaddingTop, editPaddingRight, editPaddingBottom);
        leftText.setText(leftString);
        leftText.setTextColor(leftTextColor);
        rightText.setText(rightString);
        rightEditText.setText(rightString);
        // singleLine is applied to rightText here in both modes, but to the EditText only in edit
        // mode further down.
        if (singleLine) {
            rightText.setSingleLine();
        }
        rightText.setTextColor(rightTextColor);
        rightEditText.setHint(hint);
        // setFilters replaces any filters the EditText had from its layout with this single length
        // cap.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        rightEditText.setFilters(filters);
        // A non-zero value on either side switches both sides to the per-side paddings: with
        // contentPaddingLeft 8 px and contentPaddingRight 0, the right padding becomes 0 rather
        // than contentPadding.
        if (contentPaddingLeft != 0 || contentPaddingRight != 0) {
            contentLayout.setPadding(contentPaddingLeft, contentPaddingVertical, contentPaddingRight, contentPaddingVertical);
        } else {
            contentLayout.setPadding(contentPadding, contentPaddingVertical, contentPadding, contentPaddingVertical);
        }
        // -1 is MATCH_PARENT, so the divider spans the width at 2 px tall; these new params
        // replace whatever size the layout gave it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 2);
        // With lineToEnd only the left margin is set, so the divider runs to the right edge;
        // otherwise it is inset by linePadding on both sides.
        if (lineToEnd) {
            params.setMargins(linePadding, 0, 0, 0);
        } else {
            params.setMargins(linePadding, 0, linePadding, 0);
        }
        lineView.setLayoutParams(params);
        // Edit mode hides the TextView and shows the EditText, and display mode does the reverse,
        // so after initView exactly one right-hand view is visible.
        if (isEdit) {
            rightText.setVisibility(GONE);
            rightEditText.setVisibility(VISIBLE);
            if (inputType != 0) {
                rightEditText.setInputType(inputType);
            }

            if (singleLine) {
                rightEditText.setSingleLine();
            }

        } else {
            rightText.setVisibility(VISIBLE);
            rightEditText.setVisibility(GONE);
        }

        // The icons are made visible only when a drawable was given; without one they keep the
        // visibility set in the layout.
        if (rightDrawable != null) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageDrawable(rightDrawable);
        }
        lineView.setVisibility(showLine ? VISIBLE : GONE);

        if (leftDrawable != null) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(leftDrawable);
        }
    }

    /**
     * 取消输入框焦点、启用输入框
     */
    public void resetEditFocus() {
        //取消输入框焦点
        if (rightEditText != null) {
            // Enabling and then clearing focus undoes a disabled state and drops the cursor;
            // setEdRightOnClickListener calls this after turning focus off.
            rightEditText.setEnabled(true);
            rightEditText.clearFocus();
        }
    }

    public EditText getEdRight() {
        return rightEditText;
    }

    /**
     * 获取右侧文本，优先取输入框内容
     */
    public String getRightString() {
        // initView finds the EditText whenever the layout contains it, so its text is returned
        // even in display mode; it matches rightText because setRightString writes both, unless
        // the user has typed into the EditText.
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
    public void setEdRightOnClickListener(OnClickListener onClickListener) {
        // In edit mode the EditText is made non-focusable and non-selectable, so a tap fires the
        // listener instead of opening the keyboard; outside edit mode the listener goes on the
        // whole row.
        if (isEdit) {
            rightEditText.setFocusable(false);
            rightEditText.setFocusableInTouchMode(false);
            rightEditText.setLongClickable(false);
            rightEditText.setTextIsSelectable(false);
            resetEditFocus();
            rightEditText.setOnClickListener(onClickListener);
        } else {
            setOnClickListener(onClickListener);
        }
    }


    public void setRightDrawable(Drawable rightDrawable) {
        // The image is shown even when rightDrawable is null, which leaves an empty ImageView
        // visible.
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageDrawable(rightDrawable);
    }

    /**
     * 设置右侧文字，区分不同情况设置对应TextView
     */
    public void setRightString(String rightString) {
        this.rightString = rightString;
        if (rightEditText != null) {
            rightEditText.setText(rightString);
            // After setText the cursor moves to the end of the new text; the length check skips
            // setSelection for empty text.
            if (rightEditText.getText() != null && rightEditText.getText().toString().length() > 0) {
                rightEditText.setSelection(rightEditText.getText().toString().length());
            }
        }
        if (rightText != null) {
            rightText.setText(rightString);
        }
        // Asking contentLayout for focus takes focus away from the EditText after the text change,
        // provided contentLayout can take focus.
        contentLayout.requestFocus();
    }

    public void setShowLine(boolean show) {
        // Unlike initView, this changes only visibility and leaves the divider's margins as they
        // were.
        lineView.setVisibility(show ? VISIBLE : GONE);
    }
}
