/*
 * Holds the observable state the virus screen binds to (progress, loading, icon, ready flag and
 * title), plus the scanner event stream that the activity observes.
 */
package kit.clean.quick.toolful.ui.virus

import app.events.EventLiveData
import app.observable.ObservableText
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class VirusModel : BaseViewModel() {
    @JvmField val progress = ObservableText(0)
    val loading = ObservableText(true)
    @JvmField val iconRes = ObservableText(0)
    @JvmField val isUIReady = ObservableText(false)
    @JvmField val title = ObservableText("")
    val scanner = EventLiveData<Any?>()
    var isScanning = false
}
