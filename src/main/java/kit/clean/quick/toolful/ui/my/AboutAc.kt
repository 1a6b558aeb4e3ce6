/*
 * The About screen puts an AboutHost on the layout's onClick variable and fills the view model's
 * versionName from the package manager.
 */
package kit.clean.quick.toolful.ui.my

import kit.clean.quick.toolful.BR
import app.ids.LayoutRes
import app.myfragment.AboutHost
import kit.clean.quick.toolful.base.BaseActivity

/** About page: the app's version, the privacy policy link and back. */
class AboutAc : BaseActivity<AboutViewModel>() {

    override fun getLayoutId() = LayoutRes.activity_about

    override fun onInitViews() {
        // Taps in the layout go to AboutHost, which gets this activity.
        setBindingParam(BR.onClick, AboutHost(this))
    }

    override fun onDataReady() {
        // Reads this app's own package info with no flags.
        viewModel.versionName.set(packageManager.getPackageInfo(packageName, 0).versionName)
    }
}
