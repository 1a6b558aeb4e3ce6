/*
 * After a 300 ms pause, shows the scanned item's APK path as the virus screen's title through its
 * VirusModel.
 */
package app.virus

import com.trustlook.sdk.data.AppInfo
import kit.clean.quick.toolful.ui.virus.KillVirusAc
import kit.clean.quick.toolful.ui.virus.VirusModel
import kotlinx.coroutines.delay

class ApkPathUpdater(
    private val activity: KillVirusAc,
    private val appInfo: AppInfo
) {

    suspend fun run() {
        delay(300)
        (activity.viewModel as VirusModel).title.set(appInfo.apkPath)
    }
}
