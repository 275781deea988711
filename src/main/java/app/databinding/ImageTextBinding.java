/*
 * Base binding that only holds an ImageView and a TextView from its root. It adds no variables,
 * static factories or binding logic, and subclasses supply the abstract ViewDataBinding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView textView;


    public ImageTextBinding(DataBindingComponent dataBindingComponent, View root, ImageView imageView, TextView textView) {
        super((Object) dataBindingComponent, root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }
}
