package similar

import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.filetype.AppContext
import app.registry.Callback
import kit.clean.quick.toolful.ui.similar.SimilarAc
import kit.clean.quick.toolful.ui.similar.SimilarViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class SimilarCleanClick(
    val activity: SimilarAc
) : Callback {

    override fun start() {}

    override fun stop() {}

    /**
     * totalSize sums the size of the checked items and marks them as loading.
     */
    override fun reset() {
        val model = activity.getViewModel() as SimilarViewModel
        model.canDelete.set(false)
        var totalSize = 0L
        val items = activity.fileAdapter.data
        for (info in items) {
            if (info.checked) {
                totalSize += info.size
                info.loading = true
            }
            activity.fileAdapter.notifyDataSetChanged()
        }
        var cleaned = 0L
        val storedValue = AppContext.instance().getLong()
        // The stored total (0 when none is stored yet) grows by the deleted size, unless a delete
        // pass already runs (it is not started again below).
        if (storedValue != null && !model.isScanning) {
            cleaned = storedValue.toLong()
            AppContext.instance().put("clean_total", cleaned + totalSize)
        }
        val vm = activity.getViewModel() as SimilarViewModel
        // The walk runs on a copy, which replaces the shown list on the main thread afterwards.
        val remaining = ArrayList(activity.fileAdapter.data)
        val iterator = remaining.listIterator()
        // isScanning stops a second tap from launching another delete pass while one is running.
        // It is cleared on the main thread once the pass ends.
        if (!vm.isScanning) {
            vm.isScanning = true
            vm.viewModelScope.launch(Dispatchers.IO) {
                // Delete every checked file that still exists and drop it from the list
                while (iterator.hasNext()) {
                    // Removing through the iterator lets the list shrink during the walk without a
                    // ConcurrentModificationException.
                    synchronized(iterator) {
                        val file = iterator.next()
                        if (file.checked) {
                            Log.i("", "info.path---" + file.path)
                            val path = file.path
                            if (path != null) {
                                val residualFile = File(path)
                                if (residualFile.exists()) {
                                    residualFile.delete()
                                    iterator.remove()
                                }
                            }
                        }
                        Unit
                    }
                }
                delay(1000L)
                vm.resultEvent.postValue(true)
                withContext(Dispatchers.Main) {
                    activity.fileAdapter.setList(remaining)
                    vm.isScanning = false
                    // Scanning the storage root afterwards lets the media index pick up the
                    // deleted files.
                    if (Environment.getExternalStorageDirectory().exists()) {
                        val paths = arrayOf<String>(Environment.getExternalStorageDirectory().absolutePath)
                        MediaScannerConnection.scanFile(activity, paths, null, null)
                    }
                }
                vm.canDelete.set(true)
            }
        }
    }
}
