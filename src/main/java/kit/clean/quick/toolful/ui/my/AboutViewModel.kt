/*
 * Holds the About screen's one bound value, which the activity fills.
 */
package kit.clean.quick.toolful.ui.my

import app.observable.ObservableText
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class AboutViewModel : BaseViewModel() {
    /** The app's version name, shown as "Version %s". */
    @JvmField
    val versionName = ObservableText("")
}
