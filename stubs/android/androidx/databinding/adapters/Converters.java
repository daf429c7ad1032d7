// Stand-in for the androidx.databinding runtime (not served by any registry): turns a colour int into a drawable of that colour.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
