package kit.clean.quick.toolful.ui.battery

import androidx.databinding.ObservableField
import app.events.EventLiveData
import app.observable.ObservableText
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class AppDetailsViewModel : BaseViewModel(){

    val statusText =ObservableText("")
    val dataEvent= EventLiveData()
    val isScanning = ObservableField(false)
    /**
     * Starts at 1. The activity sets 4 while rows are checked and 2 otherwise.
     */
    val pageState =ObservableField(1)
}
