// Stand-in for PickerView (not served by any registry): told the index a WheelView settles on after the user scrolls it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
