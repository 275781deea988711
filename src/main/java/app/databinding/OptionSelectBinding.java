/*
 * Shows one OptionModel as an icon and a value text. setOption stores the model, sets dirty bit 1
 * and schedules a rebind, and setVariable routes id 8 to it. executeBindings reads the selection
 * flag and display value, picks one of two drawables by that flag, and writes both views whenever
 * bit 1 or the invalidation bit 2 is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennoto.rentalcars.dataprovider.OptionModel;


public final class OptionSelectBinding extends OptionBinding {


    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * This constructor does not call invalidateAll, so mDirtyFlags stays 0 and nothing is bound
     * until setOption or invalidateAll runs.
     */
    public OptionSelectBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull ImageView imageView,
                               @NonNull View view, @NonNull TextView textView) {
        super(dataBindingComponent, root, imageView, view, textView);
    }

    public long mDirtyFlags;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362199, 3);
    }

    @Override
    public final void setOption(@Nullable OptionModel option) {
        this.option = option;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Uses id 8, the same id setVariable accepts for the option.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean selected = null;
        String valueDisplay = null;
        OptionModel option = this.option;
        Drawable selectionIcon = null;
        if ((3 & j) != 0) {
            if (option != null) {
                selected = option.getSelected();
                valueDisplay = option.getValueDisplay();
            }

            // safeUnbox turns a null flag into false. A null option or a null getSelected
            // therefore both show the unselected icon, and a null option also passes null text.
            boolean javaLangBooleanUnboxedSelected = ViewDataBinding.safeUnbox(selected);

            if ((j & 3) != 0) {
                // The extra bits mark the chosen branch (8 for selected, 4 for not) in the local
                // copy only; the mask-3 test below ignores them.
                j |= javaLangBooleanUnboxedSelected ? 8 : 4;
            }
            // Example: if getSelected returns TRUE, the first drawable is loaded; FALSE or null
            // loads the second. Both are resolved with the icon view's context.
            selectionIcon = AppCompatResources.getDrawable(iconView.getContext(), javaLangBooleanUnboxedSelected ? 2131230935 : 2131231303);
        }


        if ((3 & j) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, selectionIcon);
            TextViewBindingAdapter.setText(this.valueView, valueDisplay);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object o) {
        boolean bind;
        if (8 == i) {
            setOption((OptionModel) o);
            bind = true;
        } else {
            bind = false;
        }
        return bind;
    }
}
