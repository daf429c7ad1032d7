/*
 * Icon-and-label widget that builds the icon and text views in code and adds them to a container
 * from an inflated layout. layoutMode arranges them: 0 puts the icon left of the text, 1 above, 2
 * right and 3 below, with iconSpacing as the gap. readAttributes fills the fields first, and
 * initView builds and styles the views and then applies any initial selected state. setSelect
 * swaps in whichever selected icon and text exist, sets the colour, and reports the new state to
 * the listener.
 */
package com.daltato.machine.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltato.machine.R;

import app.density.ScreenUtils;

import resource.ResourceUtils;

import app.validate.InputValidator;

public class ImageTextViewNew extends LinearLayout {
    public ImageView iconView;
    public int layoutMode;//图文方式
    public int normalTextColor;//文本正常颜色
    public int selectedTextColor;//文本选中颜色
    public int textSize;//文本大小
    public String text;
    public String selectedText;
    public Drawable icon;
    public Drawable selectedIcon;
    public boolean selected;
    /**
     * iconSize and iconSpacing are pixel values.
     */
    public int iconSize;
    public int iconSpacing;
    public TextView textView;
    /**
     * Compared with Gravity.LEFT in initView; any other value centres the container in both
     * directions.
     */
    public int iconGravity;
    public OnSelectStatusChangeListener onSelectStatusChangeListener;


    public ImageTextViewNew(Context context) {
        super(context);
        initView(context);
    }


    public ImageTextViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView(context);
    }


    public ImageTextViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView(context);
    }

    public final void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        Resources resources = getResources();
        TypedArray ta = resources.obtainAttributes(attrs, R.styleable.ImageTextView);
        // Both colours default to the same resource, so selection changes the colour only when the
        // selected-colour attribute is set.
        normalTextColor = ta.getColor(15, ResourceUtils.getColor(2131099772));
        selectedTextColor = ta.getColor(17, ResourceUtils.getColor(2131099772));
        // The default is 14sp converted to pixels, which matches the COMPLEX_UNIT_PX used in
        // initView.
        textSize = ta.getDimensionPixelSize(19, ScreenUtils.spToPx(14f));
        text = ta.getString(20);
        selectedText = ta.getString(18);
        icon = ta.getDrawable(14);
        selectedIcon = ta.getDrawable(16);
        // An initial selected state from XML is applied at the end of initView through setSelect.
        selected = ta.getBoolean(13, false);
        iconSize = ta.getDimensionPixelSize(11, ScreenUtils.dpToPx(24f));
        iconSpacing = ta.getDimensionPixelSize(10, ScreenUtils.dpToPx(2f));
        // Defaults to 0 (icon then text, side by side). A value outside 0 to 3 still adds the text
        // before the icon but sets no margin.
        layoutMode = ta.getInteger(12, 0);
        // The default 4 differs from Gravity.LEFT, so by default the container is centred in its
        // parent.
        iconGravity = ta.getInteger(9, 4);
        ta.recycle();
    }

    public final void initView(Context context) {
        // Only the container is taken from this layout; the icon and text views are created here
        // and added to it.
        View view = LayoutInflater.from(context).inflate(2131558843, this);

        iconView = new ImageView(context);
        // The same params object is changed by setMargins below, and because it is already set on
        // iconView, those margins take effect without setting it again.
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconView.setLayoutParams(iconLayoutParams);

        textView = new TextView(context);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setSingleLine(true);
        textView.setLayoutParams(textLayoutParams);
        LinearLayout container = view.findViewById(2131362425);
        // These are RelativeLayout params, so the rules only apply if the container's parent in
        // the inflated layout is a RelativeLayout.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LEFT only centres the container vertically, which leaves it at the parent's left edge;
        // any other gravity centres it both ways.
        if (iconGravity == Gravity.LEFT) {
            containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        container.setLayoutParams(containerParams);

        // Modes 1 and 3 stack the views vertically with children centred horizontally; other modes
        // keep the container's orientation from the layout.
        if (layoutMode == 1 || layoutMode == 3) {
            container.setGravity(Gravity.CENTER_HORIZONTAL);
            container.setOrientation(LinearLayout.VERTICAL);
        }

        // Child order decides the icon's side: modes 0 and 1 add it first (left or top), and the
        // other modes add it second.
        if (layoutMode == 0 || layoutMode == 1) {
            container.addView(iconView);
            container.addView(textView);
        } else {
            container.addView(textView);
            container.addView(iconView);
        }

        // The margin sits on the icon's side facing the text; for example, mode 2 puts iconSpacing
        // on the icon's left because the text comes before it.
        if (layoutMode == 0) {//左右
            iconLayoutParams.setMargins(0, 0, iconSpacing, 0);
        } else if (layoutMode == 1) {//上下
            iconLayoutParams.setMargins(0, 0, 0, iconSpacing);
        } else if (layoutMode == 2) {//右左
            iconLayoutParams.setMargins(iconSpacing, 0, 0, 0);
        } else if (layoutMode == 3) {//下上
            iconLayoutParams.setMargins(0, iconSpacing, 0, 0);
        }
        textView.setText(text);
        textView.setTextColor(normalTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        iconView.setImageDrawable(icon);
        // Runs after both views exist because setSelect touches them; it also checks the listener,
        // which is still null at this point.
        if (selected) {
            setSelect(true);
        }
    }

    //设为选中还是非选中状态
    public void setSelect(boolean select) {
        this.selected = select;
        if (selected) {
            // A missing selected icon or empty selected text leaves the current one showing, so
            // only selected values that were given are swapped in.
            if (selectedIcon != null) {
                iconView.setImageDrawable(selectedIcon);
            }
            if (InputValidator.instance.isNotEmpty(selectedText)) {
                textView.setText(selectedText);
            }
            textView.setTextColor(selectedTextColor);
        } else {
            // Deselecting always restores all three normal values.
            iconView.setImageDrawable(icon);
            textView.setText(text);
            textView.setTextColor(normalTextColor);
        }
        // Fires on every setSelect call, including one that repeats the current state.
        if (onSelectStatusChangeListener != null) {
            onSelectStatusChangeListener.onStatusChanged(selected);
        }
    }

    public void setTextString(String text) {
        // setSelect later restores text or selectedText, which replaces this value.
        textView.setText(text);
    }

    public boolean isSelect() {
        return selected;
    }

    public void setOnSelectStatusChangeListener(OnSelectStatusChangeListener onSelectStatusChangeListener) {
        this.onSelectStatusChangeListener = onSelectStatusChangeListener;
    }

    public interface OnSelectStatusChangeListener {
        void onStatusChanged(boolean selectStatus);
    }

    public void setImgIconVisible(boolean visible){
        // Uses GONE rather than INVISIBLE, so the hidden icon and its margin stop taking space and
        // the text shifts over.
        iconView.setVisibility(visible?VISIBLE:GONE);
    }
}
