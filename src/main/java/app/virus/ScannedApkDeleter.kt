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
                // Non-app entries are dropped from the list once their APK file is deleted (or is
                // already gone); a file that could not be deleted keeps its entry, as do the others.
                val next = iterator.next() as VirusInfo
                if (!next.isApp) {
                    val apkPath = next.appInfo?.apkPath
                    if (apkPath != null) {
                        val file = File(apkPath)
                        if (!file.exists() || file.delete()) {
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
