package kit.clean.quick.toolful.ui.similar

import androidx.lifecycle.MutableLiveData
import app.events.EventLiveData
import app.observable.ObservableText
import kit.clean.quick.toolful.viewmodel.BaseViewModel

/**
 * State of the similar-images screen. The fields the layout's Java binding reads are JvmFields.
 */
class SimilarViewModel : BaseViewModel() {
    /** The scanner's icon (a drawable id). */
    @JvmField
    val scanIcon = ObservableText(0)

    /** Size of the checked images. */
    @JvmField
    val totalSize = MutableLiveData(0L)

    /** Enables the delete button: true while there is a list to delete from. */
    @JvmField
    val canDelete = ObservableText(false)

    /** Scan progress 0..100; at 100 the delete button replaces the scanner. */
    @JvmField
    val scanProgress = ObservableText(0)

    /** The path being scanned. */
    @JvmField
    val scanText = ObservableText("")

    /** True while a delete pass runs. */
    var isScanning = false

    /** The grouped list (List<SimilarInfo>), from SimilarScanTask. */
    val fileEvent = EventLiveData<Any>()

    /** Deletion done: opens the completion screen. */
    val resultEvent = EventLiveData<Boolean>()
}
