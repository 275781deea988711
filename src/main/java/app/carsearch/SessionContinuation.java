/*
 * Holds the suspended state of CarSearchCollector.handleResult: a label, the last resumed value
 * and an owner. On resumption it stores the value, sets the sign bit of label and calls
 * handleResult again with this object.
 */
package app.carsearch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public CarSearchCollector owner;
    public final CarSearchCollector session;

    public SessionContinuation(CarSearchCollector session, Continuation completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.session.handleResult(null, this);
    }
}
