// Stand-in for PickerView's OnDismissListener (not served by any registry): told when a picker built by PickerBuilder closes.
package app.picker;

public interface OnDismissListener {

    void onDismiss(Object o);
}
