/*
 * Base class for work constraint controllers. replaceSpecs keeps the ids of the WorkSpecs a
 * subclass accepts through matchesSpec, joins the tracker's set tracker.d when any match or calls
 * tracker.b otherwise, and reports the ids through notifyListener. notifyListener uses
 * isViolatedBy on a state value to send either the met ids or all ids to the listener's callback.
 */
package app.work.constraints;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ConstraintController {
    public Object currentState;
    public K1.c_2 listener;
    public final ArrayList matchingIds;
    public final M1.d_2 tracker;

    public ConstraintController(M1.d_2 tracker) {
        this.matchingIds = new ArrayList();
        this.tracker = tracker;
    }

    public abstract boolean matchesSpec(WorkSpec workSpec);

    public abstract boolean isViolatedBy(Object value);

    public final void notifyListener(K1.c_2 listener, Object value) {
        // Nothing is sent while no spec matched or no listener is set.
        if (this.matchingIds.isEmpty() || listener == null) {
            return;
        }
        // A null value, such as currentState before any state was taken from the tracker, is
        // treated as unmet and goes to the else branch.
        if (value != null && !isViolatedBy(value)) {
            final ArrayList<Object> matchingIds = this.matchingIds;
            // Both branches read listener.a while holding listener.c, so callbacks run under that
            // lock.
            synchronized (listener.c) {
                final ArrayList<String> list = new ArrayList<>();
                for (final Object next : matchingIds) {
                    if (listener.a((String) next)) {
                        Logger.get().b(K1.c_2.d, "Constraints met for " + next);
                        list.add((String) next);
                    }
                }
                final K1.b_2 callback = listener.a;
                if (callback != null) {
                    callback.e(list);
                }
            }
        } else {
            final ArrayList<Object> matchingIds2 = this.matchingIds;
            synchronized (listener.c) {
                final K1.b_2 callback = listener.a;
                if (callback != null) {
                    callback.c(matchingIds2);
                }
            }
        }
    }

    public final void replaceSpecs(final Collection collection) {
        this.matchingIds.clear();
        for (final Object next : collection) {
            if (this.matchesSpec((WorkSpec) next)) {
                this.matchingIds.add(((WorkSpec) next).a);
            }
        }
        if (this.matchingIds.isEmpty()) {
            this.tracker.b(this);
        }
        else {
            final M1.d_2 tracker = this.tracker;
            synchronized (tracker.c) {
                // add returns false when this controller is already in the set, which skips the
                // initial read and the inner notify; the final notify still runs.
                if (tracker.d.add(this)) {
                    if (tracker.d.size() == 1) {
                        tracker.e = tracker.a();
                        Logger.get().b(M1.d_2.f, String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.e));
                        tracker.d();
                    }
                    this.currentState = tracker.e;
                    this.notifyListener(this.listener, this.currentState);
                }
            }
        }
        this.notifyListener(this.listener, this.currentState);
    }
}
