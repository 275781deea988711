/*
 * A property bound to a scope object. recursionResult ignores its flag and always reports that
 * scope.
 */
package flow.core;

import kotlin.collections.K_2;
import kotlin.jvm.functions.Function0;

import result.LookupResult;

public final class ScopedProperty extends StartSessionJob {
    public final K_2 scope;

    public ScopedProperty(LockedStore provider, Function0 minValue, K_2 kotlinElementScope) {
        super(provider, minValue);
        // This check runs after super(), which has already received the null. reportNull(0) runs
        // before the NullPointerException is thrown.
        if (provider == null) {
            StartSessionJob.reportNull(0);
            throw null;
        }
        scope = kotlinElementScope;
    }

    @Override
    public final LookupResult recursionResult(boolean shouldScopeToParent) {
        return new LookupResult(false, 2, this.scope);
    }
}
