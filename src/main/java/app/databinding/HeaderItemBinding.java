/*
 * Header binding with no variables. invalidateAll sets dirty bit 1 and requests a rebind, and
 * executeBindings only clears that bit, so binding writes to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class HeaderItemBinding extends HeaderBinding {


    /**
     * One key maps to slot index 1; the class itself never reads the map.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    public HeaderItemBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull TextView textView) {
        super(dataBindingComponent, root, textView);
    }

    /**
     * Zero after construction, since this constructor does not call invalidateAll, so
     * hasPendingBindings starts out false.
     */
    public long mDirtyFlags;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131361925, 1);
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

    @Override
    public final boolean setVariable(int i, @Nullable Object o) {
        // Every id is reported as accepted and the value is discarded.
        return true;
    }
}
