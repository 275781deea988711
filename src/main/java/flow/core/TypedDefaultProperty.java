/*
 * LockedStore subclass whose defaultResult ignores both arguments and always returns a new
 * LookupResult(true, 2, null).
 */
package flow.core;

import result.LookupResult;

public final class TypedDefaultProperty extends LockedStore {
    public TypedDefaultProperty(String str, Lifecycle nodeDecorator) {
        super(str, nodeDecorator);
    }

    @Override
    public final LookupResult defaultResult(Object obj, String str) {
        return new LookupResult(true, 2, null);
    }
}
