/*
 * Concrete action-row binding with no bound variables. Its dirty flag only records a full
 * invalidation, and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ActionRowLayoutBinding extends ActionRowBinding {


    /**
     * Maps two keys to slot indexes 1 and 2; this class never reads the map itself.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    public ActionRowLayoutBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull TextView textView, @NonNull View view) {
        super(dataBindingComponent, root, textView, view);
    }

    /**
     * Starts at 0, so hasPendingBindings reports false until invalidateAll sets it to 1.
     * executeBindings puts it back to 0.
     */
    public long mDirtyFlags;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362091, 1);
        viewIdMap.put(2131361924, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    /**
     * Returns true for every id and stores nothing, so a caller cannot tell an unknown variable
     * from an accepted one.
     */
    @Override
    public final boolean setVariable(int i, @Nullable Object o) {
        return true;
    }
}
