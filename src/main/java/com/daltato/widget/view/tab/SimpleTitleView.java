/*
 * A vertical tab with a 24 dp icon above an 11 sp title. The pressed flag selects both the icon
 * and the text colour in refresh, which runs on construction and after setStyle and setPress. The
 * fields are public, so writing them directly changes nothing on screen until the next refresh.
 */
package com.daltato.widget.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * One tab of the bottom bar: an icon above its title. Pressed, it shows the pressed icon and the
 * selected text colour; otherwise the normal ones.
 */
public class SimpleTitleView extends LinearLayout {

    public final ImageView iconView;
    public final TextView titleView;
    public int normalIcon;
    public int pressedIcon;
    /**
     * Read by refresh; set it through setPress so that the view updates.
     */
    public boolean pressed;

    public SimpleTitleView(Context context) {
        this(context, null);
    }

    public SimpleTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        // 24 dp in pixels, e.g. 48 at density 2.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(iconView, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    public void setStyle(@DrawableRes int normalIcon, @DrawableRes int pressedIcon) {
        this.normalIcon = normalIcon;
        this.pressedIcon = pressedIcon;
        refresh();
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setPress(boolean pressed) {
        this.pressed = pressed;
        refresh();
    }

    public boolean isPress() {
        return pressed;
    }

    private void refresh() {
        int icon = pressed ? pressedIcon : normalIcon;
        // 0 means no icon was given, e.g. before setStyle, and leaves the current image in place.
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        // The text colour follows pressed even when no icon is set.
        titleView.setTextColor(ContextCompat.getColor(getContext(),
                pressed ? R.color.main_tab_text_selected : R.color.main_tab_text_normal));
    }
}
