/*
 * One controller whose mode picks both the WorkSpec test and the state check. Modes 0 and 1 match
 * on j.b and j.d respectively, mode 2 on j.a equal to 2, mode 3 on j.a equal to 3, or 6 from API
 * 30, and any other mode on j.e.
 */
package app.work.constraints;

import android.os.Build;

import androidx.work.impl.model.WorkSpec;

public final class StateConstraintController extends ConstraintController {
    public final int mode;

    public StateConstraintController(final M1.d_2 tracker, int mode) {
        super(tracker);
        this.mode = mode;
    }

    @Override
    public final boolean matchesSpec(final WorkSpec workSpec) {
        switch (mode) {
            default:
                return workSpec.j.e;
            case 0:
                return workSpec.j.b;
            case 1:
                return workSpec.j.d;
            case 2:
                final int b0 = workSpec.j.a;
                boolean b = false;
                if (b0 == 2) {
                    b = true;
                }
                return b;
            case 3:
                final int a = workSpec.j.a;
                return a == 3 || (Build.VERSION.SDK_INT >= 30 && a == 6);
        }
    }

    @Override
    public final boolean isViolatedBy(final Object o) {

        final boolean b = false;
        switch (mode) {
            default:
                // Boolean modes unbox the state, so a tracker that supplies anything else throws
                // ClassCastException.
                return !(boolean) o;
            case 0:
            case 1:
                return !(boolean) o;
            case 2: {
                final K1.a_2 networkState = (K1.a_2) o;
                return !networkState.a || !networkState.b;
            }
            case 3: {
                final K1.a_2 networkState2 = (K1.a_2) o;
                // Mode 3 is met only when a is true and c is false: a true and c false sets
                // connected and returns false; a false returns true.
                boolean connected = b;
                if (networkState2.a) {
                    connected = b;
                    if (!networkState2.c) {
                        connected = true;
                    }
                }
                return connected ^ true;
            }
        }

    }
}
