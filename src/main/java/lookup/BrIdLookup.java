/*
 * Maps binding variable ids to their names. Ids that are never put, such as 2 to 6, are absent and
 * read back as null.
 */
package lookup;

import android.util.SparseArray;

/**
 * The name of each binding variable id that the bindings use, for DataBinderMapperImpl.
 */
public class BrIdLookup {
    public static final SparseArray<String> keys = new SparseArray<String>(4);

    static {
        keys.put(0, "_all");
        keys.put(1, "ads");
        keys.put(7, "selected");
        // the bindings give id 8 to their single model variable (keyTab, locationModel, offer,
        // option, viewModel)
        keys.put(8, "model");
    }
}
