/*
 * Base binding for a key tab that holds a label TextView and two variables, a selection flag and a
 * KeyTabModel. Each variable has an abstract setter left to implementations.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennoto.rentalcars.dataprovider.KeyTabModel;

public abstract class KeyTabBinding extends ViewDataBinding {
    public final static int NO_ID;
    public final TextView labelView;

    static {
        NO_ID = 0;
    }

    public KeyTabBinding(DataBindingComponent dataBindingComponent, View root, TextView labelView) {
        super((Object) dataBindingComponent, root, 0);
        this.labelView = labelView;
    }

    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean selected;

    public abstract void setSelected(@Nullable Boolean bool);

    public KeyTabModel keyTab;

    public abstract void setKeyTab(@Nullable KeyTabModel keyTabModel);
}
