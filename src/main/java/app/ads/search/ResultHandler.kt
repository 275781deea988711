package app.ads.search

import com.zennoto.rentalcars.dataprovider.event_bus.MessageEvent

import app.activityresult.a_2
import app.activityresult.b_2

class ResultHandler(private val owner: SearchFragment, private val type: Int) : b_2 {
    override fun h(result: Any) {
        // Type 0 acts only when result.d is 103; every other type acts only when it is 104.
        when (type) {
            0 -> {
                result as a_2
                if (result.d == 103) {
                    // A null e or a missing "tabpos" extra both give tab position 0.
                    owner.eventBus.postEvent(MessageEvent.TabPos(result.e?.getIntExtra("tabpos", 0) ?: 0))
                }
            }
            else -> {
                result as a_2
                if (result.d == 104) {
                    // The current drop-off mode is posted as the tab position, or 0 when it is
                    // unset.
                    owner.eventBus.postEvent(MessageEvent.TabPos(owner.viewModel.sameDropOff.get() ?: 0))
                }
            }
        }
    }
}
