/*
 * Holds the views of the ad_layout layout that callers reach by field: an arrow icon, a tab icon
 * and four text views. It declares no variables, and its constructor tells ViewDataBinding there
 * are no observable fields to track.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ad_layout: the views that keep a field, and no variables.
 */
public abstract class ListLayoutBindingBase extends ViewDataBinding {
    public final ImageView arrowIcon;

    public final AppCompatImageView tabIcon;

    public final TextView buttonTab;

    public final TextView displayDate;

    public final TextView displayTab;

    public final TextView displayTitle;

    public ListLayoutBindingBase(DataBindingComponent dataBindingComponent, View root, ImageView arrowIcon,
                                 AppCompatImageView tabIcon, TextView buttonTab, TextView displayDate,
                                 TextView displayTab, TextView displayTitle) {
        // The Object cast selects the ViewDataBinding constructor taking the component as a plain
        // object; 0 creates no field listeners.
        super((Object) dataBindingComponent, root, 0);
        this.arrowIcon = arrowIcon;
        this.tabIcon = tabIcon;
        this.buttonTab = buttonTab;
        this.displayDate = displayDate;
        this.displayTab = displayTab;
        this.displayTitle = displayTitle;
    }
}
