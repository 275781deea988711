package ads.ui;

public final class SuspendContinuation extends R6.c_2 {
    public Object result;
    public SessionResultCollector function;
    public final SessionResultCollector owner;
    public int label;
    public SuspendContinuation(SessionResultCollector collector, P6.e_2 completion) {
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
