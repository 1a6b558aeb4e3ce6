/*
 * Callback that acts on a target chosen by mode. Mode 0 requests a Play in-app review on a
 * MainActivity, and mode 1 runs the activity's storage permission check. Any other mode treats the
 * target as a MyFragment and sets its showScore flag. The target must match its mode, or the cast
 * throws.
 */
package app.main

import app.myfragment.MyFragment
import app.registry.Callback
import com.google.android.play.core.review.ReviewManagerFactory
import kit.clean.quick.toolful.ui.main.MainActivity
import kit.clean.quick.toolful.ui.main.MainViewModel

class MainActionCallback(
    private val target: Any,
    private val mode: Int
) : Callback {
    override fun start() {}

    /**
     * Stop only acts for modes other than 0 and 1, doing the same as reset does for them.
     */
    override fun stop() {
        if (mode != 0 && mode != 1) {
            ((target as MyFragment).viewModel as MainViewModel).showScore.set(true)
        }
    }

    override fun reset() {
        if (mode == 0) {
            val activity = target as MainActivity

            val reviewManager = ReviewManagerFactory.create(activity)
            val request = reviewManager.requestReviewFlow()
            // The review flow is launched only when the request succeeds; a failed request is
            // silently dropped.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result

                    reviewManager.launchReviewFlow(activity, reviewInfo)
                }
            }
        } else if (mode == 1) {
            MainActivity.checkStoragePermission(target as MainActivity)
        } else {
            ((target as MyFragment).viewModel as MainViewModel).showScore.set(true)
        }
    }
}
