/*
 * Declares the activity_suppliers binding: a title, a back button, sort and filter buttons, a
 * reset button, and two RecyclerViews, each with its own header text. There are no variables;
 * callers get an instance from the static inflate or bind methods, which use the default
 * DataBindingComponent, and then fill the lists themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_suppliers: the views and variables that callers reach.
 */
public abstract class SuppliersBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RecyclerView airportList;
    @NonNull
    public final RecyclerView nonAirportList;
    @NonNull
    public final MaterialButton resetButton;
    @NonNull
    public final TextView airportHeader;
    @NonNull
    public final TextView nonAirportHeader;
    @NonNull
    public final TextView sortButton;
    @NonNull
    public final TextView filterButton;

    protected SuppliersBinding(DataBindingComponent bindingComponent, View root, TextView titleText, ImageView backButton, RecyclerView airportList, RecyclerView nonAirportList, MaterialButton resetButton, TextView airportHeader, TextView nonAirportHeader, TextView sortButton, TextView filterButton) {
        // 0 local fields: nothing observable is watched, so these views change only when the
        // caller updates them.
        super((Object) bindingComponent, root, 0);
        this.titleText = titleText;
        this.backButton = backButton;
        this.airportList = airportList;
        this.nonAirportList = nonAirportList;
        this.resetButton = resetButton;
        this.airportHeader = airportHeader;
        this.nonAirportHeader = nonAirportHeader;
        this.sortButton = sortButton;
        this.filterButton = filterButton;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static SuppliersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_suppliers, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing attachToParent true adds the root to parent during inflation.
     */
    @NonNull
    public static SuppliersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_suppliers, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SuppliersBinding bind(@NonNull View view) {
        return (SuppliersBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_suppliers);
    }
}
