/*
 * Marks the virus model as no longer scanning, then asks the media scanner to rescan the external
 * storage root, but only if that directory exists.
 */
package app.virus

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import kit.clean.quick.toolful.ui.virus.VirusModel

class MediaRescanTask(
    private val model: VirusModel,
    private val context: Context
) {

    suspend fun run() {
        model.isScanning = false
        if (Environment.getExternalStorageDirectory().exists()) {
            val paths = arrayOf(Environment.getExternalStorageDirectory().absolutePath)
            MediaScannerConnection.scanFile(context, paths, null, null)
        }
    }
}
