/*
 * Holds the views of the activity_login layout for direct use. It has no variables and binds no
 * expressions, so every pass only clears the dirty bits. Instances come from the static inflate
 * and bind helpers, which use the library's default DataBindingComponent, or from the public
 * constructor, which takes the views already found.
 */
package app.databinding;

import android.util.SparseIntArray;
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
 * Binding for activity_login.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout firstOptionLayout;
    @NonNull
    public final ConstraintLayout secondOptionLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView titleText;


    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // itself.
        return inflateInternal(inflater, R.layout.activity_login, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, the parent only supplies layout parameters and the root is
        // returned unattached.
        return inflateInternal(inflater, R.layout.activity_login, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // The layout id tells the library which binding class to build for the given view.
        return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }

    /**
     * Maps layout ids to binding slots for four of the named views.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.title_text, 1);
        viewsWithIds.put(R.id.terms_text, 6);
        viewsWithIds.put(R.id.first_option_layout, 9);
        viewsWithIds.put(R.id.second_option_layout, 10);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout firstOptionLayout, ConstraintLayout secondOptionLayout, ConstraintLayout rootLayout, TextView termsText, TextView titleText) {
        // The last argument is the number of observed fields; it is zero here, which is why
        // onFieldChange always returns false.
        super((Object) bindingComponent, root, 0);
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.rootLayout = rootLayout;
        this.termsText = termsText;
        this.titleText = titleText;
    }

    /**
     * The constructor never calls this; dirtyFlags starts at -1, so hasPendingBindings stays true
     * until the first pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This single bit only marks that a pass is pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits is the whole pass, which leaves hasPendingBindings
            // false afterwards.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
