/*
 * Binds a FlightLocModel into a flight destination row: name, location name and code go into three
 * text views, and the code decides whether the code view shows and which icon the image view gets.
 * setModel or setVariable store the model and set bit 0x1, invalidateAll sets 0x2, and each
 * requests a rebind. executeBindings later takes and clears the bits under the instance lock and
 * redraws the row if either bit is set. No observable fields are tracked, so edits inside a model
 * show only after another setModel or invalidateAll.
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
import com.zennoto.rentalcars.dataprovider.FlightLocModel;

/**
 * Maps layout item_flight_destination onto FlightLocItemBinding and binds its variables.
 */
public class ItemFlightDestinationBinding extends FlightLocItemBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
    }

    @NonNull
    public final TextView boundView1;
    @NonNull
    public final TextView boundView2;
    @NonNull
    public final TextView boundView3;
    @NonNull
    public final ImageView boundView4;

    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    /**
     * The four bound views are the same objects the base class receives, kept again under the
     * boundView names that executeBindings writes to. This constructor does not call
     * invalidateAll, but dirtyFlags starts at -1, so the first pass still binds.
     */
    public ItemFlightDestinationBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView iconView, TextView nameText, TextView cityText, TextView apText) {
        super(bindingComponent, root, rootLayout, iconView, nameText, cityText, apText);
        this.boundView1 = nameText;
        this.boundView2 = cityText;
        this.boundView3 = apText;
        this.boundView4 = iconView;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops a pending 0x1, which is harmless because
            // executeBindings tests 0x3.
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
        if (BR.model == variableId) {
            setModel((FlightLocModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable FlightLocModel model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
        FlightLocModel model = mModel;
        // Example: a null model, or a model whose ap is null, gives null texts, a hidden code view
        // and the city icon; ap "ABC" shows the code and the airport icon.
        if ((flags & 0x3L) != 0) {
            String name = null;
            String locationName = null;
            String ap = null;
            if (model != null) {
                name = model.getName();
                locationName = model.getLocationname();
                ap = model.getAp();
            }
            // A row with an airport code is an airport; others keep the code's space empty.
            boolean isAirport = ap != null && !ap.isEmpty();
            TextViewBindingAdapter.setText(boundView1, name);
            TextViewBindingAdapter.setText(boundView2, locationName);
            TextViewBindingAdapter.setText(boundView3, ap);
            boundView3.setVisibility(isAirport ? View.VISIBLE : View.INVISIBLE);
            boundView4.setImageResource(isAirport ? R.drawable.ic_airport : R.drawable.ic_city);
        }
    }
}
