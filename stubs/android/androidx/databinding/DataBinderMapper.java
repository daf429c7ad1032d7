// Stand-in for the androidx.databinding runtime (not served by any registry): maps a layout id and its inflated root views to the binding class built for that layout.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root tag "layout/<name>_0", or 0 when this mapper does not know it. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers whose layouts this one relies on; they are merged with it. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
