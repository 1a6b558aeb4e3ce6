package kit.clean.quick.toolful.ui.file

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import media.DocumentQuery
import app.observable.ObservableText
import app.events.EventLiveData
import kit.clean.quick.toolful.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loader.CategoryDocumentLoader

class BigDocumentViewModel : BaseViewModel() {

    var isScanning = false
    val fileCount = ObservableText(0)
    val scanIcon = ObservableText(0)
    val isSelectAll = ObservableText(false)
    val fileEvent = EventLiveData<Any>()
    /** Size of the checked files. */
    val totalSize = MutableLiveData<Long>(0L)
    val resultEvent = EventLiveData<Boolean>()

    /** True while the list has files to delete: enables the confirm button. */
    val canDelete = ObservableText(false)

    /** Scan progress 0..100; at 100 the confirm button replaces the scanner. */
    val scanProgress = ObservableText(0)

    /**
     * Each call starts a new job. Nothing here cancels an earlier scan, and all jobs end when
     * viewModelScope is cleared.
     */
    fun scanFiles(
        documentQuery: DocumentQuery, fileType: Int, minSize: Long, maxAge: Long
    ) {
        Log.i("", "scannerFile-----$fileType---$minSize----$maxAge")
        // The scan task runs on the IO dispatcher
        viewModelScope.launch(Dispatchers.IO) {
            CategoryDocumentLoader(
                documentQuery, fileType, minSize, maxAge, this@BigDocumentViewModel
            ).load()
        }
    }
}
