/*
 * Picks WorkSpecs whose j.a equals 5 and treats a network state as violating them unless both its
 * a and c flags are true; for example a true and c false counts as violated.
 */
package app.work.constraints;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public final class MeteredNetworkController extends ConstraintController {

    public MeteredNetworkController(final M1.d_2 tracker) {
        super(tracker);
    }

    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    @Override
    public final boolean matchesSpec(final WorkSpec workSpec) {
        return workSpec.j.a == 5;
    }

    @Override
    public final boolean isViolatedBy(final Object o) {
        final K1.a_2 networkState = (K1.a_2) o;
        return !networkState.a || !networkState.c;
    }
}
