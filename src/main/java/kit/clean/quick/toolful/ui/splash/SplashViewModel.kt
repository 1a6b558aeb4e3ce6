/*
 * Bound values for both launch screens: the agreement on BaseSplashActivity, and the progress and
 * scan text on SplashActivity.
 */
package kit.clean.quick.toolful.ui.splash

import app.observable.ObservableText
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class SplashViewModel : BaseViewModel() {
    /** Agreement screen: the privacy check box; Start goes on only while it is ticked. */
    @JvmField
    val privacyChecked = ObservableText(false)

    /** Agreement screen: true hides the agreement (not the first start). */
    @JvmField
    val isLoading = ObservableText(false)

    /** Splash screen: progress and the cycling scan text. */
    @JvmField
    val scanCount = ObservableText(0)

    @JvmField
    val scanDetails = ObservableText("")
}
