/*
 * Coroutine body that publishes a provider list to the view model. create builds a fresh instance
 * with the same view model and list for each completion, and invoke runs it at once with Unit.
 * invokeSuspend finishes in one step without suspending.
 */
package app.carsearch;

import java.util.ArrayList;

import app.ui.ConsumableValue;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProviderListUpdater extends SuspendLambda implements Function2 {
    public final SearchViewModel viewModel;

    public final ArrayList providers;

    public ProviderListUpdater(SearchViewModel searchViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
        this.providers = arrayList;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        return new ProviderListUpdater(this.viewModel, this.providers, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((ProviderListUpdater) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is written.
        ResultKt.throwOnFailure(result);
        // A new ConsumableValue wraps the list on every run, and the list itself is passed by
        // reference.
        this.viewModel.kayakState.setValue(new ConsumableValue(this.providers));
        return Unit.INSTANCE;
    }
}
