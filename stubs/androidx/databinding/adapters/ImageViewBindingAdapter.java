// Stands in for androidx.databinding.adapters.ImageViewBindingAdapter (data binding adapters,
// served by no registry): the setter that bindings use for android:src with a drawable.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
