/*
 * onDataReady sets the ad callback, starts the load, then starts the ticker. Whichever finishes
 * first decides when the screen closes.
 */
package kit.clean.quick.toolful.ui.splash

import ads.revenue.AdPlacement
import app.ads.appopen.AppOpenManager
import app.ads.callback.AdCallback
import app.ids.LayoutRes
import app.prefs.SharedAction
import kit.clean.quick.toolful.base.BaseActivity
import kotlin.jvm.internal.Ref
import splash.LoadAdProgressLambda
import splash.SplashScopeLambda

/**
 * Started by lifecycle.NavigationPresenter when the app returns to the foreground: loads the
 * app-open ad while a progress bar runs, shows it once loaded and closes when it is dismissed; if
 * nothing is shown before the progress ends, it closes then (app.prefs.SharedAction kind 4).
 */
class LoadAdActivity : BaseActivity<LoadViewModel>() {
    /**
     * The shared manager instance. Setting adCallback replaces any callback another screen left on
     * it.
     */
    val openAdManager = AppOpenManager.instance
    /** Set once the ad has loaded and is shown: from then on the ad, not the progress, closes this screen. */
    var adShown = false

    override fun getLayoutId() = LayoutRes.activity_load_ad

    override fun onDataReady() {
        openAdManager.adCallback = object : AdCallback {
            override fun onLoadSuccess() {
                // If the progress has already closed the screen, a late load is not shown.
                if (isFinishing) return
                adShown = true
                openAdManager.showAd(this@LoadAdActivity, AdPlacement.OPEN_APP)
            }

            override fun onLoadFail() {
                // A failed load closes the screen at once instead of waiting for the progress to
                // end.
                finish()
            }

            override fun onShowComplete() {
                finish()
            }
        }
        // The callback is set before loading starts so a quick load is not missed.
        openAdManager.loadAd(this, AdPlacement.OPEN_APP)
        // The ticker runs 100 ticks 50 ms apart, about 5 s. LoadAdProgressLambda runs on each
        // tick, and SharedAction kind 4 runs at the end.
        com.bumptech.glide.e.startTicker(
            this,
            50L,
            100,
            SplashScopeLambda.INSTANCE,
            SharedAction(this, 4),
            LoadAdProgressLambda(Ref.IntRef(), this),
            SplashScopeLambda.INSTANCE_text
        )
    }
}
