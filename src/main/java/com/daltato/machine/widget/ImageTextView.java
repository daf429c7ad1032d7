/*
 * Icon-and-label widget whose look comes from XML attributes. readAttributes fills the fields,
 * then initView picks one of two layouts by vertical, finds the icon and text views, and applies
 * the normal text, colour, pixel text size, icon and a square icon size. setSelect swaps between
 * the normal and selected text, colour and icon. readAttributes must run before initView, because
 * initView only reads the fields.
 */
package com.daltato.machine.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltato.machine.R;

import app.density.ScreenUtils;

import resource.ResourceUtils;

public class ImageTextView extends LinearLayout {
    public ImageView iconView;
    public TextView textView;
    public boolean vertical;//垂直还是水平
    public int normalTextColor;//文本正常颜色
    public int selectedTextColor;//文本选中颜色
    public int textSize;//文本大小
    public String text;
    public String selectedText;
    public Drawable icon;
    public Drawable selectedIcon;
    public boolean selected;
    /**
     * Side of the square icon in pixels; when attributes are present it defaults to 20dp converted
     * by ScreenUtils.
     */
    public int iconSize;


    public ImageTextView(Context context) {
        super(context);
        // Without attributes every field keeps its Java default: vertical is false so the second
        // layout is used, text and icon are null, and iconSize is 0.
        initView(context);
    }


    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView(context);
    }


    public ImageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView(context);
    }

    public final void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        Resources resources = getResources();
        // obtainAttributes reads only attributes written on the view's tag, without theme or style
        // defaults, so defStyleAttr has no effect here.
        TypedArray ta = resources.obtainAttributes(attrs, R.styleable.ImageTextView);
        // Normal and selected colours fall back to the same resource, so the text colour changes
        // on selection only when an attribute sets it.
        normalTextColor = ta.getColor(3, ResourceUtils.getColor(2131099770));
        selectedTextColor = ta.getColor(5, ResourceUtils.getColor(2131099770));
        textSize = ta.getDimensionPixelSize(7, (int) ResourceUtils.getDimension(2131165865));
        text = ta.getString(8);
        selectedText = ta.getString(6);
        icon = ta.getDrawable(2);
        selectedIcon = ta.getDrawable(4);
        // Defaults to true, so a view declared in XML without this attribute gets the first
        // layout.
        vertical = ta.getBoolean(0, true);
        iconSize = ta.getDimensionPixelSize(1, ScreenUtils.dpToPx(20f));
        ta.recycle();
    }

    public final void initView(Context context) {
        View view;
        if (vertical) {
            view = LayoutInflater.from(context).inflate(2131558842, this);
        } else {
            view = LayoutInflater.from(context).inflate(2131558844, this);
        }
        iconView = view.findViewById(2131362270);
        textView = view.findViewById(2131363007);
        textView.setText(text);
        textView.setTextColor(normalTextColor);
        // textSize is already in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX stops it
        // from being scaled again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        iconView.setImageDrawable(icon);

        // Replaces the icon's inflated layout params with an iconSize-by-iconSize square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconView.setLayoutParams(params);

    }

    //设为选中还是非选中状态
    public void setSelect(boolean select) {
        this.selected = select;
        if (selected) {
            iconView.setImageDrawable(selectedIcon);
            // A null selectedText leaves the label empty while the view is selected.
            textView.setText(selectedText);
            textView.setTextColor(selectedTextColor);
        } else {
            iconView.setImageDrawable(icon);
            textView.setText(text);
            textView.setTextColor(normalTextColor);
        }
    }

    public void setTextString(String text) {
        // Changes only the displayed label; text and selectedText are untouched, so the next
        // setSelect call overwrites this.
        textView.setText(text);
    }
}
