/*
 * Splash step chosen by kind: kind 0 ends the splash and resets open-app ad state, and any other
 * kind shows the open-app ad through the activity's manager, then sets the scan count to 120.
 */
package splash

import android.util.Log
import ads.revenue.AdPlacement
import app.ads.appopen.AppOpenAdHelper
import kit.clean.quick.toolful.ui.splash.SplashActivity
import kit.clean.quick.toolful.ui.splash.SplashViewModel

class SplashAdRunnable(
    val activity: SplashActivity,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 closes the splash and clears the manager's ad callback plus
                // AppOpenAdHelper's loading, showing and loaded-ad state.
                activity.finish()
                // finish() only schedules the activity's end, so these resets still run after it
                // in this same call.
                activity.openAdManager.adCallback = null
                Log.i("", "onAdFailedToLoad---show open Ad closeAd ")
                AppOpenAdHelper.loadingInProgress = false
                AppOpenAdHelper.showing = false
                AppOpenAdHelper.loadedAd = null
            }
            else -> {
                activity.openAdManager.showAd(
                    activity,
                    AdPlacement.OPEN_APP
                )
                val scanCount = (activity.getViewModel() as SplashViewModel).scanCount
                scanCount.set(120)
            }
        }
    }
}
