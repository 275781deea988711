/*
 * Rounds seconds; NaN throws, and out-of-range values clamp to the Int limits.
 */
package app.util

import kotlin.math.roundToInt

object MathUtils {
    /** Seconds given as a fraction, rounded to whole seconds (4.5 gives 5). */
    fun toSeconds(seconds: Double): Int = seconds.roundToInt()
}
