/*
 * Shows a web page whose address comes from the launching intent, and binds WebViewAcClient, which
 * sets the model's loading flag once the page ends.
 */
package kit.clean.quick.toolful.ui.web

import kit.clean.quick.toolful.BR
import androidx.databinding.ObservableField
import app.ids.LayoutRes
import kit.clean.quick.toolful.base.BaseActivity
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class WebViewAc : BaseActivity<WebViewAc.WebViewModel>() {

    override fun getLayoutId(): Int = LayoutRes.activity_webview

    override fun onInitViews() {

        // data binding variable id
        setBindingParam(BR.webClient, WebViewAcClient(this))

    }

    override fun onDataReady() {
        // A missing extra falls back to a fixed default address, so url is never left null.
        viewModel.url.set(intent.getStringExtra("extra_url") ?: "https://www.baidu.com")
    }

    override fun onInitData() {

    }

    class WebViewModel : BaseViewModel() {
        val url = ObservableField<String>()
        val loading = ObservableField(DEFAULT_STATE)
    }

    companion object{ private const val DEFAULT_STATE = false }
}
