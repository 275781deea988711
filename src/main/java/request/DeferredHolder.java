/*
 * RequestData whose Deferred can be swapped later; volatile makes each new value visible to other
 * threads.
 */
package request;

import kotlinx.coroutines.Deferred;

public final class DeferredHolder implements RequestData {
    public volatile Deferred deferred;
}
