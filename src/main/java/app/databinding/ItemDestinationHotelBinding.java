/*
 * Binds item_destination_hotel onto DestinationItemBinding and shows a DestinationModel:
 * setDestination stores the model, marks bit 0x1 and requests a rebind, and executeBindings writes
 * the display name into boundView1 and the display type's type into boundView2. onFieldChange
 * ignores every field, so changes made inside the model show only after another setDestination or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import com.zennoto.rentalcars.dataprovider.DestinationModel;
import com.zennoto.rentalcars.dataprovider.DisplayTypeModel;

/**
 * Maps layout item_destination_hotel onto DestinationItemBinding and binds its variables.
 */
public class ItemDestinationHotelBinding extends DestinationItemBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Only the icon is recorded by id, at slot 4.
        viewsWithIds.put(R.id.icon, 4);
    }

    /**
     * boundView1 and boundView2 are the nameText and typeText given to the constructor, kept again
     * under these names for executeBindings.
     */
    @NonNull
    public final TextView boundView1;
    @NonNull
    public final TextView boundView2;

    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ItemDestinationHotelBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView icon, TextView nameText, TextView typeText) {
        super(bindingComponent, root, rootLayout, icon, nameText, typeText);
        this.boundView1 = nameText;
        this.boundView2 = typeText;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidateAll bit, above the destination bit 0x1; the mask 0x3 in
            // executeBindings accepts either.
            dirtyFlags = 0x2L;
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
        // Other variable ids return false and leave the binding unchanged.
        if (BR.destination == variableId) {
            setDestination((DestinationModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDestination(@Nullable DestinationModel destination) {
        this.mDestination = destination;
        synchronized (this) {
            // Or-ing keeps a pending invalidateAll bit, so both causes are seen by the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.destination);
        super.requestRebind();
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
        DestinationModel destination = mDestination;
        // Example: after only setDestination, flags is 0x1 and 0x1 & 0x3 is nonzero, so both texts
        // are rewritten; when neither bit is set nothing is written.
        if ((flags & 0x3L) != 0) {
            String name = null;
            String type = null;
            // A null destination leaves both strings null, so both texts are set to null.
            if (destination != null) {
                name = destination.getDisplayname();
                DisplayTypeModel displayType = destination.getDisplayType();
                // A missing display type blanks only the type text; the name is still shown.
                if (displayType != null) {
                    type = displayType.getType();
                }
            }
            TextViewBindingAdapter.setText(boundView1, name);
            TextViewBindingAdapter.setText(boundView2, type);
        }
    }
}
