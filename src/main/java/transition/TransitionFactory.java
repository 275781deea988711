/*
 * Creates Transitions for image results; NO_TRANSITION is a shared no-animation factory.
 */
package transition;

import request.ImageResult;
import targets.TripType;

public interface TransitionFactory {

    Transition createTransition(TripType target, ImageResult result);

    public static final NoTransitionFactory NO_TRANSITION = new NoTransitionFactory();

}
