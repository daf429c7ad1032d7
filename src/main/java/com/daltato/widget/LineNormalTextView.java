/*
 * Builds a settings-style row from a layout: an optional left icon and label, a right value shown
 * either as read-only text or as an EditText, an optional right icon, and a divider line below.
 * The constructors read XML attributes into the public fields, and initView then looks up the
 * inflated views and applies those fields, so readAttributes has to run first. Whether the row can
 * be edited is chosen once, at build time, through isEdit; the methods that follow update the
 * right text, the divider and the click handling on the views that already exist.
 */
package com.daltato.widget;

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

import base.ui.kit.utils.DisplayUtil;
import core.common.utils.ui.ResourceHelper;

public class LineNormalTextView extends LinearLayout {
    public LinearLayout rootLayout;
    public ImageView rightImage;
    public EditText rightEditText;
    public TextView rightTextView;
    /**
     * Hidden or shown only through setContentLengthVisible; nothing in this class sets its text.
     */
    public TextView contentLengthText;

    public LinearLayout contentLayout;
    public ImageView leftImage;
    public TextView leftTextView;

    /**
     * 线的组件
     */
    public View lineView;
    /**
     * Looked up with the same id and root as lineView, so it refers to the same view.
     */
    public View lineViewSecond;

    /**
     * 属性值
     */

    //右边
    public Drawable rightDrawable;

    //左边
    public Drawable leftDrawable;
    public String leftString;
    public int leftTextColor;

    //右边
    public String rightString;
    public int rightTextColor;

    //两边的padding
    public int contentPadding;
    //线两边的边距
    public int linePadding;
    //是否显示线
    public boolean isShowLine;

    //是否可以编辑
    public boolean isEdit;

    //是否单行
    public boolean isSingle;

    //hint提示文字
    public String hint;

    //输入类型
    public int inputType;

    //最大长度
    public int maxLength = 1000000;

    /**
     * readAttributes is skipped. Padding and colors stay 0, isShowLine is false so the line is
     * hidden, and maxLength keeps its default of no practical limit.
     */
    public LineNormalTextView(Context context) {
        super(context);
        initView(context);
    }

