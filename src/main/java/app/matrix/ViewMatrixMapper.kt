/*
 * Computes the transform for a view by resetting the caller's matrix and then walking from the
 * view up to its topmost View ancestor. On the way back down, it composes each level's scroll and
 * position offsets and, when it is not identity, that view's own transform. Both array fields
 * serve as scratch space for every call, so one instance handles one computation at a time.
 */
package app.matrix

import android.view.View
import graphics.MatrixHelper
import platform.MatrixMath
import platform.ViewTransform

/**
 * Builds the matrix that maps a [View]'s local coordinates to window coordinates by walking up
 * its parents and applying each position, scroll offset and view transform.
 */
class ViewMatrixMapper private constructor(
    @JvmField val locationInWindow: IntArray,
    @JvmField val matrixValues: FloatArray,
) : ViewTransform {

    /**
     * Two-stop form: the two given ints are paired, in order, with the fractions 0 and 1 in the
     * two arrays.
     */
    constructor(start: Int, end: Int) : this(
        intArrayOf(start, end),
        floatArrayOf(0f, 1f)
    )

    /**
     * Copies the lists pairwise by index, so colors must hold at least as many entries as color1,
     * or the loop throws IndexOutOfBoundsException.
     */
    constructor(color1: ArrayList<Int>, colors: ArrayList<Float>) :
            this(IntArray(color1.size), FloatArray(color1.size,)) {

        color1.forEachIndexed { index, element ->
            locationInWindow[index] = element
            matrixValues[index] = colors[index]
        }
    }

    constructor(start: Int, halfway: Int, end: Int) : this(
        intArrayOf(start, halfway, end),
        floatArrayOf(0f, .5f, 1f)
    )

    /**
     * translateMatrix reads and writes matrixValues indices 0 to 15, and getLocationInWindow fills
     * two ints, so transform needs arrays at least that long; this constructor takes its matrix
     * from MatrixHelper.create().
     */
    constructor() : this(IntArray(2), MatrixHelper.create())

    override fun transform(
        view: View,
        matrix: FloatArray
    ) {
        // Resetting first makes the result depend only on the view tree, not on what the caller's
        // array held before.
        MatrixHelper.setIdentity(matrix)
        applyParentOffsets(view, matrix)
    }

    // Multiplies the given matrix by a translation of (translateX, translateY).
    fun translateMatrix(
        matrix: FloatArray,
        translateX: Float,
        translateY: Float
    ) {
        // matrixValues is scratch here: each sum below is one row of it times the column
        // (translateX, translateY, 0, 1). If setIdentity leaves ones at indices 0, 5, 10 and 15,
        // entries 12 to 15 become that column, so (10, -5) gives 10, -5, 0, 1.
        MatrixHelper.setIdentity(matrixValues)
        val translationX = translateX * matrixValues[0] +
                translateY * matrixValues[4] +
                0 * matrixValues[8] +
                matrixValues[12]
        val translationY = translateX * matrixValues[1] +
                translateY * matrixValues[5] +
                0 * matrixValues[9] +
                matrixValues[13]
        val translationZ = translateX * matrixValues[2] +
                translateY * matrixValues[6] +
                0 * matrixValues[10] +
                matrixValues[14]
        val translationW = translateX * matrixValues[3] +
                translateY * matrixValues[7] +
                0 * matrixValues[11] +
                matrixValues[15]

        // Writing the sums into the last column leaves a pure translation, which is then folded
        // into the caller's matrix.
        matrixValues[12] = translationX
        matrixValues[13] = translationY
        matrixValues[14] = translationZ
        matrixValues[15] = translationW

        MatrixMath.multiply(matrix, matrixValues)
    }

    fun applyParentOffsets(target: View, matrix: FloatArray) {

        val activityRootView = target
        val parent = activityRootView.getParent()
        if (parent is View) {
            // Recursing before this view's own steps means the ancestors' offsets enter the matrix
            // first, and each child's follow, from the top of the tree down to the target.
            applyParentOffsets(parent, matrix)
            // At each level the view's own scroll is subtracted before its left and top within its
            // parent are added.
            translateMatrix(matrix, -target.scrollX.toFloat(), -target.scrollY.toFloat())
            translateMatrix(matrix, target.left.toFloat(), target.top.toFloat())
        } else {
            // At the topmost View the window position replaces left and top as the base offset,
            // and its scroll is still subtracted first.
            activityRootView.getLocationInWindow(locationInWindow)
            translateMatrix(
                matrix,
                -target.scrollX.toFloat(),
                -target.scrollY.toFloat()
            )
            translateMatrix(
                matrix,
                locationInWindow[0].toFloat(),
                locationInWindow[1].toFloat()
            )
        }

        // The view's own transform properties are composed last at each level; they are skipped
        // when identity, which saves the copy and the multiply.
        val targetMatrix = target.getMatrix()
        if (!targetMatrix!!.isIdentity) {
            MatrixHelper.setFromMatrix(matrixValues, targetMatrix)
            MatrixMath.multiply(matrix, matrixValues)
        }
    }
}
