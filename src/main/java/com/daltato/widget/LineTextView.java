/*
 * Builds a labelled row in one of two layouts chosen by the isLarge attribute. The normal layout
 * mirrors a one-line field: a left label, right text or an EditText, optional icons, and a
 * divider. The large layout uses the right TextView as a multi-line area with a hint and, when
 * editable, a live character counter. The constructors read attributes before initView, because
 * isLarge, isEdit and the sizes decide which layout is inflated and how the views are set up.
 * After build, the setters change text, icon, divider and click handling without switching layout.
 */
package com.daltato.widget;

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

import base.ui.kit.utils.DisplayUtil;
import core.common.utils.ui.ResourceHelper;

import java.util.regex.Pattern;

public class LineTextView extends LinearLayout {

    public LinearLayout rootLayout;
    public ImageView rightImage;
    public EditText rightEditText;
    public TextView rightTextView;
    public TextView contentLengthText;

    public LinearLayout contentLayout;
    public ImageView leftImage;
    /**
     * Label view whose makeBold method is called when isBold is set.
     */
    public AverageTextView leftTextView;

    /**
     * 线的组件
     */
    public View lineView;
    public View lineViewSecond;

    /**
     * 属性值
     */

    //右边
    public Drawable rightDrawable;
    /**
     * Side length in pixels given to the right icon, applied only in the normal layout when a
     * right drawable exists; the default is 12dp.
     */
    public int rightDrawableSize;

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

    //是否拉大显示
    public boolean isLarge;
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
     * When true, initView calls makeBold on the left label.
     */
    public boolean isBold;

