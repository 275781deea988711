/*
 * Binds the currency picker layout: a search field, a no-results text and the currency list, plus
 * a CurrencyViewModel variable kept in mViewModel. Get an instance through inflate or bind. Set
 * the model with setViewModel, which the concrete binding implements. Read it with getViewModel,
 * which returns null before a model is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennoto.rentalcars.R;
import currency.viewmodel.CurrencyViewModel;

/**
 * Binding for activity_currency: the views and variables that callers reach.
 */
public abstract class CurrencyBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchField;
    @NonNull
    public final TextView noResults;
    @NonNull
    public final RecyclerView currencyList;
    @Nullable
    protected CurrencyViewModel mViewModel;

    protected CurrencyBinding(DataBindingComponent bindingComponent, View root, EditText searchField, TextView noResults, RecyclerView currencyList) {
        // Zero observable local fields are registered, so this binding tracks no observable value
        // inside the model.
        super((Object) bindingComponent, root, 0);
        this.searchField = searchField;
        this.noResults = noResults;
        this.currencyList = currencyList;
    }

    @Nullable
    public CurrencyViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CurrencyViewModel viewModel);

    @NonNull
    public static CurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so layout params on the root tag are
        // ignored until the caller adds the root to a container.
        return inflateInternal(inflater, R.layout.activity_currency, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_currency, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CurrencyBinding bind(@NonNull View view) {
        // The layout id tells DataBindingUtil which binding to build for view, and the result is
        // cast to this type.
        return (CurrencyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_currency);
    }
}
