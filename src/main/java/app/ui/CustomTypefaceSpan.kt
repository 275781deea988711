/*
 * Applies a fixed Typeface through TypefaceUtils when the spanned text is both drawn and measured,
 * so its width and rendering match.
 */
package app.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import app.text.TypefaceUtils

/**
 * The empty family name given to TypefaceSpan has no effect on styling, because both overrides
 * apply the stored typeface and never call super.
 */
class CustomTypefaceSpan(newType: Typeface) : TypefaceSpan("") {
    private val typeface: Typeface = newType

    companion object {
        const val DEFAULT_FLAGS =
            Paint.FAKE_BOLD_TEXT_FLAG or Paint.SUBPIXEL_TEXT_FLAG or Paint.FILTER_BITMAP_FLAG
    }

    override fun updateDrawState(ds: TextPaint) {
        TypefaceUtils.applyTypeface(
            ds, typeface
        )
    }

    override fun updateMeasureState(paint: TextPaint) {
        TypefaceUtils.applyTypeface(paint, typeface)
    }
}
