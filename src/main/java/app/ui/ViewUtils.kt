/*
 * Static view helpers: image loading that skips blank URLs, show/hide and key-translation
 * delegates, a brand label that ends in an icon span, layout-weight updates and asset text
 * reading. Several members are aliases, so the actual behaviour lives in loadImage(imgView, url),
 * translateKey and readAssetText.
 */
package app.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import logging.AppLogger
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.CarModel
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object ViewUtils {
    fun loadImage(imgView: ImageView, url: String?) {
        if (url != null && !url.equals("")) {
            imgView.loadSvg(url)
        }
    }

    /**
     * The context argument is ignored; this overload only forwards to the two-argument version.
     */
    fun loadImage(imgView: ImageView, context: Context, url: String?) = loadImage(imgView, url)

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun getSortKeyLabel(ctx: Context, key: String) = translateKey(ctx, key)

    fun readJsonFromAssets(context: Context, fileName: String) = readAssetText(context, fileName)

    /**
     * Leaves the TextView untouched when the brand is null or the drawable cannot be loaded.
     */
    fun setBrandWithIcon(txtView: TextView, carModel: CarModel?) {
        carModel?.car?.showSpecialClassMessage
        if (carModel?.car?.brand != null) {
            val brand = carModel?.car?.brand
            val charSize = brand?.length
            AppLogger.logger.log("charsizecar = $charSize == ${brand}")

            // Brand text followed by an icon drawn over its last character
            val ss = SpannableString("$brand  ")
            val drawable = ContextCompat.getDrawable(
                txtView.context,
                R.drawable.ic_baseline_unfold_more_24
            )
            if (drawable != null) {
                // The text ends with two spaces, and the span replaces only the last one, which
                // leaves one space before the icon. For brand "Audi" the length is 6, so the span
                // covers 5 to 6.
                val start: Int = ss.length - 1
                val end: Int = ss.length
                // ImageSpan sizes itself from the drawable's bounds, and these are empty until
                // set, so the icon would otherwise take no space.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                ss.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                txtView.text = ss

            }
        }
    }

    /**
     * Matching ignores case because the key is lowercased first, so "Manual" and "MANUAL" both
     * resolve to R.string.manual. An unmatched key is returned in its original casing, and
     * "non-airport" and "non_airport" map to the same string.
     */
    fun translateKey(ctx: Context, key : String) : String {
        return when (key.lowercase()) {
            "agency"             -> ctx.getString(R.string.agency)
            "manual"             -> ctx.getString(R.string.manual)
            "automatic"          -> ctx.getString(R.string.automatic)
            "transmission"       -> ctx.getString(R.string.transmission)
            "non-airport"        -> ctx.getString(R.string.non_airport)
            "carclass"              -> ctx.getString(R.string.carclass)
             "a/c"                  -> ctx.getString(R.string.a_c)
             "doors"                -> ctx.getString(R.string.item_doors)
             "price"                -> ctx.getString(R.string.item_price)
             "air conditioning"     -> ctx.getString(R.string.Air_conditioning)
             "or similar"     	    -> ctx.getString(R.string.or_similar)
             "aircon"               -> ctx.getString(R.string.aircon)
             "recommended"          -> ctx.getString(R.string.recommended)
             "show less"            -> ctx.getString(R.string.show_less)
             "shuttle"            -> ctx.getString(R.string.shuttle)
             "more deals from"            -> ctx.getString(R.string.moredealsfrom)
             "non_airport"        -> ctx.getString(R.string.non_airport)
            "distance" -> ctx.getString(R.string.item_distance)
            else                 -> key // Return the original key if not found
        }
    }

    fun setWeight(view: LinearLayout, weight: Int) {
        val params = view.getLayoutParams()
        // This acts only when the params are LinearLayout.LayoutParams; otherwise the weight is
        // not applied. Setting the params back requests a new layout so the weight takes effect.
        if (params is LinearLayout.LayoutParams) {
            (params as LinearLayout.LayoutParams).weight = weight.toFloat()
            view.setLayoutParams(params)
        }
    }

    /**
     * Decodes the asset as UTF-8 text and returns null, after printing the stack trace, when
     * opening or reading throws IOException.
     */
    fun readAssetText(context: Context, fileName: String): String? {
        try {
            val inputStream = context.getAssets().open(fileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val charset: Charset = StandardCharsets.UTF_8
            return String(buffer, charset)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * JvmStatic lets Java callers call this directly on ViewUtils. Exceptions from the view calls
     * are printed and swallowed.
     */
    @JvmStatic
    fun setEllipsizedText(view: TextView, str: String?) {
        try {
            view.setText(str)
            view.setEllipsize(TextUtils.TruncateAt.END)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
