// Stands in for androidx.databinding.DataBinderMapperImpl, the merged mapper that the Android
// build generates in an app with data binding (no annotation processor runs here). It merges the
// app's own mapper, com.zennoto.rentalcars.DataBinderMapperImpl, which is looked up by name so
// that this runtime does not depend on the app's classes.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.zennoto.rentalcars.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            // A missing app mapper fails here at run time, not at build time.
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binding mapper " + APP_MAPPER, e);
        }
    }
}
