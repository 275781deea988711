/*
 * Concrete category-card binding with no data to bind: onFieldChange reports no change,
 * setVariable accepts any id, and executeBindings only clears the dirty flag. invalidateAll sets
 * bit 0x1 and requests a rebind, which hasPendingBindings reports until executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public final class CategoryCardBindingImpl extends CategoryCardBinding {
  /**
   * Pairs ten view ids with slot indexes 1 to 10.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362253, 1);
    sViewsWithIds.put(2131362220, 2);
    sViewsWithIds.put(2131362716, 3);
    sViewsWithIds.put(2131362025, 4);
    sViewsWithIds.put(2131362017, 5);
    sViewsWithIds.put(2131362696, 6);
    sViewsWithIds.put(2131362015, 7);
    sViewsWithIds.put(2131362692, 8);
    sViewsWithIds.put(2131361797, 9);
    sViewsWithIds.put(2131362558, 10);
  }

  /**
   * Zero when nothing is pending, 0x1 after invalidateAll.
   */
  public long mDirtyFlags;

  public CategoryCardBindingImpl(DataBindingComponent bindingComponent, View root, MaterialCardView cardView,
      ImageView iconView, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, cardView, iconView, contentLayout, titleText, subtitleText);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object anyVar0, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Cleared under the same lock that invalidateAll and hasPendingBindings take, so all three
      // see one consistent value.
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
    // Returns true for any id without storing the variable.
    return true;
  }
}
