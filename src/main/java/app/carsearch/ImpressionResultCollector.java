/*
 * Stateless shared collector that logs the outcome of each impression request as an INLINE_ADS
 * info line followed by a debug line. Success logs the Retrofit response body, Failure logs its
 * message, Loading is ignored, and each emit returns Unit without suspending.
 */
package app.carsearch;

import com.zennoto.rentalcars.network.NetworkResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import logging.AppLogger;
import logging.Logger;

import kotlin.NoWhenBranchMatchedException;

import retrofit2.Response;

public final class ImpressionResultCollector implements FlowCollector<Object> {
    public static final ImpressionResultCollector INSTANCE = new ImpressionResultCollector();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        NetworkResult networkResult = (NetworkResult) value;
        boolean isSuccess = networkResult instanceof NetworkResult.Success;
        Unit unit = Unit.INSTANCE;
        if (isSuccess) {
            Object body = ((Response) ((NetworkResult.Success) networkResult).getValue()).body();
            Logger logger = AppLogger.logger;
            logger.info("INLINE_ADS");
            logger.debug("IMPRESSION_SUCCESS=" + body);
        } else if (networkResult instanceof NetworkResult.Failure) {
            String errorMessage = ((NetworkResult.Failure) networkResult).getErrorMessage();
            // A null message becomes empty, so the debug line never ends in the text null.
            if (errorMessage == null) {
                errorMessage = "";
            }
            Logger logger = AppLogger.logger;
            logger.info("INLINE_ADS");
            logger.debug("IMPRESSION_ERROR=" + errorMessage);
        } else if (!(networkResult instanceof NetworkResult.Loading)) {
            throw new NoWhenBranchMatchedException();
        }
        return unit;
    }
}
