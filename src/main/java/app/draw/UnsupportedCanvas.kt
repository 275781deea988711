/*
 * Implements each overridden DrawScope method by throwing UnsupportedOperationException. It can
 * fill a canvas slot where no drawing may happen, and any call on it fails at once instead of
 * silently drawing nothing.
 */
package app.draw

import app.graphics.DrawScope
import app.graphics.Path
import app.paint.Paint

/**
 * Keeps no state, so any instance behaves like any other.
 */
internal class UnsupportedCanvas : DrawScope{

    override fun clipPath(path: Path, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun drawRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Both drawRect overloads throw, whether given a Paint or an Int color.
     */
    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, color: Int) {
        throw UnsupportedOperationException()
    }

    override fun translate(left: Float, top: Float) {
        throw UnsupportedOperationException()
    }

    override fun concat(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun rotate() {
        throw UnsupportedOperationException()
    }

    override fun save() {
        throw UnsupportedOperationException()
    }

    override fun restore() {
        throw UnsupportedOperationException()
    }

    override fun flush() {
        throw UnsupportedOperationException()
    }

}
