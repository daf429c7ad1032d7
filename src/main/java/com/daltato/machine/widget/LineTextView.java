/*
 * Form row with a title on the left and a value on the right, configured from XML attributes.
 * readAttributes fills the fields. initView inflates one of two layouts depending on editMode,
 * looks up the title, value, divider, edit field, counter, icon and arrow views, then styles them.
 * In edit mode boldTitle makes the value view editable and shows a length counter. Otherwise
 * boldTitle switches the value display from a plain TextView to the ClickGetFocusEditText.
 * getRightString and setRightString read and write whichever value view exists.
 */
package com.daltato.machine.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltato.machine.R;

import resource.ResourceUtils;

public class LineTextView extends LinearLayout {
    public TextView titleView;
    public TextView rightTextView;
    public View dividerView;
    public boolean boldTitle;//标题字段加粗
    /**
     * Applied to the edit field only when nonzero, so 0 keeps the layout's input type.
     */
    public int inputType;
    /**
     * Limit applied to the edit field through a LengthFilter in the non-edit layout.
     */
    public int maxLength;
    public Drawable iconDrawable;
    public ClickGetFocusEditText editText;
    public int horizontalPadding;
    public LinearLayout rightContainer;
    public int dividerMargin;
    public boolean dividerVisible;
    public boolean editMode;
    public TextView counterView;
    public LinearLayout editContainer;
    public String hint;//右侧文字为空时提示
    public boolean singleLine;//右侧textview设为单行显示
    public boolean titleWrapContent;//标题内容占空间需要的大小
    public ImageView leftIconView;
    public ImageView arrowView;
    public boolean showArrow;//右侧是否显示一个向右的箭头

    /**
     * Static accessors that the counter's TextWatcher uses to reach this row's views.
     */
    public static TextView getContentView(LineTextView v) {
        return v.rightTextView;
    }

    public static TextView getCounterView(LineTextView v) {
        return v.counterView;
    }


    public LineTextView(Context context) {
        super(context);
        // Without attributes every configuration field keeps its Java default of false, 0 or null,
        // so the non-edit layout is used.
        initView(context);
    }


