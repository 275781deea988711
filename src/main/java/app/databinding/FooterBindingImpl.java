/*
 * Footer binding with no variables and no observed data: its only state is dirtyFlags, which
 * invalidateAll sets to 1 before requesting a rebind and executeBindings resets to 0. The
 * constructor hands the component, root view and field count to SimpleBinding unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class FooterBindingImpl extends SimpleBinding {
  /**
   * Pairs five view ids with slot indexes 1 to 5.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(2131362217, 1);
    VIEW_IDS.put(2131362231, 2);
    VIEW_IDS.put(2131362709, 3);
    VIEW_IDS.put(2131362711, 4);
    VIEW_IDS.put(2131362081, 5);
  }

  public long dirtyFlags;

  public FooterBindingImpl(Object component, View view, int localFieldCount) {
    super(component, view, localFieldCount);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any variable id is reported as set.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }
}
