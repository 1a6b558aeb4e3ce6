/*
 * Reads the first-start flag in onDataReady. On a later start it hides the agreement and runs
 * SplashRunnable kind 2 at once. On the first start it leaves the agreement for SplashPresenter's
 * taps.
 */
package kit.clean.quick.toolful.ui.splash

import kit.clean.quick.toolful.BR
import app.filetype.AppContext
import app.ids.LayoutRes
import kit.clean.quick.toolful.base.BaseActivity
import splash.SplashPresenter
import splash.SplashRunnable

/**
 * The launcher. On the first start it shows the agreement (check box and Start); later starts go
 * straight on to SplashActivity.
 */
class BaseSplashActivity : BaseActivity<SplashViewModel>() {

    override fun getLayoutId() = LayoutRes.activity_base_splash

    override fun onInitViews() {
        setBindingParam(BR.onClick, SplashPresenter(this))
    }

    override fun onDataReady() {
        // A missing flag reads as true, so a fresh install shows the agreement.
        if (!AppContext.get().getBoolean("is_first_start", true)) {
            viewModel.isLoading.set(true)
            // run() executes directly on the current thread; nothing is posted.
            SplashRunnable(this, 2).run()
        }
    }
}
