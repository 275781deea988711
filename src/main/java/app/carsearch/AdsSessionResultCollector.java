/*
 * Collects the ad-session request for SearchViewModel. A successful response with a body supplies
 * a session id, which is saved with the current time through the view model's preferences before
 * inline ads load. Failures are logged under INLINE_ADS and are not retried. Loading does nothing.
 * emit returns Unit without suspending, so the continuation is not used.
 */
package app.carsearch;

import com.zennoto.rentalcars.dataprovider.SessionResponse;
import com.zennoto.rentalcars.dataprovider.SidModel;
import com.zennoto.rentalcars.network.NetworkResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import logging.AppLogger;
import logging.Logger;

import kotlin.NoWhenBranchMatchedException;

import retrofit2.Response;

/**
 * Handles the ad session response. Only a success with a body changes state; failures are just
 * logged.
 */
public final class AdsSessionResultCollector implements FlowCollector<Object> {
    /**
     * The view model whose preferences receive the ad session id and whose loadInlineAds is called
     * after saving.
     */
    public final SearchViewModel viewModel;

    public AdsSessionResultCollector(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // Values must be NetworkResult instances; any other type throws ClassCastException.
        NetworkResult networkResult = (NetworkResult) value;
        boolean isSuccess = networkResult instanceof NetworkResult.Success;
        // Unit is returned for every handled case, including Loading.
        Unit unit = Unit.INSTANCE;
        if (isSuccess) {
            // The success value must be a Response whose body is a SessionResponse or null.
            // Any other type throws ClassCastException.
            SessionResponse sessionResponse = (SessionResponse) ((Response) ((NetworkResult.Success) networkResult).getValue()).body();
            Logger logger = AppLogger.logger;
            logger.info("INLINE_ADS");
            logger.debug("AD SESSION SUCCESS = " + sessionResponse);
            // A null body is logged and ignored: no session id is stored and no ads load.
            if (sessionResponse != null) {
                SearchViewModel searchViewModel = this.viewModel;
                String sid = sessionResponse.getSid();
                // The ad session id is stored through saveSessionIdAds, separately from the
                // results session id that SessionResultCollector saves through saveSessionId.
                searchViewModel.preferences.saveSessionIdAds(new SidModel(sid, new Long(System.currentTimeMillis())));
                // Inline ads load only after the session id has been saved.
                searchViewModel.loadInlineAds();
            }
        } else if (networkResult instanceof NetworkResult.Failure) {
            Logger logger = AppLogger.logger;
            logger.info("INLINE_ADS");
            // Unlike the results session, no retry or countdown change follows an ad-session
            // failure.
            logger.debug("AD SESSION ERROR = " + ((NetworkResult.Failure) networkResult).getErrorMessage());
        } else if (!(networkResult instanceof NetworkResult.Loading)) {
            // Only Success, Failure and Loading are handled; any other NetworkResult subtype
            // throws.
            throw new NoWhenBranchMatchedException();
        }
        return unit;
    }
}
