/*
 * Inflates a fixed layout and does nothing more: no data is loaded or bound, and inflate does not
 * attach the view to the container itself.
 */
package notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zennoto.rentalcars.R

/**
 * The notifications page (bottom-nav item 3).
 */
class NotificationsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notifications, container, false)
}
