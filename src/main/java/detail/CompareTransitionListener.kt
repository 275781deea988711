/*
 * Only onTransitionCompleted acts. The other three callbacks are empty, so start, progress and
 * trigger events are ignored. A new PriceColorApplier is built from the activity on each
 * completion, so no state is kept between transitions.
 */
package detail

import androidx.constraintlayout.motion.widget.MotionLayout
import app.ads.click.PriceColorApplier
import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4

/** Follows the compare-price motion on the car detail screen: when it settles, the options are recoloured. */
class CompareTransitionListener(val activity: CarDetailActivity4) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // Runs after every completed transition toward either end state, since currentId is never
        // checked.
        PriceColorApplier(activity).applyHighlightColors()
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }
}
