/*
 * Finds the search field and region list of activity_region with mapBindings and exposes them as
 * fields; there are no variables or bound expressions. The static helpers inflate or bind through
 * the library's default DataBindingComponent, and the public constructor maps an existing root
 * view. Every binding pass only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_region.
 */
public class ActivityRegionBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchField;

    @NonNull
    public final RecyclerView regionList;


    @NonNull
    public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the root itself.
        return inflateInternal(inflater, R.layout.activity_region, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, the parent only supplies layout parameters.
        return inflateInternal(inflater, R.layout.activity_region, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegionBinding bind(@NonNull View view) {
        // Builds this binding for a view already inflated from activity_region.
        return (ActivityRegionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_region);
    }

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.search_field, 1);
        viewsWithIds.put(R.id.region_list, 2);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityRegionBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root ConstraintLayout, 1 is search_field and 2 is region_list, as
        // set in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private ActivityRegionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has anything to report.
        super((Object) bindingComponent, root, 0);
        this.searchField = (EditText) bindings[1];
        this.regionList = (RecyclerView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root so the library can find this binding from the view.
        setRootTag(root);
        // Leaves one pending pass, which only clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Clearing the bits is the whole pass, leaving hasPendingBindings false.
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
