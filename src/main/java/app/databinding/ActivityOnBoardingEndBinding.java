/*
 * Supplies ActivityOnBoardFinalScreenBinding with the close and start buttons of
 * activity_on_boarding_end. It has no variables or expressions, so a binding pass only clears the
 * dirty bits. The constructor hands both views straight to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.R;
import databinding.ActivityOnBoardFinalScreenBinding;

/**
 * Maps layout activity_on_boarding_end onto ActivityOnBoardFinalScreenBinding.
 */
public class ActivityOnBoardingEndBinding extends ActivityOnBoardFinalScreenBinding {
    /**
     * Maps layout ids to binding slots 1 and 5.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.close_button, 1);
        viewsWithIds.put(R.id.start_button, 5);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityOnBoardingEndBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView closeButton, MaterialButton startButton) {
        // Does not call invalidateAll; the -1 start of dirtyFlags keeps hasPendingBindings true
        // until the first pass.
        super(bindingComponent, root, closeButton, startButton);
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
            // Clearing the bits is the whole pass here.
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
