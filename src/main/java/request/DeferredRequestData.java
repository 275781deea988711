/*
 * RequestData that wraps one Deferred, fixed at construction.
 */
package request;

import kotlinx.coroutines.Deferred;

public final class DeferredRequestData implements RequestData {
    public final Deferred deferred;

    public DeferredRequestData(Deferred deferred) {
        this.deferred = deferred;
    }
}
