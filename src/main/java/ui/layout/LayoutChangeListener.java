/*
 * Reacts to layout changes with behaviour picked by kind. For any kind but 0, target is a
 * CarItemAdapter whose AnchoredDrawable is resized to match its anchor view after each layout
 * pass.
 */
package ui.layout;

import android.graphics.Rect;
import android.view.View;

import adapter.CarAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import drawable.AnchoredDrawable;

import items.CarItemAdapter;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                ((BottomAppBar.Behavior) this.target).getClass();
                throw null;
            default:
                // Keeps the drawable's bounds in step with the visible anchor view.
                CarAdapter adapter = (CarItemAdapter) this.target;
                View view = adapter.anchorView;
                // Zero is View.VISIBLE, so an INVISIBLE or GONE anchor leaves the drawable's
                // bounds as they were.
                if (view.getVisibility() == 0) {
                    AnchoredDrawable anchored = adapter.anchoredDrawable;
                    if (anchored != null) {
                        Rect rect = new Rect();
                        // getDrawingRect uses the view's own coordinates plus its scroll offset,
                        // not the layout values passed in. For example, an unscrolled view of 200
                        // by 80 gives (0, 0, 200, 80).
                        view.getDrawingRect(rect);
                        anchored.setBounds(rect);
                        anchored.updateAnchor(view, null);
                        break;
                    } else {
                        break;
                    }
                }
                break;
        }
    }
}
