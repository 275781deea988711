/*
 * Runs the zero-argument computation stored in a KeyedComputation and returns its result.
 */
package flow.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunctionInvoker implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((Function0) ((KeyedComputation) obj).computation).invoke();
    }
}
