/*
 * Ties one registry key's callback to a lifecycle. On start it registers the callback with its
 * contract and delivers results that arrived while it was absent. On stop it detaches the
 * callback, and on destroy it unregisters the key.
 */
package app.activityresult

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.activityresult.contract.ActivityResultContract

class RegistryLifecycleObserver<I : Any?, O : Any?>(
    private val registry : ActivityResultRegistry,
    private val key : String,
    private val callback: ActivityResultCallback<O>,
    private val contract : ActivityResultContract<I, O>
) : LifecycleEventObserver {
    override fun onStateChanged(lifecycleOwner : LifecycleOwner, event : Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            registry.keyToCallbacks[key] = CallbackAndContract(contract, callback)
            // Results in pendingResults are already parsed, so they are only cast to O.
            // pendingLaunchResults holds a raw ActivityResult that the contract must parse.
            if (registry.pendingResults.containsKey(key)) {
                val parsedResult : O? = registry.pendingResults.get(key) as O
                // Each entry is removed before the callback runs, so a stored result is delivered
                // once.
                registry.pendingResults.remove(key)
                callback.onResult(parsedResult)
            }

            val pendingLaunchResults : Bundle = registry.pendingLaunchResults
            val pendingResult = pendingLaunchResults.getParcelable<ActivityResult>(key)
            if (pendingResult != null) {
                pendingLaunchResults.remove(key)
                callback.onResult(contract.parseResult(pendingResult.resultCode, pendingResult.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.keyToCallbacks.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key)
        }
    }

}
