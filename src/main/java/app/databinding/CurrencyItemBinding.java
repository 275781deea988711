/*
 * Declares the typed handle for the cash_item layout, with its icon, currency name and
 * abbreviation views. CashItemBinding extends it and passes those views in. The static methods
 * inflate or bind the layout and return the result under this type, so callers need not name the
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennoto.rentalcars.R;

/**
 * Binding for cash_item: the views and variables that callers reach.
 */
public abstract class CurrencyItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView currencyView;
    @NonNull
    public final TextView abbreviationView;

    /**
     * Passes 0 to super, so no fields are observed; the three views stay fixed for the binding's
     * life.
     */
    protected CurrencyItemBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView currencyView, TextView abbreviationView) {
        super((Object) bindingComponent, root, 0);
        this.iconView = iconView;
        this.currencyView = currencyView;
        this.abbreviationView = abbreviationView;
    }

    @NonNull
    public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.cash_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.cash_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CurrencyItemBinding bind(@NonNull View view) {
        // The view is expected to be the root of a cash_item layout; the result is cast to this
        // type.
        return (CurrencyItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cash_item);
    }
}
