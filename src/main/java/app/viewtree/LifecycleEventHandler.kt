package app.viewtree

import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Kind 0 removes the provider in owner from the menu host in target once destroyed;
// otherwise hands the activity's back dispatcher to the dispatcher in target on create.
class LifecycleEventHandler(
    private val target: Any?,
    private val owner: Any?,
    private val kind: Int
): LifecycleEventObserver {

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val menuHost = target as Q0.m
                if(event == Lifecycle.Event.ON_DESTROY) {
                    // Removal waits for ON_DESTROY, so the provider stays registered for the
                    // owner's whole lifetime.
                    menuHost.b(owner as Q0.n_2)
                }
            }
            else -> {
                if(event == Lifecycle.Event.ON_CREATE) {
                    // Only ON_CREATE is handled; every other event is ignored for this kind.
                    val dispatcher: OnBackInvokedDispatcher = M0.d_2.a(owner as e.n_2)
                    val backDispatcher = target as e.x_2
                    // e is assigned before c(g) runs, so c sees the activity's dispatcher.
                    backDispatcher.e = dispatcher
                    backDispatcher.c(backDispatcher.g)
                }
            }
        }
    }

}
