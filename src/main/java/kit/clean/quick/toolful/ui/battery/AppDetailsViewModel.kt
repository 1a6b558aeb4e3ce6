package kit.clean.quick.toolful.ui.battery

import androidx.databinding.ObservableField
import app.events.EventLiveData
import app.observable.ObservableText
import kit.clean.quick.toolful.data.bean.AppUsageInfo
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class AppDetailsViewModel : BaseViewModel(){

    val statusText =ObservableText("")
    val dataEvent= EventLiveData<List<AppUsageInfo>>()
    val isScanning = ObservableField(false)
    /**
     * The selected tab: 1 launch counts (mode 0), 2 usage time (mode 1).
     */
    val pageState =ObservableField(1)
}
