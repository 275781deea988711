package app.ads.search

import com.zennoto.rentalcars.dataprovider.event_bus.MessageEvent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ResultHandler(private val owner: SearchFragment, private val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Type 0 acts only when the result code is 103; every other type acts only when it is 104.
        when (type) {
            0 -> {
                if (result.resultCode == 103) {
                    // A null intent or a missing "tabpos" extra both give tab position 0.
                    owner.eventBus.postEvent(MessageEvent.TabPos(result.data?.getIntExtra("tabpos", 0) ?: 0))
                }
            }
            else -> {
                if (result.resultCode == 104) {
                    // The current drop-off mode is posted as the tab position, or 0 when it is
                    // unset.
                    owner.eventBus.postEvent(MessageEvent.TabPos(owner.viewModel.sameDropOff.get() ?: 0))
                }
            }
        }
    }
}
