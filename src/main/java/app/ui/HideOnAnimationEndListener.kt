/*
 * Sets the given view's visibility to GONE when an animation ends; start and repeat events do
 * nothing.
 */
package app.ui

import android.view.View
import android.view.animation.Animation

class HideOnAnimationEndListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) { view.hide() }
    override fun onAnimationRepeat(animation: Animation) {}
}
