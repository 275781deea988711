/*
 * Base binding that holds an ImageView and a TextView and can inflate the region_item layout into
 * a new binding through the default component.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.zennoto.rentalcars.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final ImageView imageView;


    public final TextView textView;

    static {
        NO_ID = 0;
    }

    public IconTextBinding(DataBindingComponent dataBindingComponent, View root, ImageView imageView, TextView textView) {
        super((Object) dataBindingComponent, root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflateInternal inflates region_item, attaches the root to parent when attachToParent is
        // true, and returns the binding created for that layout. Its return type is inferred, so a
        // different binding class for that layout throws ClassCastException here.
        return inflateInternal(inflater, R.layout.region_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
