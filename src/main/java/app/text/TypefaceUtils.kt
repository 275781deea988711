/*
 * Applies a typeface without losing the old style.
 */
package app.text

import android.graphics.Typeface
import android.text.TextPaint

/**
 * Puts a typeface on a paint; a style that the typeface lacks (bold, italic) is faked on the paint.
 */
object TypefaceUtils {
    fun applyTypeface(paint: TextPaint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // These are the styles the old typeface had and the new one lacks. An old BOLD_ITALIC (3)
        // and a new BOLD (1) give 2, so only italic is faked.
        val fake = oldStyle and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fake and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = typeface
    }
}
