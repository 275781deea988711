/*
 * LifecycleOwner that always reports GlobalLifecycle.INSTANCE, the same lifecycle build falls back
 * to when it finds no owner.
 */
package request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class ConstantLifecycleOwner implements LifecycleOwner {
    @Override // androidx.lifecycle.LifecycleOwner
    public final Lifecycle getLifecycle() {
        return GlobalLifecycle.INSTANCE;
    }
}
