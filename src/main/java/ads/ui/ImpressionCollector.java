package ads.ui;

import com.zennoto.rentalcars.network.NetworkResult;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import x8.N_2;

/**
 * Stateless collector, shared through INSTANCE, that logs ad impression results under the
 * INLINE_ADS tag.
 */
public final class ImpressionCollector implements FlowCollector {
    public static final ImpressionCollector INSTANCE = new ImpressionCollector();

    @Override
    public final Object emit(Object object, P6.e_2 continuation) {
        NetworkResult networkResult = (NetworkResult) object;
        if (networkResult instanceof NetworkResult.Success) {
            Object body = ((N_2) (((NetworkResult.Success) networkResult).getValue())).b;
            B8.b_2 logger = B8.d_2.a;
            logger.i("INLINE_ADS");
            logger.b("IMPRESSION_SUCCESS=" + body);
        } else {
            if (networkResult instanceof NetworkResult.Failure) {
                String str = ((NetworkResult.Failure) networkResult).getErrorMessage();
                // A null error message is logged as an empty string.
                if (str == null)
                    str = "";
                B8.b_2 logger = B8.d_2.a;
                logger.i("INLINE_ADS");
                logger.b("IMPRESSION_ERROR=" + str);
            } else {
                // Loading results are ignored. Any other result type throws L6.k_2.
                if (!(networkResult instanceof NetworkResult.Loading)) {
                    throw new L6.k_2(0);
                }

            }
        }
        // Unit.a is returned for every handled result, so emitting never suspends here.
        return Unit.a;
    }
}
