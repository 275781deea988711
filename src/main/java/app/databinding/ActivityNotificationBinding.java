/*
 * Supplies ActivityOnBoardingNotificationBinding with the allow, enable and skip buttons of
 * activity_notification. It has no variables and binds no expressions. The constructor passes the
 * views it receives straight to the superclass, and each binding pass only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.R;
import databinding.ActivityOnBoardingNotificationBinding;

/**
 * Maps layout activity_notification onto ActivityOnBoardingNotificationBinding.
 */
public class ActivityNotificationBinding extends ActivityOnBoardingNotificationBinding {
    /**
     * Maps layout ids to binding slots; the slot numbers are not consecutive.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.skip_button, 1);
        viewsWithIds.put(R.id.allow_button, 2);
        viewsWithIds.put(R.id.enable_button, 6);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityNotificationBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView allowButton, MaterialButton enableButton, TextView skipButton) {
        // Does not call invalidateAll; dirtyFlags starts at -1, so hasPendingBindings reports true
        // until the first pass.
        super(bindingComponent, root, allowButton, enableButton, skipButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This single bit only marks a pending pass.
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
            // Clearing the bits is all a pass does, after which hasPendingBindings returns false.
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
