package mainscreen

import android.view.View
import com.zennoto.rentalcars.ui.main.MainActivity4

/**
 * The snackbar's RESTART action: installs the downloaded update.
 */
class RestartClickListener(private val activity: MainActivity4, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.appUpdateManager?.completeUpdate()
    }
}
