/*
 * Base binding holding a text view and a divider view, both marked Nullable, with a static bind
 * that attaches an existing view tree through the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennoto.rentalcars.R;

public abstract class SimpleTextBinding extends ViewDataBinding {
    public static final int NO_ID;
    @Nullable
    public final TextView textView;
    @Nullable
    public final View dividerView;

    static {
        NO_ID = 0;
    }

    public SimpleTextBinding(DataBindingComponent dataBindingComponent, View root, TextView textView, View view) {
        super((Object) dataBindingComponent, root, 0);
        this.textView = textView;
        this.dividerView = view;
    }

    public static SimpleTextBinding bind(View view) {
        // Binds against calendar_day_layout; the cast needs that layout's binding to be a
        // SimpleTextBinding.
        return (SimpleTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.calendar_day_layout);
    }
}
