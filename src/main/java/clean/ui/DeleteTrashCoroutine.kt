/*
 * Deletes the file of every checked trash entry, waits one second, then on the main thread clears
 * the scanning flag, asks the media scanner to rescan the external storage root and posts true to
 * finishEvent. After that block returns, isCleaning is set to true.
 */
package clean.ui

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import java.io.File
import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo
import kit.clean.quick.toolful.ui.clean.CleanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun deleteTrash(
    iterator: Iterator<CleanFileTrashInfo>,
    viewModel: CleanViewModel,
    context: Context
) {
    while (iterator.hasNext()) {
        // Each next() and deletion runs under a lock on the iterator, but hasNext() is checked
        // outside it; a failed delete is not reported.
        synchronized(iterator) {
            iterator.next().also { info ->
                if (info.checked) {
                    Log.i("", "info.path---" + info.path)
                    info.path?.let { path ->
                        File(path).apply { if (exists()) delete() }
                    }
                }
            }
        }
    }
    delay(1000)
    withContext(Dispatchers.Main) {
        var paths: Array<String>
        viewModel.isScanning = false

        val dirExternal = Environment.getExternalStorageDirectory()
        if (dirExternal.exists()) {
            paths = arrayOf(Environment.getExternalStorageDirectory().getAbsolutePath())
            MediaScannerConnection.scanFile(context, paths, null, null)
        }
        viewModel.finishEvent.setValue(true)
    }
    // Runs only after the main-thread block returns, so finishEvent is posted before isCleaning
    // becomes true.
    viewModel.isCleaning.set(true)
}
