package kit.clean.quick.toolful.ui.my

import app.ids.LayoutRes
import app.myfragment.AboutHost
import kit.clean.quick.toolful.base.BaseActivity

/** About page: the app's version, the privacy policy link and back. */
class AboutAc : BaseActivity<AboutViewModel>() {

    override fun getLayoutId() = LayoutRes.activity_about

    override fun onInitViews() {
        setBindingParam(4, AboutHost(this))
    }

    override fun onDataReady() {
        viewModel.prefs.set(packageManager.getPackageInfo(packageName, 0).versionName)
    }
}
