// Stand-in for the androidx.databinding runtime (not served by any registry): the entry mapper DataBindingUtil uses, merging the app's mapper com.daltato.machine.DataBinderMapperImpl and its dependencies.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {

    /** The app module's mapper, loaded by name since this runtime is built apart from the app. */
    static final String APP_MAPPER = "com.daltato.machine.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the app's data binder mapper " + APP_MAPPER, e);
        }
    }
}
