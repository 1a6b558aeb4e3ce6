package app.virus

import android.content.Context
import kit.clean.quick.toolful.data.bean.virus.VirusInfo
import kit.clean.quick.toolful.ui.virus.VirusModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class ScannedApkDeleter(
    private val iterator: MutableIterator<*>,
    private val model: VirusModel,
    private val context: Context
) {

    suspend fun run() {
        while (iterator.hasNext()) {
            synchronized(iterator) {
                // Only non-app entries whose APK file still exists are deleted and dropped from
                // the list; others stay.
                val next = iterator.next() as VirusInfo
                if (!next.isApp) {
                    val apkPath = next.appInfo?.apkPath
                    if (apkPath != null) {
                        val file = File(apkPath)
                        if (file.exists()) {
                            file.delete()
                            iterator.remove()
                        }
                    }
                }
            }
        }
        // Waits one second, then signals the scanner and runs the rescan on the main thread.
        delay(1000)
        model.scanner.postValue(true)
        withContext(Dispatchers.Main) {
            MediaRescanTask(model, context).run()
        }
        model.loading.set(true)
    }
}
