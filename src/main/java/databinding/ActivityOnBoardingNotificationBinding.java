/*
 * Holds the three views of the activity_notification layout that callers use: allowButton, which
 * is an image view, enableButton, a MaterialButton, and skipButton, a plain TextView. A binding is
 * obtained by inflating that layout, alone or into a parent, or by binding views already made from
 * it, always with the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_notification: the views and variables that callers reach.
 */
public abstract class ActivityOnBoardingNotificationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView allowButton;
    @NonNull
    public final MaterialButton enableButton;
    @NonNull
    public final TextView skipButton;

    protected ActivityOnBoardingNotificationBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView allowButton, MaterialButton enableButton, TextView skipButton) {
        // Passes 0 observed fields, so no bound variable changes are watched.
        super((Object) bindingComponent, root, 0);
        this.allowButton = allowButton;
        this.enableButton = enableButton;
        this.skipButton = skipButton;
    }

    @NonNull
    public static ActivityOnBoardingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and attachToParent false.
        return inflateInternal(inflater, R.layout.activity_notification, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnBoardingNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_notification, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnBoardingNotificationBinding bind(@NonNull View view) {
        // The cast holds only when view was inflated from activity_notification.
        return (ActivityOnBoardingNotificationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_notification);
    }
}
