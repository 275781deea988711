/*
 * Toolbar binding with no variables and no observed data: dirtyFlags is set to 1 by invalidateAll,
 * which then requests a rebind, and reset to 0 by executeBindings without writing to any view. The
 * constructor forwards its arguments to SimpleBinding unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class ToolbarBindingImpl extends SimpleBinding {
  /**
   * Pairs three view ids with slot indexes 1 to 3.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(2131362250, 1);
    VIEW_IDS.put(2131361953, 2);
    VIEW_IDS.put(2131362696, 3);
  }

  public long dirtyFlags;

  public ToolbarBindingImpl(Object component, View view, int localFieldCount) {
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
