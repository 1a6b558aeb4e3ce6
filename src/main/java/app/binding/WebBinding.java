/*
 * Abstract binding that holds a WebView, a WebViewAcClient handler and a web view model, and
 * reserves 2 observable-field slots in ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.ui.web.WebViewAc;
import kit.clean.quick.toolful.ui.web.WebViewAcClient;

public abstract class WebBinding extends ViewDataBinding {

    public WebViewAcClient handler;
    public WebViewAc.WebViewModel webViewModel;

    public WebBinding(
        Object component,
        View rootView,
        WebView webView
    ) {
        super(component, rootView, 2);
        this.webView = webView;
    }

    public final WebView webView;
}
