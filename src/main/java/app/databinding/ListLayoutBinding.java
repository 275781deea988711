/*
 * List row binding with no variables. The constructor forwards an arrow icon, a tab icon and four
 * text views to the base. invalidateAll sets dirty bit 1 and schedules a rebind, and
 * executeBindings just clears that bit without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

public final class ListLayoutBinding extends ListLayoutBindingBase {


    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * The views are passed in the order arrow icon, tab icon, button tab, date, display tab and
     * title, and the base receives them positionally.
     */
    public ListLayoutBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull ImageView arrowIcon,
                             @NonNull AppCompatImageView tabIcon,
                             @NonNull TextView buttonTab, @NonNull TextView displayDate, @NonNull TextView displayTab,
                             @NonNull TextView displayTitle) {
        super(dataBindingComponent, root, arrowIcon, tabIcon, buttonTab, displayDate, displayTab, displayTitle);
    }

    /**
     * Zero after construction; invalidateAll raises it to 1 and executeBindings resets it.
     */
    public long mDirtyFlags;
    static {
        // Twelve distinct keys map one-to-one onto slot indexes 1 through 12; this class does not
        // read the map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362163, 1);
        viewIdMap.put(2131362164, 2);
        viewIdMap.put(2131362165, 3);
        viewIdMap.put(2131362772, 4);
        viewIdMap.put(2131362186, 5);
        viewIdMap.put(2131362480, 6);
        viewIdMap.put(2131362580, 7);
        viewIdMap.put(2131362583, 8);
        viewIdMap.put(2131362596, 9);
        viewIdMap.put(2131362607, 10);
        viewIdMap.put(2131362608, 11);
        viewIdMap.put(2131362166, 12);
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
     * Accepts every id and keeps no value.
     */
    @Override
    public final boolean setVariable(int i, @Nullable Object o) {
        return true;
    }
}
