/*
 * Groups the density, layout direction, canvas and size that a draw pass uses, with value equality
 * over all four. The first three are lateinit, so equals, hashCode and toString throw until each
 * has been set.
 */
package app.draw

import app.geometry.Size
import app.graphics.DrawScope
import app.unit.Density
import app.unit.LayoutDirection

internal class DrawParams {
    lateinit var density: Density
    lateinit var layoutDirection: LayoutDirection
    lateinit var canvas: DrawScope
    var size: Size = Size(0L)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawParams) return false
        if (density != other.density) return false
        if (layoutDirection != other.layoutDirection) return false
        if (canvas != other.canvas) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier, so instances that are equal under
        // equals also share a hash.
        var result = density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + canvas.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String = "DrawParams(density=$density, layoutDirection=$layoutDirection, " +
            "canvas=$canvas, size=$size)"
}
