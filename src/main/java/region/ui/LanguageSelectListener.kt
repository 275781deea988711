/*
 * Handles a tap in the language dialog: the chosen language is stored on the clicked region, which
 * is saved with ads enabled, and the app locale is switched. It then closes the dialog, empties
 * the saved ads list and relaunches the main screen, finishing this one.
 */
package region.ui

import android.content.DialogInterface
import android.content.Intent
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.LanguageModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.region.RegionActivity4
import java.util.Locale
import app.locale.LocaleHelper
import logging.AppLogger

class LanguageSelectListener(
    val languages: ArrayList<*>,
    val region: RegionModel?,
    val activity: RegionActivity4,
    val adsRegion: RegionModel,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, index: Int) {
        // The cast throws if the element at index is not a LanguageModel, and the lookup throws if
        // index is out of range.
        val language = languages[index] as LanguageModel
        // The picked language goes into the clicked region, the one saved below. A missing
        // language code falls back to "en", the same fallback used for the locale below.
        adsRegion.supportedLanguages = listOf(language.language_code ?: "en")
        (activity.preferences as SharedPrefsStore).region
        adsRegion.adsAvailability = true
        (activity.preferences as SharedPrefsStore).saveRegion(adsRegion)
        AppLogger.logger.debug("selectlan lan = $region")
        LocaleHelper.setLocale(activity, Locale(language.language_code ?: "en"))
        dialog.cancel()
        val regionAdapter = activity.regionAdapter
        regionAdapter.notifyDataSetChanged()
        (activity.preferences as SharedPrefsStore).saveAdsList(emptyList())
        val intent = Intent(activity, MainActivity4::class.java)
        // If MainActivity4 already runs in this task, CLEAR_TOP closes the activities above it,
        // and finish ends this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        activity.finish()
    }
}
