/*
 * Builds a labelled row from an inflated layout: a left label and icon, a right text or an
 * editable field, a centre text, and a bottom divider. The two- and three-argument constructors
 * first read XML attributes into the public fields through applyAttributes and then call initView.
 * initView binds the child views and pushes those field values onto them, while the one-argument
 * constructor skips reading attributes. Afterwards the setters and getters work on the bound
 * children directly. Whether the right side shows plain text, the edit field or both is decided
 * once in initView from isEdit and showRightEdit.
 */
package com.daltato.widget.text.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltato.widget.text.R;

import device.info.DeviceInfo;

import app.ui.display.DensityUtils;

public class LinearNormalTextView extends LinearLayout {

    public TextView leftText, rightText;
    public ImageView leftImage, rightImage;
    public LinearLayout rootLayout;
    public View line;
    public View inflatedLine;
    public LinearLayout contentLayout;
    public EditText editRight;
    public TextView centerTextView;
    public TextView contentLengthText;
    //Left-Right-EditTextContent-Center
    public Drawable leftDrawable;
    public String leftString;
    public int leftTextColor;
    public String rightString;
    /**
     * Starting text for both the edit field and the centre text; setEditText later overwrites it.
     */
    public String initialText;
    public Drawable rightDrawable;
    public int rightTextColor;
    /**
     * Horizontal padding in pixels, applied to both sides of the content layout; defaults to 16dp
     * when the attribute is absent.
     */
    public int contentPadding;
    public int contentPaddingVertical;
    /**
     * Left margin of the divider in pixels, also used as its right margin unless isLineToEnd is
     * set.
     */
    public int linePadding;
    public boolean isShowLine;
    public boolean isEdit;
    public boolean showRightEdit;
    public String hint;
    /**
     * Raw input type from XML; InputType.TYPE_NULL means no type was given, and the layout's own
     * input type is kept.
     */
    public int inputType;
    public boolean isSingle; //是否单行
    /**
     * Used as the LengthFilter limit in initView, so the default of 1000000 characters acts as a
     * very high cap.
     */
    public int maxLength; //文本框内容最大长度
    public boolean isLineToEnd; // 线要顶头
    public TextView verticalLine; //竖线
    public boolean isShowVerticalLine; //竖线, 默认false
    public int editMarginLeft;
    public int editPaddingLeft;
    public int leftTextMinWidth;

    public LinearNormalTextView(Context context) {
        super(context);
        initView(context);
    }

