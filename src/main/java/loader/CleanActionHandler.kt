/*
 * Runs the delete pass of the big-file screen through flags on the activity's view model:
 * canDelete is off while a pass runs, isScanning stops a second reset from starting another pass,
 * and resultEvent gets true when a pass ends.
 */
package loader

import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.filetype.AppContext
import app.registry.Callback
import java.io.File
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CleanActionHandler(
    private val activity: BigDocumentManagerAc,
) : Callback {

    /**
     * Start and stop do nothing; all work happens in reset.
     */
    override fun start() {

    }

    override fun stop() {

    }

    /**
     * Marks checked entries as loading, adds their sizes to the stored clean total, then
     * deletes checked files on IO.
     */
    override fun reset() {
        // Turned back on only at the end of the IO coroutine, so it stays off if a pass is already
        // running and none is launched.
        activity.viewModel.canDelete.set(false);

        var size = 0L
        for (info in activity.bigFileAdapter.data) {
            if (info.checked) {
                size += info.size
                info.loading = true
            }
            // This sits inside the loop, so the adapter is refreshed once per entry, not once per
            // reset.
            activity.bigFileAdapter.notifyDataSetChanged()
        }

        val total = AppContext.getInstance().getCleanTotal()
        // With no stored total, or while a delete pass already runs (it is not started again
        // below), nothing is written. With a total of 500 and sizes of 200, it becomes 700.
        if (total != null && activity.viewModel.isScanning.not()) {
            AppContext.getInstance().put("clean_total", total.toLong() + size)
        }
        // The iterator is taken on the calling thread and then walked by the IO coroutine.
        val iterator = activity.bigFileAdapter.data.listIterator()
        if (activity.viewModel.isScanning.not()) {
            activity.viewModel.isScanning = true
            activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                while (iterator.hasNext()) {
                    synchronized(iterator) {
                        val info = iterator.next()
                        if (info.checked) {
                            Log.i(
                                "",
                                "info.path---${info.path}"
                            )
                            // An entry with a null path, or a file that no longer exists, is
                            // passed over without error.
                            val file = info.path?.let { File(it) }
                            if (file?.exists() == true) {
                                file.delete()

                            }
                        }

                    }
                }
                // The pass waits one second before switching to the main thread.
                delay(1000);
                withContext(Dispatchers.Main) {
                    activity.viewModel.isScanning = false
                    // The media scan is requested for the external storage root path, not for each
                    // deleted file.
                    if (Environment.getExternalStorageDirectory().exists()) {
                        MediaScannerConnection.scanFile(
                            activity, arrayOf(Environment.getExternalStorageDirectory().absolutePath), null, null
                        )
                    }
                    activity.viewModel.resultEvent.setValue(true)
                }

                // This runs after the main-thread block has finished, back on the IO dispatcher.
                activity.viewModel.canDelete.set(true)
            }

        }


    }


}
