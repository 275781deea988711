/*
 * Holds the bottom navigation bar and view pager of activity_main for the screen's code. There are
 * no variables and no bound expressions, so a binding pass only clears the dirty bits. The static
 * inflate and bind helpers go through the library's default DataBindingComponent, and the public
 * constructor takes the two views already found.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_main.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final ViewPager2 viewPager;


    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // itself.
        return inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, the parent only supplies layout parameters.
        return inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Builds this binding for a view already inflated from activity_main.
        return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // view_pager takes slot 1 and bottom_nav takes slot 2.
        viewsWithIds.put(R.id.view_pager, 1);
        viewsWithIds.put(R.id.bottom_nav, 2);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root, BottomNavigationView bottomNav, ViewPager2 viewPager) {
        // Zero observed fields, so onFieldChange has nothing to report.
        super((Object) bindingComponent, root, 0);
        this.bottomNav = bottomNav;
        this.viewPager = viewPager;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor never calls this; until some pass runs, the -1 start keeps
            // hasPendingBindings true.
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
            // Clearing the bits is all a pass does here.
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
