package app.input.pointer

import android.view.MotionEvent
import java.util.ArrayList
import java.util.Collections
import pointer.EventHolder
import pointer.PointerChange
import util.PointerUtil

/**
 * Snapshot of the pointer input: the pointer [changes] and the event [type] derived from them.
 */
class PointerEventState {
    /**
     * Entries may be null. The no-argument constructor stores a single null change.
     */
    val changes: List<PointerChange?>

    /**
     * Event type: 0 unknown, 1 press, 2 release, 3 move, 4 enter, 5 exit, 6 scroll.
     */
    var type: Int

    /**
     * @param changes The pointer changes of this event.
     * @param inputEvent Holder of the platform event; its nested holder carries the [MotionEvent].
     */
    constructor(changes: List<PointerChange>, inputEvent: EventHolder?) {
        this.changes = changes
        // The MotionEvent sits two holders deep, because inputEvent.value is itself an
        // EventHolder.
        val motionEvent = if (inputEvent != null) {
            (inputEvent.value as EventHolder).value as MotionEvent?
        } else {
            null
        }
        motionEvent?.buttonState
        motionEvent?.metaState
        type = if (motionEvent == null) {
            // Without a platform event the type follows the first pointer that went up or down.
            var result = 3
            // The scan stops at the first change that was either released or pressed down, so only
            // the order of changes decides between 2 and 1.
            for (change in changes) {
                if (change.previousPressed && !change.pressed) {
                    result = 2
                    break
                }
                if (PointerUtil.changedToDown(change)) {
                    result = 1
                    break
                }
            }
            result
        } else {
            // A secondary pointer going down or up maps to the same type as the first pointer, so
            // the type alone cannot tell them apart.
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_POINTER_DOWN,
                -> 1

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP,
                -> 2

                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_HOVER_MOVE,
                -> 3

                MotionEvent.ACTION_SCROLL,
                -> 6

                MotionEvent.ACTION_HOVER_ENTER,
                -> 4

                MotionEvent.ACTION_HOVER_EXIT,
                -> 5

                else -> 0
            }
        }
    }

    /**
     * This form is a press with one null change and no platform event.
     */
    constructor() {
        type = 1
        changes = Collections.singletonList(null)
    }

    constructor(changes: ArrayList<PointerChange>) {
        type = 0
        this.changes = changes
    }
}