    public LinearNormalTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
        initView(context);
    }

    public LinearNormalTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
        initView(context);
    }

    /**
     * Returns early for a null AttributeSet, leaving every field at its Java default.
     * Resources.obtainAttributes takes values only from attributes written on the tag, not from
     * the theme or a style. Colours fall back to the library's black and primary colours, and
     * dimensions fall back to dp values converted by DensityUtils. The TypedArray is recycled once
     * every read is done.
     */
    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = this.getResources().obtainAttributes(attributeSet,
                R.styleable.LinearNormalTextView);
        leftDrawable = typedArray.getDrawable(R.styleable.LinearNormalTextView_linearNormalTextView_DrawableLeft);
        rightDrawable = typedArray.getDrawable(R.styleable.LinearNormalTextView_linearNormalTextView_DrawableRight);
        leftString = typedArray.getString(R.styleable.LinearNormalTextView_linearNormalTextView_LeftString);
        leftTextColor = typedArray.getColor(R.styleable.LinearNormalTextView_linearNormalTextView_LeftTextColor, DeviceInfo.INSTANCE.getColor(R.color.colorTextBlack));
        rightString = typedArray.getString(R.styleable.LinearNormalTextView_linearNormalTextView_RightString);
        //原始文本
        initialText = typedArray.getString(R.styleable.LinearNormalTextView_editText);

        rightTextColor = typedArray.getColor(R.styleable.LinearNormalTextView_linearNormalTextView_RightTextColor, DeviceInfo.INSTANCE.getColor(R.color.colorPrimary));
        contentPadding = typedArray.getDimensionPixelSize(R.styleable.LinearNormalTextView_linearNormalTextView_ContentPadding, DensityUtils.instance.dpToPx(context, 16.0F));
        contentPaddingVertical = typedArray.getDimensionPixelSize(R.styleable.LinearNormalTextView_linearNormalTextView_ContentPaddingVertical, DensityUtils.instance.dpToPx(context, 0.0F));
        //线的padding
        linePadding = typedArray.getDimensionPixelSize(R.styleable.LinearNormalTextView_linearNormalTextView_LinePadding, 0);
        //是否展示线
        isShowLine = typedArray.getBoolean(R.styleable.LinearNormalTextView_linearNormalTextView_isShowLine, true);
        //是否可编辑
        isEdit = typedArray.getBoolean(R.styleable.LinearNormalTextView_linearNormalTextView_isEdit, false);
        //编辑状态下展示右侧文字
        showRightEdit = typedArray.getBoolean(R.styleable.LinearNormalTextView_linearNormalTextView_showRightEdit, false);
        //编辑框hint
        hint = typedArray.getString(R.styleable.LinearNormalTextView_linearNormalTextView_hint);
        //输入框类型
        inputType = typedArray.getInt(R.styleable.LinearNormalTextView_linearNormalTextView_inputType, InputType.TYPE_NULL);
        //是否是单行
        isSingle = typedArray.getBoolean(R.styleable.LinearNormalTextView_linearNormalTextView_isSingle, false);
        //文本框内容最大长度
        maxLength = typedArray.getInteger(R.styleable.LinearNormalTextView_linearNormalTextView_max_length, 1000000);
        //线要顶头位置
        isLineToEnd = typedArray.getBoolean(R.styleable.LinearNormalTextView_linearNormalTextView_isLineToEnd, false);
        //是否显示竖线
        isShowVerticalLine = typedArray.getBoolean(R.styleable.LinearNormalTextView_linearNormalTextView_isShowVerticalLine, false);

        editMarginLeft = typedArray.getDimensionPixelSize(R.styleable.LinearNormalTextView_linearNormalTextView_editMarginLeft, DensityUtils.instance.dpToPx(context, 16.0F));
        editPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.LinearNormalTextView_linearNormalTextView_editPaddingLeft, DensityUtils.instance.dpToPx(context, 16.0F));
        leftTextMinWidth = typedArray.getDimensionPixelSize(R.styleable.LinearNormalTextView_linearNormalTextView_leftTextMinWidth, DensityUtils.instance.dpToPx(context, 70.0F));
        typedArray.recycle();
    }

    public final void initView(Context context) {
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout, so the findViewById calls below search that subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_view_linear_normal_text, this);
        leftText = view.findViewById(R.id.tvLeft);
        rightText = view.findViewById(R.id.tvRight);
        // line and inflatedLine point at the same divider view, so either name reaches it
        // afterwards.
        inflatedLine = line = view.findViewById(R.id.viewLine);
        contentLayout = findViewById(R.id.llContent);
        leftImage = view.findViewById(R.id.imgLeft);
        editRight = findViewById(R.id.edRight);
        centerTextView = findViewById(R.id.tvCenter);
        rootLayout = findViewById(R.id.llRoot);
        contentLengthText = findViewById(R.id.tvContentLength);
        rightImage = findViewById(R.id.imgRight);
        verticalLine = findViewById(R.id.ivVerticalLine);
        // Pushes the attribute-derived text and colours onto the children; a null string shows as
        // empty text.
        leftText.setText(leftString);
        leftText.setTextColor(leftTextColor);
        rightText.setText(rightString);
        editRight.setText(initialText);
        centerTextView.setText(initialText);
        leftText.setMinWidth(leftTextMinWidth);
        //调整EditText边距
        LayoutParams editParam = (LayoutParams) editRight.getLayoutParams();
        // Only the left margin is replaced; the layout's top, right and bottom margins are kept.
        editParam.setMargins(editMarginLeft, editParam.topMargin, editParam.rightMargin, editParam.bottomMargin);
        //调整EditText左内边距
        editRight.setPadding(editPaddingLeft, editRight.getPaddingTop(), editRight.getPaddingRight(), editRight.getPaddingBottom());
        //是否单行
        if (isSingle)
            rightText.setSingleLine();
        // 如果显示竖线
        if (isShowVerticalLine)
            verticalLine.setVisibility(View.VISIBLE);
        // 颜色
        rightText.setTextColor(rightTextColor);
        editRight.setHint(hint);
        //限定EditText最大长度
        InputFilter[] filters = new InputFilter[1];
        // setFilters replaces any filters the layout declared, so this LengthFilter is the only
        // one on the field, and typed or pasted text beyond maxLength characters is cut.
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editRight.setFilters(filters);
        //内容padding
        contentLayout.setPadding(contentPadding, contentPaddingVertical, contentPadding, contentPaddingVertical);

        // The divider gets a fresh MATCH_PARENT params object with a fixed height of 2 pixels,
        // replacing whatever the layout set.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                2);
        // Example: with linePadding 20px, isLineToEnd gives margins (20, 0, 0, 0) so the line
        // reaches the right edge; otherwise (20, 0, 20, 0) insets it on both sides.
        if (isLineToEnd)
            params.setMargins(linePadding, 0, 0, 0);
        else
            params.setMargins(linePadding, 0, linePadding, 0);
        line.setLayoutParams(params);
        //判断是否可编辑
        if (isEdit) {
            // In edit mode the right text shows only when showRightEdit is set; outside edit mode
            // the edit field is hidden and the right text always shows.
            if (showRightEdit) {
                rightText.setVisibility(View.VISIBLE);
            } else {
                rightText.setVisibility(View.GONE);
            }
            editRight.setVisibility(View.VISIBLE);
            // The XML input type is applied only when one was given, so the default TYPE_NULL
            // leaves the layout's own input type in place.
            if (inputType != EditorInfo.TYPE_NULL) {
                editRight.setInputType(inputType);
            }
            if (isSingle)
                editRight.setSingleLine();
        } else {
            rightText.setVisibility(View.VISIBLE);
            editRight.setVisibility(View.GONE);
        }
        // Images are switched to visible only when a drawable was given; otherwise they keep the
        // visibility set in the layout.
        if (rightDrawable != null) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageDrawable(rightDrawable);
        }
        line.setVisibility(isShowLine ? VISIBLE : GONE);
        if (leftDrawable != null) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(leftDrawable);
        }
    }

    public TextView getTvCenter() {
        return centerTextView;
    }

    public TextView getTvRight() {
        return rightText;
    }

    /**
     * visible is a boxed Boolean that the if unboxes, so a null argument throws a
     * NullPointerException.
     */
    public void setContentLengthVisible(Boolean visible) {
        if (visible) {
            contentLengthText.setVisibility(VISIBLE);
        } else {
            contentLengthText.setVisibility(GONE);
        }
    }

    /**
     * Re-enables the field and drops its focus; the null check guards against editRight not being
     * bound yet.
     */
    public void clearEditFocus() {
        if (editRight != null) {
            editRight.setEnabled(true);
            editRight.clearFocus();
        }
    }

    public EditText getEdRight() {
        return editRight;
    }

    public String getCenterText() {
        return centerTextView.getText().toString();
    }

    public void setCenterText(String centerText) {
        this.centerTextView.setText(centerText);
    }

    /**
     * Keeps the field in step with the view, so rightString holds the last value set, while
     * getRightString reads the view rather than this field.
     */
    public void setRightString(String rightString) {
        this.rightString = rightString;
        if (rightText != null)
            this.rightText.setText(rightString);
    }

    public String getEditText() {
        return editRight.getText().toString();
    }

    /**
     * Also updates initialText, then places the cursor after the last character so typing
     * continues at the end; for empty text the selection step is skipped.
     */
    public void setEditText(String editText) {
        this.initialText = editText;
        if (editRight != null) {
            this.editRight.setText(editText);
            if (this.editRight.getText() != null && this.editRight.getText().toString().length() > 0) {
                this.editRight.setSelection(this.editRight.getText().toString().length());
            }
        }
    }

    public void setTvRightOnClickListener(OnClickListener onClick) {
        rightText.setOnClickListener(onClick);
    }

    public void setIvRightOnClickListener(OnClickListener onClick) {
        rightImage.setOnClickListener(onClick);
    }

    public void setShowLine(boolean isShow) {
        line.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike initView, this shows the image even for a null drawable, leaving an empty image view
     * visible.
     */
    public void setRightDrawable(Drawable drawable) {
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageDrawable(drawable);
    }

    /**
     * In edit mode the field is made non-focusable and non-selectable so a tap fires the listener
     * instead of taking input focus, and clearEditFocus drops any focus it already had. Outside
     * edit mode the edit field is hidden, so the listener goes on the whole row.
     */
    public void setEdRightOnclickListener(OnClickListener onClickListener) {
        if (isEdit) {
            editRight.setFocusable(false);
            editRight.setFocusableInTouchMode(false);
            editRight.setLongClickable(false);
            editRight.setTextIsSelectable(false);
            clearEditFocus();
            editRight.setOnClickListener(onClickListener);
        } else {
            this.setOnClickListener(onClickListener);
        }
    }

    public String getRightString() {
        return rightText.getText().toString();
    }

    /**
     * Replaces the whole filter array, so this overrides the limit set in initView and drops any
     * other filters on the field.
     */
    public void setEditMaxLength(int editMaxLength) {
        //限定EditText最大长度
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(editMaxLength);
        editRight.setFilters(filters);
    }
}
