/*
 * Factory whose transitions always show results at once, with no animation. Since it has no state,
 * all instances are equal and share one hash code.
 */
package transition;

import request.ImageResult;
import targets.TripType;

public final class NoTransitionFactory implements TransitionFactory {

    @Override // transition.TransitionFactory
    public Transition createTransition(TripType callback, ImageResult data) {
        return new ImmediateTransition(callback, data);
    }

    public boolean equals(Object other) {
        return other instanceof NoTransitionFactory;
    }

    public int hashCode() {
        return NoTransitionFactory.class.hashCode();
    }
}
