/*
 * Holds the suspended state of SearchResultCollector.handleResult: a label, the last resumed value
 * and an owner reference. On resumption it records the value, sets the sign bit of label and calls
 * handleResult again with this object.
 */
package app.carsearch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public SearchResultCollector owner;
    public final SearchResultCollector provider;

    public ProviderContinuation(SearchResultCollector provider, Continuation completion) {
        super(completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.provider.handleResult(null, this);
    }
}
