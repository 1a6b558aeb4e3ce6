/*
 * Splash step chosen by kind: 0 finishes the activity, 1 shows the open-app ad, any other kind
 * starts SplashActivity and schedules a kind-0 finish.
 */
package splash

import android.os.Handler
import app.filetype.AppLog
import ads.revenue.AdPlacement
import ads.AdManager
import kit.clean.quick.toolful.ui.splash.BaseSplashActivity
import kit.clean.quick.toolful.ui.splash.SplashActivity

class SplashRunnable(
    val activity: BaseSplashActivity,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val adManager = AdManager.getInstance()
                adManager.showAd(activity, AdPlacement.OPEN_APP)
            }
            else -> {
                // Start SplashActivity and finish this one shortly after
                AppLog.startActivity(
                    activity,
                    SplashActivity::class.java
                )
                // The no-argument Handler uses the calling thread's Looper, so this branch must
                // run on a looper thread such as the main thread.
                Handler().postDelayed(
                    SplashRunnable(activity, 0),
                    200L
                )
            }
        }
    }
}
