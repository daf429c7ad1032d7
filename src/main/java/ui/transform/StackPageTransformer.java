/*
 * Scales pages between minScale and maxScale by their distance from the current page and shifts
 * them horizontally, correcting positions for the pager's left padding. The padding ratio and page
 * width are measured on the first transform that sees nonzero values and are then cached in
 * fields. The pager must therefore be laid out first, and later size changes are not picked up.
 * offsetX adds an extra horizontal shift that grows over the outer half of each side.
 */
package ui.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class StackPageTransformer implements ViewPager.PageTransformer {

    public ViewPager viewPager;
    public float translation = 0, pageWidth = 0, paddingOffset = 0;
    public float minScale = 0.9f;
    public float maxScale = 1f;
    public int offsetX;

    public StackPageTransformer(ViewPager viewpager) {
        viewPager = viewpager;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        float offsetPosition = position;

        if (paddingOffset == 0) {
            float paddingLeft = viewPager.getPaddingLeft();
            float paddingRight = viewPager.getPaddingRight();
            // Converts left padding into page units. For example, 60 padding on each side of a
            // 720-wide pager gives 60/600 = 0.1, so a page at position 0.1 is treated as centered.
            float wrh = paddingLeft / (viewPager.getMeasuredWidth() - paddingLeft - paddingRight);
            paddingOffset = wrh;
        }
        offsetPosition -= paddingOffset;

        if (pageWidth == 0) {
            pageWidth = view.getWidth();
            // A shift that closes the gap left by scaling. With width 600, maxScale 1 and minScale
            // 0.9, it is 600*0.1/2 = 30.
            translation = pageWidth * (2 - maxScale - minScale) / 2;
        }
        if (offsetPosition <= -1.0F) {
            view.setTranslationX(translation + offsetX);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        } else if (offsetPosition <= 1.0f) {
            // Scale falls off linearly: at offset ±0.5 it is 0.9 + 0.1*0.5 = 0.95 with the
            // defaults, and at ±1 it is 0.9.
            float tempScale = Math.abs(1.0F - Math.abs(offsetPosition));
            tempScale = (maxScale - minScale) * tempScale;
            float translationOffset = (offsetPosition) * -translation;
            // Past half a page, the offsetX share grows linearly, from zero at ±0.5 to the full
            // offsetX at ±1.
            if (offsetPosition <= -0.5F) {
                view.setTranslationX(translationOffset + offsetX * (Math.abs(Math.abs(offsetPosition) - 0.5F)) / 0.5f);
            } else if (offsetPosition <= 0) {
                view.setTranslationX(translationOffset);
            } else if (offsetPosition >= 0.5F) {
                view.setTranslationX(translationOffset - offsetX * (Math.abs(Math.abs(offsetPosition) - 0.5F)) / 0.5f);
            } else {
                view.setTranslationX(translationOffset);
            }
            view.setScaleX(minScale + tempScale);
            view.setScaleY(minScale + tempScale);
        } else {
            // Pages more than one page to the right stay at minimum scale, shifted left by
            // translation plus offsetX.
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setTranslationX(-translation - offsetX);
        }
    }

}
