package kit.clean.quick.toolful.ui.clean

import androidx.lifecycle.MutableLiveData
import observable.ObservableText
import app.events.EventLiveData
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class CleanViewModel : BaseViewModel() {

    var isScanned = false

    val fileCount = ObservableText(0)

    /**
     * The (Long, Int) pair is consumed in CleanAc through CleanUiAction(this, 0).
     */
    val junkEvent = EventLiveData<kotlin.Pair<Long, Int>>()

    val sizeLiveData = MutableLiveData<Long>(0L)

    val isCleaning = ObservableText(true)

    val finishEvent = EventLiveData<Boolean>()

}
