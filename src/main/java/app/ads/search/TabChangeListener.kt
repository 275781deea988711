package app.ads.search

import android.widget.RadioGroup
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.event_bus.MessageEvent

class TabChangeListener(
    private val fragment: SearchFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(
        radioGroup: RadioGroup,
        checkedId: Int
    ) {

        // Only the tabAlert (different drop-off) button maps to 1. Any other id, including -1 from a cleared group, maps
        // to 0.
        val position =
            if (checkedId != R.id.tabAlert) {
                0
            } else {
                1
            }

        fragment.eventBus.postEvent(
            MessageEvent.TabPos(position)
        )

        // The stored position decides later whether a drop-off location is required.
        fragment.viewModel.sameDropOff.set(position)

        fragment.updateTabFont(position)
    }
}
