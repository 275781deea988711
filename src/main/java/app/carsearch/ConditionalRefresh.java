/*
 * Coroutine body that decides whether the view model should start a results search. create
 * rebuilds it with the same view model for each completion, and invoke runs it at once with Unit.
 * The work is synchronous and completes with Unit without suspending.
 */
package app.carsearch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ConditionalRefresh extends SuspendLambda implements Function2 {
    public final SearchViewModel viewModel;

    public ConditionalRefresh(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        return new ConditionalRefresh(this.viewModel, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((ConditionalRefresh) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SearchViewModel searchViewModel = this.viewModel;
        // A search starts unless one is pending and adStartDays equals adEndDays. For example,
        // pending with both at 7 skips the search, while pending with 3 and 7 searches.
        if (!searchViewModel.isSearchPending || searchViewModel.adStartDays != searchViewModel.adEndDays) {
            searchViewModel.startResultsSearch();
        }
        return Unit.INSTANCE;
    }
}
