/*
 * Icon-and-text binding with no variables. The constructor only forwards the two views,
 * invalidateAll marks bit 1 and schedules a rebind, and executeBindings clears the bit without
 * setting the icon or the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class IconLabelBinding extends IconTextBinding {


    /**
     * Two keys map to slot indexes 1 and 2.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    public IconLabelBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root,
                            @NonNull ImageView iconView, @NonNull TextView textView) {
        super(dataBindingComponent, root, iconView, textView);
    }

    /**
     * Starts at 0 because the constructor never invalidates, so no pass is pending until
     * invalidateAll is called.
     */
    public long mDirtyFlags;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362167, 1);
        viewIdMap.put(2131362609, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
     * Reports success for any id while ignoring the value.
     */
    @Override
    public final boolean setVariable(int i, @Nullable Object o) {
        return true;
    }
}
