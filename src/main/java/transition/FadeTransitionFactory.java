/*
 * Decides how an image result is shown on a target. Results that are not HandleResultContinuation,
 * and ones served from the memory cache, appear at once through ImmediateTransition; the rest get
 * an animated transition lasting durationMillis. equals and hashCode both use only duration and
 * crossFade.
 */
package transition;

import com.google.android.gms.common.api.internal.v_2;

import request.HandleResultContinuation;
import request.ImageResult;
import source.ResultSource;
import targets.TripType;

public final class FadeTransitionFactory implements TransitionFactory {

    public final int durationMillis;
    /**
     * Fixed at false, so in practice two factories differ only by duration.
     */
    public final boolean crossFade = false;

    public FadeTransitionFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        // Zero or negative durations throw, so every instance has a positive duration.
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override // transition.TransitionFactory
    public Transition createTransition(TripType target, ImageResult result) {
        if (!(result instanceof HandleResultContinuation)) {
            return new ImmediateTransition(target, result);
        }

        // Short circuit animations if this was a memory cache hit.
        HandleResultContinuation drawableResult = (HandleResultContinuation) result;
        if (drawableResult.source == ResultSource.MEMORY_CACHE) {
            return new ImmediateTransition(target, result);
        }

        // Return a real transition.
        return new v_2(
                target, result, durationMillis, crossFade);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FadeTransitionFactory)) return false;

        FadeTransitionFactory otherFactory = (FadeTransitionFactory) other;
        return durationMillis == otherFactory.durationMillis
                && crossFade == otherFactory.crossFade;
    }

    public int hashCode() {
        // For example, a duration of 300 with crossFade false gives 31 * 300 + 1237 = 10537.
        int result = durationMillis;
        result = 31 * result + Boolean.hashCode(crossFade);

        return result;
    }
}