    public LineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView(context);
    }


    public LineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView(context);
    }

    public final void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        Resources resources = getResources();
        // obtainAttributes reads only the attributes written on the tag, without theme or style
        // defaults.
        TypedArray ta = resources.obtainAttributes(attrs, R.styleable.LineTextView);

        iconDrawable = ta.getDrawable(3);

        title = ta.getString(6);
        titleColor = ta.getColor(7, ResourceUtils.getColor(2131099770));

        rightText = ta.getString(10);
        rightTextColor = ta.getColor(11, ResourceUtils.getColor(2131099761));

        horizontalPadding = ta.getDimensionPixelSize(1, (int) ResourceUtils.getDimension(2131165306));
        dividerMargin = ta.getDimensionPixelSize(9, 0);
        dividerVisible = ta.getBoolean(17, true);

        editMode = ta.getBoolean(16, false);

        boldTitle = ta.getBoolean(15, false);

        hint = ta.getString(13);
        inputType = ta.getInt(14, 0);

        singleLine = ta.getBoolean(18, false);

        titleWrapContent = ta.getBoolean(0, false);

        // Defaults to 1000000 when the attribute is absent.
        maxLength = ta.getInteger(20, 1000000);
        showArrow = ta.getBoolean(19, false);
        ta.recycle();
    }

    public final void initView(Context context) {
        View view;
        //默认样式设置
        if (editMode) {
            view = LayoutInflater.from(context).inflate(2131558846, this);
        } else {
            view = LayoutInflater.from(context).inflate(2131558845, this);
        }
        titleView = view.findViewById(2131363055);
        rightTextView = view.findViewById(2131363098);
        // inflate with a non-null root returns that root, so findViewById on this and on view
        // search the same tree.
        dividerView = findViewById(2131363229);
        rightContainer = (LinearLayout) findViewById(2131362403);
        leftIconView = view.findViewById(2131362271);
        editText = findViewById(2131362095);
        editContainer = (LinearLayout) findViewById(2131362425);
        counterView = findViewById(2131363010);
        arrowView = view.findViewById(2131362279);

        titleView.setText(title);
        titleView.setTextColor(titleColor);
        if (titleWrapContent) {
            // Inside a LinearLayout subclass, new LayoutParams resolves to
            // LinearLayout.LayoutParams.
            titleView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The value text is set in both modes; in non-edit mode it is also copied into the edit
        // field below.
        rightTextView.setText(rightText);

        if (editMode) {
            rightTextView.setHint(hint);
            // In edit mode boldTitle means editable: bold title, visible counter and an enabled
            // value view. Without it the value view is disabled and cannot take focus by touch.
            if (boldTitle) {
                titleView.getPaint().setFakeBoldText(true);
                counterView.setVisibility(VISIBLE);
                rightTextView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Shows the current length over a fixed 500, so 42 characters gives
                        // 42/500. The text set above came before this watcher was added, so it is
                        // not counted until the next change.
                        getCounterView(LineTextView.this).setText(getContentView(LineTextView.this).getText().length() + "/" + 500);
                    }
                });
                rightTextView.setEnabled(true);
            } else {
                rightTextView.setEnabled(false);
                rightTextView.setFocusableInTouchMode(false);
                rightTextView.clearFocus();
            }
            // Padding goes on the edit container in this mode and on the right container in the
            // other mode.
            editContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        } else {
            if (singleLine) {
                rightTextView.setSingleLine();
            }
            rightTextView.setTextColor(rightTextColor);
            editText.setHint(hint);
            // Filters also apply to setText, so besides limiting typing this truncates the
            // rightText set just below.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
            editText.setText(rightText);
            rightContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
            params.setMargins(dividerMargin, 0, dividerMargin, 0);
            dividerView.setLayoutParams(params);

            //依照需求是否设置不可编辑
            if (boldTitle) {
                rightTextView.setVisibility(GONE);
                editText.setVisibility(VISIBLE);
                // 0 means no type was given, which keeps the layout's own input type.
                if (inputType != 0) {
                    editText.setInputType(inputType);
                }
                titleView.getPaint().setFakeBoldText(true);
            } else {
                rightTextView.setVisibility(VISIBLE);
                editText.setVisibility(GONE);
            }
            if (showArrow) {
                // Only ever shown here; otherwise the arrow keeps its visibility from the layout.
                arrowView.setVisibility(VISIBLE);
            }
        }


        // Runs for both layouts, so each layout needs to contain the divider view.
        dividerView.setVisibility(dividerVisible ? VISIBLE : GONE);
        // The left icon appears only when a drawable was given; otherwise its layout visibility
        // stands.
        if (iconDrawable != null) {
            leftIconView.setVisibility(VISIBLE);
            leftIconView.setImageDrawable(iconDrawable);
        }
    }


    /**
     * Set from attributes in readAttributes; setRightString also updates rightText.
     */
    public String title;
    public int titleColor;
    public String rightText;
    public int rightTextColor;


    public EditText getEdRight() {
        return editText;
    }

    public String getRightString() {
        // When the edit field exists it is read even if hidden; setRightString keeps it in step
        // with the plain value view.
        if (editText == null) {
            return rightTextView.getText().toString();
        }
        return editText.getText().toString();
    }

    public TextView getTvRight() {
        return rightTextView;
    }

    public void setEdRightOnclickListener(OnClickListener listener) {
        // With editing turned off the edit field passes touches through, so taps reach this row's
        // click listener. editText must exist in the current layout.
        editText.setCanEdit(false);
        setOnClickListener(listener);
    }

    public void setRightString(String text) {
        this.rightText = text;
        // The null checks let this work with either layout.
        if (editText != null) {
            editText.setText(text);
        }
        if (rightTextView != null) {
            rightTextView.setText(text);
        }
    }
}
