/*
 * Binds item_class onto ClassRadioBinding, passing the single radio button to the superclass and
 * keeping it again in radioButton. No variables or observed fields exist, so a rebind only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennoto.rentalcars.R;

/**
 * Maps layout item_class onto ClassRadioBinding.
 */
public class ItemClassBinding extends ClassRadioBinding {
    /**
     * The static block adds nothing, so this map stays empty.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
    }

    @NonNull
    public final RadioButton radioButton;

    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ItemClassBinding(DataBindingComponent bindingComponent, View root, RadioButton rbClass) {
        super(bindingComponent, root, rbClass);
        // Keeps the same RadioButton that went to the superclass, under this name.
        this.radioButton = rbClass;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit used, as the layout has no variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings, since dirtyFlags starts at -1.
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
            // Cleared under the lock so a concurrent invalidateAll afterwards is kept.
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
