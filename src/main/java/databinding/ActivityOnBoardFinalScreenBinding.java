/*
 * Gives typed access to closeButton, an image view, and startButton, a MaterialButton, in the
 * activity_on_boarding_end layout. The two inflate overloads build that layout's views with the
 * default binding component, and bind attaches to views already inflated from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for activity_on_boarding_end: the views and variables that callers reach.
 */
public abstract class ActivityOnBoardFinalScreenBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final MaterialButton startButton;

    protected ActivityOnBoardFinalScreenBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView closeButton, MaterialButton startButton) {
        // Zero local fields: nothing in this binding is observed for changes.
        super((Object) bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.startButton = startButton;
    }

    @NonNull
    public static ActivityOnBoardFinalScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_on_boarding_end, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnBoardFinalScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the layout parameters for the root, and attachToParent decides whether
        // the root is also added to it.
        return inflateInternal(inflater, R.layout.activity_on_boarding_end, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnBoardFinalScreenBinding bind(@NonNull View view) {
        // The cast holds only for a view whose layout is activity_on_boarding_end.
        return (ActivityOnBoardFinalScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_on_boarding_end);
    }
}
