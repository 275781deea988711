/*
 * Base binding for a selectable option row that holds an icon, a selection indicator view and a
 * value TextView. It also holds the OptionModel that implementations set through the abstract
 * setOption.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennoto.rentalcars.dataprovider.OptionModel;

public abstract class OptionBinding extends ViewDataBinding {
    public final static int NO_ID;
    public final ImageView iconView;


    public final View selectedView;


    public final TextView valueView;

    static {
        NO_ID = 0;
    }

    /**
     * The parameters map in order to iconView, selectedView and valueView.
     */
    public OptionBinding(DataBindingComponent dataBindingComponent, View root, ImageView imageView, View view, TextView textView) {
        super((Object) dataBindingComponent, root, 0);
        iconView = imageView;
        selectedView = view;
        valueView = textView;
    }



    public abstract void setOption(@Nullable OptionModel optionModel);

    public OptionModel option;
}
