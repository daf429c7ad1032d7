package welfarekey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of MyReleaseListViewModel as its view-model key.
 */
public final class WelfareViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel";
    }
}
