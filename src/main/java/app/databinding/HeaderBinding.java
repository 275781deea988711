/*
 * Base binding holding one TextView, with a static bind that attaches an existing view tree to its
 * binding through the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennoto.rentalcars.R;

public abstract class HeaderBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final TextView textView;

    static {
        NO_ID = 0;
    }

    public HeaderBinding(DataBindingComponent dataBindingComponent, View root, TextView textView) {
        super((Object) dataBindingComponent, root, 0);
        this.textView = textView;
    }

    public static HeaderBinding bind(View view) {
        // Binds against the calender_flight_month layout; the cast holds only when that layout's
        // binding is a HeaderBinding.
        return (HeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.calender_flight_month);
    }
}
