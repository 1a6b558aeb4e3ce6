/*
 * Serves as the animation listener for one view; start and repeat events do nothing, and the end
 * event calls clearAnimation on that view.
 */
package animation

import android.view.View
import android.view.animation.Animation

/** Clears the star's scale animation once it has run, so the view rests at its normal size. */
class ScaleAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
