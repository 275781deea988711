/*
 * Exposes the getStartedButton view of the activity_welcome layout and three ways to obtain a
 * binding for it. Both inflate overloads create the views from that layout with the default
 * binding component, while bind wraps views that already exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_welcome: the views and variables that callers reach.
 */
public abstract class ActivityFirstScreenBinding extends ViewDataBinding {
    /**
     * Filled by the constructor and final, so it always points at the view of the bound layout.
     */
    @NonNull
    public final TextView getStartedButton;

    protected ActivityFirstScreenBinding(DataBindingComponent bindingComponent, View root, TextView getStartedButton) {
        // The 0 tells ViewDataBinding there are no observed fields to track.
        super((Object) bindingComponent, root, 0);
        this.getStartedButton = getStartedButton;
    }

    @NonNull
    public static ActivityFirstScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller places the returned root itself.
        return inflateInternal(inflater, R.layout.activity_welcome, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFirstScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_welcome, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFirstScreenBinding bind(@NonNull View view) {
        return (ActivityFirstScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_welcome);
    }
}
