/*
 * Binds the search screen layout to typed view fields. The static inflate and bind methods create
 * the binding through the data binding runtime, and the constructor takes the eight views that
 * carry ids from the slots listed in viewsWithIds. The remaining methods track rebind requests in
 * dirtyFlags. The layout has no variables or expressions, so the flag only records that
 * invalidateAll ran, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_search_main.
 */
public class ActivitySearchMainBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final ConstraintLayout clLoader;
    @NonNull
    public final View progressOverlay;
    @NonNull
    public final RecyclerView rvKeyTabs;
    @NonNull
    public final RecyclerView rvAds;
    @NonNull
    public final Button filterButton;
    @NonNull
    public final TextView emptyState;


    @NonNull
    public static ActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container; the default binding component is used.
        return inflateInternal(inflater, R.layout.activity_search_main, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_search_main, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchMainBinding bind(@NonNull View view) {
        // Casts the runtime's result, so view is expected to be the root of an inflated
        // activity_search_main.
        return (ActivitySearchMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search_main);
    }

    /**
     * Maps each view id to its slot in the array that mapBindings builds. Slot 0 is the root, so
     * these slots run from 1 to 8 and the array needs 9 entries.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.recycler_view, 1);
        viewsWithIds.put(R.id.shimmer_layout, 2);
        viewsWithIds.put(R.id.cl_loader, 3);
        viewsWithIds.put(R.id.progress_overlay, 4);
        viewsWithIds.put(R.id.rv_key_tabs, 5);
        viewsWithIds.put(R.id.rv_ads, 6);
        viewsWithIds.put(R.id.filter_button, 7);
        viewsWithIds.put(R.id.empty_state, 8);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivitySearchMainBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Asks mapBindings for 9 slots: the root in slot 0 plus the highest index in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    private ActivitySearchMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.shimmerLayout = (ShimmerFrameLayout) bindings[2];
        this.clLoader = (ConstraintLayout) bindings[3];
        this.progressOverlay = (View) bindings[4];
        this.rvKeyTabs = (RecyclerView) bindings[5];
        this.rvAds = (RecyclerView) bindings[6];
        this.filterButton = (Button) bindings[7];
        this.emptyState = (TextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings, scheduled by requestRebind,
        // runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is assigned rather than ORed in, because bit 0 is the only flag this
            // binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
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
        // Reads and clears the flags under the same lock that invalidateAll uses. A request made
        // after the read is therefore kept for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