    public LineNormalTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public LineNormalTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Null attrs return early. Without the attributes, the divider is shown, the row cannot be
     * edited, the content padding is 16dp and the right text uses colorPrimary.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null){
            return;
        }
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.LineNormalTextView);

        leftDrawable = typedArray.getDrawable(R.styleable.LineNormalTextView_lineNormalTextView_DrawableLeft);
        rightDrawable = typedArray.getDrawable(R.styleable.LineNormalTextView_lineNormalTextView_DrawableRight);

        leftString = typedArray.getString(R.styleable.LineNormalTextView_lineNormalTextView_LeftString);
        leftTextColor = typedArray.getColor(R.styleable.LineNormalTextView_lineNormalTextView_LeftTextColor, ResourceHelper.INSTANCE.getColor(context,R.color.colorTextBlack));

        rightString = typedArray.getString(R.styleable.LineNormalTextView_lineNormalTextView_RightString);
        rightTextColor = typedArray.getColor(R.styleable.LineNormalTextView_lineNormalTextView_RightTextColor, ResourceHelper.INSTANCE.getColor(context,R.color.colorPrimary));
        contentPadding = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_ContentPadding, DisplayUtil.INSTANCE.dp2px(context,16.0F));

        //下划线的左右边距
        linePadding = typedArray.getDimensionPixelSize(R.styleable.LineNormalTextView_lineNormalTextView_LinePadding, 0);
        //是否显示线，默认显示
        isShowLine = typedArray.getBoolean(R.styleable.LineNormalTextView_lineNormalTextView_isShowLine, true);
        //是否可编辑，默认不能编辑
        isEdit = typedArray.getBoolean(R.styleable.LineNormalTextView_lineNormalTextView_isEdit, false);

        hint = typedArray.getString(R.styleable.LineNormalTextView_lineNormalTextView_hint);
        inputType = typedArray.getInt(R.styleable.LineNormalTextView_lineNormalTextView_inputType, 0);
        //是否单行输入
        isSingle = typedArray.getBoolean(R.styleable.LineNormalTextView_lineNormalTextView_isSingle, false);
        // Becomes the EditText's LengthFilter limit; the default of 1000000 leaves input in effect
        // unlimited.
        maxLength = typedArray.getInteger(R.styleable.LineNormalTextView_lineNormalTextView_max_length, 1000000);
        typedArray.recycle();
    }

    /**
     * inflate attaches the layout to this view and returns this view, so lookups through
     * contentView and through this find the same children.
     */
    public final void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.widget_view_line_normal_text, this);

        leftTextView = contentView.findViewById(R.id.tvLeft);
        rightTextView = contentView.findViewById(R.id.tvRight);
        lineView = findViewById(R.id.viewLine);
        lineViewSecond = contentView.findViewById(R.id.viewLine);
        contentLayout = findViewById(R.id.llContent);
        leftImage = contentView.findViewById(R.id.imgLeft);
        rightEditText = findViewById(R.id.edRight);
        rootLayout = findViewById(R.id.llRoot);
        contentLengthText = findViewById(R.id.tvContentLength);
        rightImage = findViewById(R.id.imgRight);


        leftTextView.setText(leftString);
        leftTextView.setTextColor(leftTextColor);

        rightTextView.setText(rightString);
        // Both right views get the same text, and isEdit below decides which one is visible.
        rightEditText.setText(rightString);

        //单行显示
        if (isSingle) {
            rightTextView.setSingleLine();
        }
        rightTextView.setTextColor(rightTextColor);
        rightEditText.setHint(hint);

        // The filter is installed after the setText above, so the initial rightString is not cut.
        // Later setText calls, including those from setRightString, pass through it.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        rightEditText.setFilters(filters);

        contentLayout.setPadding(contentPadding, 0, contentPadding, 0);

        // Replaces the divider's XML params with a 2px-high line that fills the width less
        // linePadding on each side.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
        lineParams.setMargins(linePadding, 0, linePadding, 0);
        lineView.setLayoutParams(lineParams);

        // Editable rows show the EditText and hide the TextView. An inputType of 0 means the
        // attribute was absent, so the layout's own input type is kept.
        if (isEdit) {
            rightTextView.setVisibility(GONE);
            rightEditText.setVisibility(VISIBLE);
            if (inputType != 0) {
                rightEditText.setInputType(inputType);
            }
            if (isSingle) {
                rightEditText.setSingleLine();
            }

        } else {
            rightTextView.setVisibility(VISIBLE);
            rightEditText.setVisibility(GONE);
        }

        // When no drawable is given, the icon keeps whatever visibility the layout gives it.
        if (null != rightDrawable){
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageDrawable(rightDrawable);
        }
        lineView.setVisibility(isShowLine ? VISIBLE : GONE);

        if (leftDrawable != null) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(leftDrawable);
        }
    }

    //设置edittext失去焦点
    public void resetEditFocus() {
        // Enabling before clearFocus leaves the field usable, while the focus moves away from it.
        if (rightEditText != null) {
            rightEditText.setEnabled(true);
            rightEditText.clearFocus();
        }
    }

    public EditText getEdRight() {
        return rightEditText;
    }

    public String getRightString() {
        // rightEditText is found at build time, so this normally returns the EditText's text even
        // when the row is not editable; setRightString keeps both views in step.
        return (rightEditText == null) ? rightTextView.getText().toString() : rightEditText.getText().toString();
    }

    public TextView getTvRight() {
        return rightTextView;
    }

    public void setContentLengthVisible(Boolean isVisible) {
        if (isVisible) {
            contentLengthText.setVisibility(View.VISIBLE);
        } else {
            contentLengthText.setVisibility(View.GONE);
        }
    }

    /**
     * In edit mode the EditText becomes a click target that cannot take focus, so a tap opens no
     * keyboard and calls the listener instead. Rows that cannot be edited put the listener on the
     * whole row.
     */
    public void setEdRightOnclickListener(OnClickListener listener) {
        if (isEdit) {
            rightEditText.setFocusable(false);
            rightEditText.setFocusableInTouchMode(false);
            rightEditText.setLongClickable(false);
            rightEditText.setTextIsSelectable(false);
            resetEditFocus();
            rightEditText.setOnClickListener(listener);
        } else {
            setOnClickListener(listener);
        }
    }

    public void setRightDrawable(Drawable rightDrawable) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageDrawable(rightDrawable);
    }

    /**
     * Updates the field and both views, then asks contentLayout for focus so that the EditText
     * does not keep it.
     */
    public void setRightString(String rightString) {
        this.rightString = rightString;
        if (null != rightEditText) {
            rightEditText.setText(rightString);
        }
        if (null != rightTextView) {
            rightTextView.setText(rightString);
        }
        contentLayout.requestFocus();
    }

    /**
     * Changes only visibility; the margins set in initView stay as they are.
     */
    public void setShowLine(boolean isShowLine) {
        lineView.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
    }
}
