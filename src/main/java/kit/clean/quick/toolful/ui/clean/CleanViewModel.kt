package kit.clean.quick.toolful.ui.clean

import androidx.lifecycle.MutableLiveData
import app.observable.ObservableText
import app.events.EventLiveData
import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class CleanViewModel : BaseViewModel() {

    var isScanning = false

    val fileCount = ObservableText(0)

    /** Scan progress 0..100; 100 hides the loading layout. */
    val scanProgress = ObservableText(0)

    /**
     * The scanned list is consumed in CleanAc through CleanUiAction(this, 0).
     */
    val junkEvent = EventLiveData<List<CleanFileTrashInfo>>()

    val sizeLiveData = MutableLiveData<Long>(0L)

    val isCleaning = ObservableText(true)

    val finishEvent = EventLiveData<Boolean>()

}
