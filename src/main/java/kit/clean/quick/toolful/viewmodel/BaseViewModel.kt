/*
 * Base view model whose lifecycle hooks do nothing by default. It adds an endless bobbing
 * animation for an icon, which onDestroy cancels.
 */
package kit.clean.quick.toolful.viewmodel

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.prefs.SharedAction
import kit.clean.quick.toolful.base.IBaseViewModel

open class BaseViewModel : ViewModel(), IBaseViewModel {

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStart() {}

    override fun onStop() {}

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {}

    var animator: ObjectAnimator? = null

    fun animateIcon(icon: ImageView) {
        icon.visibility = View.VISIBLE
        val density = icon.resources.displayMetrics.density

        // Ten density-independent pixels: at density 2.0 the icon moves 20 px down from its
        // current offset and back, one second each way.
        val distance = density * 10
        val startY = icon.translationY
        val endY = startY + distance

        animator = ObjectAnimator.ofFloat(icon, "translationY", startY, endY).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    /**
     * The initializer runs on first access only, and Kotlin's default lazy mode synchronizes it
     * across threads.
     */
    val lazyTask: Lazy<Any?> = lazy(SharedAction(this, 7))

    override fun onDestroy() {
        animator?.cancel()
    }
}
