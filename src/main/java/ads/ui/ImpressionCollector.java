/*
 * Logs the result of each impression request a flow emits: a success logs the Retrofit response
 * body and a failure logs its error message, both through Timber under the INLINE_ADS tag.
 * INSTANCE is shared because the collector holds no state.
 */
package ads.ui;

import com.zennoto.rentalcars.network.NetworkResult;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import retrofit2.Response;
import timber.log.Timber;

public final class ImpressionCollector implements FlowCollector {
    public static final ImpressionCollector INSTANCE = new ImpressionCollector();

    @Override
    public final Object emit(Object object, kotlin.coroutines.Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) object;
        if (networkResult instanceof NetworkResult.Success) {
            // A Success whose value is not a Retrofit Response throws ClassCastException; a null
            // body is printed as null.
            Object body = ((Response) (((NetworkResult.Success) networkResult).getValue())).body();
            Timber.Forest logger = Timber.Forest;
            // Timber's tag applies to the next log call only, so each branch sets it again.
            logger.tag("INLINE_ADS");
            logger.d("IMPRESSION_SUCCESS=" + body);
        } else {
            if (networkResult instanceof NetworkResult.Failure) {
                String str = ((NetworkResult.Failure) networkResult).getErrorMessage();
                if (str == null)
                    str = "";
                Timber.Forest logger = Timber.Forest;
                logger.tag("INLINE_ADS");
                logger.d("IMPRESSION_ERROR=" + str);
            } else {
                // Loading results are ignored. Any other result type throws NoWhenBranchMatchedException.
                if (!(networkResult instanceof NetworkResult.Loading)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }

            }
        }
        // Unit.INSTANCE is returned for every handled result, so emitting never suspends here.
        return Unit.INSTANCE;
    }
}
