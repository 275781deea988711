/*
 * Concrete binding for the action-button views that binds no data, so its only state is one dirty
 * bit. invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public final class ActionButtonBindingImpl extends ActionButtonBinding {
  /**
   * Pairs seven view ids with slot indexes 1 to 7.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362221, 1);
    sViewsWithIds.put(2131362223, 2);
    sViewsWithIds.put(2131362231, 3);
    sViewsWithIds.put(2131362715, 4);
    sViewsWithIds.put(2131362716, 5);
    sViewsWithIds.put(2131362708, 6);
    sViewsWithIds.put(2131361920, 7);
  }

  /**
   * Only bit 0x1 is ever set; any nonzero value means a rebind is pending.
   */
  public long mDirtyFlags;

  public ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, MaterialButton actionButton,
      AppCompatImageView iconView, ImageView imageView, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, actionButton, iconView, imageView, titleText, subtitleText);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object anyVar0, int fieldId) {
    // No fields are observed, so no change can mark the binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is reported as set, though nothing is stored.
    return true;
  }
}
