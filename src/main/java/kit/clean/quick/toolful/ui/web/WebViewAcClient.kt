/*
 * Sets the screen's loading flag to true both when a page finishes and when it fails, so the flag
 * marks that loading has ended either way.
 */
package kit.clean.quick.toolful.ui.web

import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewAcClient(private val activity: WebViewAc) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.viewModel.loading.set(true)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        activity.viewModel.loading.set(true)
    }
}
