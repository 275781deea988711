package ads.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public SessionResultCollector function;
    public final SessionResultCollector owner;
    public int label;
    public SuspendContinuation(SessionResultCollector collector, Continuation completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label tells emit that this is a resumed call, not a fresh one.
        this.label = this.label | -0x80000000;
        // The first argument is null on resumption, and the state is read back from this
        // continuation.
        return this.owner.emit(null, (SuspendContinuation) this);
    }
}
