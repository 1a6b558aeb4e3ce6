/*
 * The ad callback and the ticker both lead to navigateToMain. A loaded ad leads there when it is
 * dismissed. Otherwise the ticker's end, SharedAction kind 5, leads there. isReadyToNavigate
 * records which of the two is in charge.
 */
package kit.clean.quick.toolful.ui.splash

import android.content.Intent
import android.os.Handler
import android.os.Looper
import ads.revenue.AdPlacement
import app.ads.appopen.AppOpenManager
import app.ads.callback.AdCallback
import app.ids.LayoutRes
import app.ids.StringRes
import app.prefs.SharedAction
import kit.clean.quick.toolful.base.BaseActivity
import kit.clean.quick.toolful.ui.main.MainActivity
import kotlin.jvm.internal.Ref
import splash.SplashAdRunnable
import splash.SplashScopeLambda
import splash.SplashSlideLambda

/**
 * Cold-start splash: a progress bar with cycling scan text while the app-open ad loads. A loaded
 * ad is shown and MainActivity follows when it closes; otherwise MainActivity opens when the
 * progress ends. Extras (a notification's type, click_action, packageName, url) go on to MainActivity.
 */
class SplashActivity : BaseActivity<SplashViewModel>() {
    /**
     * A new manager owned by this screen, unlike the shared instance on LoadAdActivity.
     */
    val openAdManager = AppOpenManager()
    /** Set once the ad has loaded: from then on the ad, not the progress, leads to MainActivity. */
    var isReadyToNavigate = false
    /**
     * Filled at the start of onDataReady. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scanTexts: Array<String>

    override fun getLayoutId() = LayoutRes.activity_splash

    override fun onDataReady() {
        scanTexts = arrayOf(
            getString(StringRes.txt_be_scanning),
            getString(StringRes.txt_scan_app),
            getString(StringRes.txt_clean_up_phone)
        )
        openAdManager.adCallback = object : AdCallback {
            override fun onLoadSuccess() {
                isReadyToNavigate = true
                // Posting to the main looper runs SplashAdRunnable kind 1 on the UI thread,
                // whatever thread the callback arrives on.
                Handler(Looper.getMainLooper()).post(SplashAdRunnable(this@SplashActivity, 1))
            }

            // A failed load changes nothing, so the progress end still leads on.
            override fun onLoadFail() {
            }

            override fun onShowComplete() {
                navigateToMain()
            }
        }
        openAdManager.loadAd(this, AdPlacement.OPEN_APP)
        // The ticker runs 100 ticks 50 ms apart, about 5 s. SplashSlideLambda runs on each tick
        // with two counters of its own.
        com.bumptech.glide.e.startTicker(
            this,
            50L,
            100,
            SplashScopeLambda.INSTANCE,
            SharedAction(this, 5),
            SplashSlideLambda(this, Ref.IntRef(), Ref.IntRef()),
            SplashScopeLambda.INSTANCE_text
        )
    }

    fun navigateToMain() {
        val main = Intent(this, MainActivity::class.java)
        // A launch without extras passes nothing on.
        intent.extras?.let { main.putExtras(it) }
        startActivity(main)
        // SplashAdRunnable kind 0 is posted after MainActivity is started, so it runs on a later
        // main-loop turn.
        Handler(Looper.getMainLooper()).post(SplashAdRunnable(this, 0))
    }
}
