/*
 * Concrete binding for the welcome layout. It passes the get-started view to
 * ActivityFirstScreenBinding and keeps one rebind flag, since the layout has no variables or
 * expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.zennoto.rentalcars.R;
import databinding.ActivityFirstScreenBinding;

/**
 * Maps layout activity_welcome onto ActivityFirstScreenBinding.
 */
public class ActivityWelcomeBinding extends ActivityFirstScreenBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The get-started view takes slot 1; slot 0 is the root.
        viewsWithIds.put(R.id.get_started_button, 1);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityWelcomeBinding(DataBindingComponent bindingComponent, View root, TextView getStartedButton) {
        // The view is supplied by the caller, so no tags are cleared and no rebind is requested
        // here; dirtyFlags stays at -1.
        super(bindingComponent, root, getStartedButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The invalidateAll bit is the only flag, so it is assigned rather than ORed in.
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
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
