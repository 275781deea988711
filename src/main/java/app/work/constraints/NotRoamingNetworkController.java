/*
 * Picks WorkSpecs whose j.a equals 4 and treats a network state as violating them unless both its
 * a and d flags are true; a false a flag counts as violated whatever d is.
 */
package app.work.constraints;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public final class NotRoamingNetworkController extends ConstraintController {
    public NotRoamingNetworkController(final M1.d_2 tracker) {
        super(tracker);
    }

    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    @Override
    public final boolean matchesSpec(final WorkSpec workSpec) {
        return workSpec.j.a == 4;
    }

    @Override
    public final boolean isViolatedBy(final Object o) {
        final K1.a_2 networkState = (K1.a_2) o;
        return !networkState.a || !networkState.d;
    }
}
