// Stands in for androidx.databinding.adapters.ViewBindingAdapter (data binding adapters, served
// by no registry): the setter that bindings use for android:background.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
