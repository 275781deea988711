package app.activityresult

import kotlin.jvm.functions.Function0
import kotlin.random.Random

/**
 * Generates a random request code of at least 0x00010000.
 */
internal object RequestCodeBaseProvider : Function0<Int> {
    /**
     * The bound is exclusive, so the largest sum is exactly 0x7FFFFFFF and cannot overflow.
     */
    override fun invoke(): Int {
        // Random code from 0x00010000 up to Int.MAX_VALUE
        return Random.nextInt(0x7FFF0000) + 0x00010000
    }
}
