/*
 * Holds the TextView and a second row view of a bound layout. Its static bind attaches an already
 * inflated view tree to a binding through the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennoto.rentalcars.R;

public abstract class ActionRowBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final TextView textView;

    static {
        NO_ID = 0;
    }

    public ActionRowBinding(DataBindingComponent dataBindingComponent, View root, TextView textView, View view) {
        // The zero tells ViewDataBinding to watch no observable local fields, so no field-change
        // listener is registered.
        super((Object) dataBindingComponent, root, 0);
        this.textView = textView;
        this.rowView = view;
    }

    public final View rowView;

    public static ActionRowBinding bind(View view) {
        // Looks up the calender_flight_day layout. The cast succeeds only if the binding made for
        // that layout is an ActionRowBinding; otherwise it throws ClassCastException.
        return (ActionRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.calender_flight_day);
    }
}
