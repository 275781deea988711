/*
 * Shows an image result on its target without animation as soon as notifyReady is called. Only two
 * result types carry an image this class can show.
 */
package transition;

import control.ExhaustiveException;

import request.HandleResultContinuation;
import request.ImageResult;
import request.KeyTabAdapter;
import targets.TripType;

public final class ImmediateTransition implements Transition {
    public final TripType callback;
    public final ImageResult dataSource;

    public ImmediateTransition(TripType callback, ImageResult dataSource) {
        this.callback = callback;
        this.dataSource = dataSource;
    }

    @Override
    public void notifyReady() {
        final ImageResult result = dataSource;
        if (result instanceof HandleResultContinuation) {
            callback.display(((HandleResultContinuation) result).image);
        } else if (result instanceof KeyTabAdapter) {
            final KeyTabAdapter dr = (KeyTabAdapter) dataSource;
            callback.display(dr.image);
        } else {
            // Reached for an ImageResult of neither type, in which case nothing is displayed.
            throw new ExhaustiveException(0);
        }
    }

}
