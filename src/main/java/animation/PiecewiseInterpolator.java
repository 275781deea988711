/*
 * Maps an animation fraction onto evenly spaced samples, interpolating in a straight line between
 * neighbouring samples. Inputs at or beyond 0 and 1 return exactly 0 and 1, whatever the samples
 * hold. The array needs at least two entries.
 */
package animation;

import android.view.animation.Interpolator;


public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0F / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float percentage) {
        if (percentage >= 1.0F) {
            return 1.0F;
        }
        if (percentage <= 0.0F) {
            return 0.0F;
        }
        float[] values = this.values;
        // Example with five samples (step 0.25) and input 0.6: index is min(2, 3) = 2, and the
        // result is values[2] plus 0.4 of the gap to values[3]. The min keeps index+1 in range if
        // rounding pushes the product up to length-1.
        int index = Math.min((int) ((values.length - 1) * percentage), values.length - 2);
        float step = this.step;
        return values[index] + (percentage - (index * step)) / step * (values[index + 1] - values[index]);
    }
}
