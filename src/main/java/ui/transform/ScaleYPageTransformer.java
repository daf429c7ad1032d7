/*
 * Shrinks ViewPager pages vertically by their distance from center. The centered page keeps full
 * height and neighbors settle at 90%; e.g. position 0.05 gives 0.95, while 0.5 already clamps to
 * 0.9.
 */
package ui.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScaleYPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position < -1) {
            view.setScaleY( 0.9f);
        } else if (position <= 1) {

            view.setScaleY(Math.max(0.9f, 1 - Math.abs(position)));

        } else {
            view.setScaleY( 0.9f);
        }
    }
}