    public LineTextView(Context context) {
        super(context);
        Pattern.compile("[\u4e00-\u9fa5]+");
        initView(context);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Pattern.compile("[\u4e00-\u9fa5]+");
        readAttributes(context, attrs);
        initView(context);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Pattern.compile("[\u4e00-\u9fa5]+");
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Null attrs return early, so isLarge stays false and the normal layout is used.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null){
            return;
        }
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.LineTextView);

        leftDrawable = typedArray.getDrawable(R.styleable.LineTextView_lineTextView_DrawableLeft);
        rightDrawable = typedArray.getDrawable(R.styleable.LineTextView_lineTextView_DrawableRight);

        leftString = typedArray.getString(R.styleable.LineTextView_lineTextView_LeftString);
        leftTextColor = typedArray.getColor(R.styleable.LineTextView_lineTextView_LeftTextColor, ResourceHelper.INSTANCE.getColor(context,R.color.colorTextBlack));

        rightString = typedArray.getString(R.styleable.LineTextView_lineTextView_RightString);
        rightTextColor = typedArray.getColor(R.styleable.LineTextView_lineTextView_RightTextColor, ResourceHelper.INSTANCE.getColor(context,R.color.colorPrimary));
        contentPadding = typedArray.getDimensionPixelSize(R.styleable.LineTextView_lineTextView_ContentPadding, DisplayUtil.INSTANCE.dp2px(context,16.0F));

        //下划线的左右边距
        linePadding = typedArray.getDimensionPixelSize(R.styleable.LineTextView_lineTextView_LinePadding, 0);
        //是否显示线，默认显示
        isShowLine = typedArray.getBoolean(R.styleable.LineTextView_lineTextView_isShowLine, true);
        //是否拉大
        isLarge = typedArray.getBoolean(R.styleable.LineTextView_lineTextView_isLarge, false);
        //是否可编辑，默认不能编辑
        isEdit = typedArray.getBoolean(R.styleable.LineTextView_lineTextView_isEdit, false);

        hint = typedArray.getString(R.styleable.LineTextView_lineTextView_hint);
        inputType = typedArray.getInt(R.styleable.LineTextView_lineTextView_inputType, 0);
        //是否单行输入
        isSingle = typedArray.getBoolean(R.styleable.LineTextView_lineTextView_isSingle, false);
        maxLength = typedArray.getInteger(R.styleable.LineTextView_lineTextView_max_length, 1000000);

        isBold = typedArray.getBoolean(R.styleable.LineTextView_lineTextView_text_isBold, false);
        rightDrawableSize = typedArray.getDimensionPixelSize(R.styleable.LineTextView_lineTextView_DrawableRightSize, DisplayUtil.INSTANCE.dp2px(context,12.0F));
        typedArray.recycle();
    }

    /**
     * isLarge must be known here, because it picks the inflated layout and also which of the two
     * setup branches below runs.
     */
    public final void initView(Context context) {
        View contentView;
        if (isLarge) {
            contentView = LayoutInflater.from(context).inflate(R.layout.widget_view_line_text_large,this);
        }else {
            contentView = LayoutInflater.from(context).inflate(R.layout.widget_view_line_text, this);
        }

        leftTextView = contentView.findViewById(R.id.atvLeft);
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
        if (isBold){
            leftTextView.makeBold();
        }
        leftTextView.setTextColor(leftTextColor);

        rightTextView.setText(rightString);

        // In the large layout the TextView is the input field. It takes the hint, and in edit mode
        // it also shows the counter and at least 4 lines.
        if (isLarge){
            rightTextView.setHint(hint);
            if(isEdit){
                contentLengthText.setVisibility(View.VISIBLE);
                rightTextView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The counter is rebuilt after every change; 12 characters show "12/500".
                        // The 500 is only shown, because no LengthFilter is set in this branch.
                        contentLengthText.setText(rightTextView.getText().length() + "/500");
                    }
                });
                rightTextView.setEnabled(true);
                rightTextView.setMinLines(4);
            }else {
                // In the read-only large layout the field is disabled and cannot take focus from
                // touch.
                rightTextView.setEnabled(false);
                rightTextView.setFocusableInTouchMode(false);
                rightTextView.clearFocus();
            }
            // The large layout pads rootLayout instead of contentLayout and keeps the divider's
            // XML params.
            rootLayout.setPadding(contentPadding, 0, contentPadding, 0);
        }else {
            //单行显示
            if (isSingle) {
                // isSingle applies only to the TextView here, not to the EditText.
                rightTextView.setSingleLine();
            }
            rightTextView.setTextColor(rightTextColor);
            rightEditText.setHint(hint);

            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            rightEditText.setFilters(filters);
            // The text is set after the filter, so an overlong initial value is cut; with a
            // maxLength of 5, "abcdefg" shows "abcde".
            rightEditText.setText(rightString);

            contentLayout.setPadding(contentPadding, 0, contentPadding, 0);

            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
            lineParams.setMargins(linePadding, 0, linePadding, 0);
            lineView.setLayoutParams(lineParams);

            if (isEdit) {
                rightTextView.setVisibility(GONE);
                rightEditText.setVisibility(VISIBLE);
                // An inputType of 0 means the attribute was absent, so the layout's input type is
                // kept.
                if (inputType != 0) {
                    rightEditText.setInputType(inputType);
                }
            } else {
                rightTextView.setVisibility(VISIBLE);
                rightEditText.setVisibility(GONE);
            }

            if (null != rightDrawable){
                rightImage.setVisibility(VISIBLE);
                rightImage.setImageDrawable(rightDrawable);

                // The cast needs the icon's parent in the layout to be a LinearLayout, or it
                // throws ClassCastException.
                LayoutParams layoutParams = (LayoutParams) rightImage.getLayoutParams();
                layoutParams.height = rightDrawableSize;
                layoutParams.width = rightDrawableSize;
                rightImage.setLayoutParams(layoutParams);
            }
        }

        // Applies in both layouts; the default from the attributes is to show the divider.
        lineView.setVisibility(isShowLine ? VISIBLE : GONE);

        if (leftDrawable != null) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(leftDrawable);
        }
    }

    public EditText getEdRight() {
        return rightEditText;
    }

    /**
     * In the normal layout, returns the EditText's text whenever that view exists, even when it is
     * hidden. The large layout returns the multi-line field's text.
     */
    public String getRightString() {
        return (rightEditText == null || isLarge) ? rightTextView.getText().toString() : rightEditText.getText().toString();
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
     * setOnClickListener makes the EditText clickable again after setClickable(false), so a tap on
     * the field calls the listener without focusing it. The listener is also set on the whole row,
     * so in edit mode the field and the row both call it.
     */
    public void setEdRightOnclickListener(OnClickListener listener) {
        if (isEdit) {
            rightEditText.setFocusable(false);
            rightEditText.setClickable(false);
            rightEditText.setFocusableInTouchMode(false);
            rightEditText.setLongClickable(false);
            rightEditText.setTextIsSelectable(false);
            rightEditText.setOnClickListener(listener);
            setOnClickListener(listener);
        } else {
            setOnClickListener(listener);
        }
    }

    public void setRightDrawable(Drawable rightDrawable) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageDrawable(rightDrawable);
    }

    /**
     * Unlike setRightString in LineNormalTextView, this one requests no focus change.
     */
    public void setRightString(String rightString) {
        this.rightString = rightString;
        if (null != rightEditText) {
            rightEditText.setText(rightString);
        }
        if (null != rightTextView) {
            rightTextView.setText(rightString);
        }
    }

    /**
     * Only visibility changes, so in the normal layout the 2px height and margins set in initView
     * stay.
     */
    public void setShowLine(boolean isShowLine) {
        lineView.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
    }
}
