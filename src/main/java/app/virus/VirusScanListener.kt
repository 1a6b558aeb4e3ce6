/*
 * Turns cloud-scan callbacks into state on the KillVirusAc screen and its VirusModel. During the
 * scan, each progress call may start a delayed title update with the current APK path. It also
 * publishes percentage progress and sorts items scoring 5 or more into selectedItems or
 * scannedItems. On finish, those collections are appended to virusList as framed groups before
 * updateVirusList runs. An error only completes progress and calls updateVirusList.
 */
package app.virus

import androidx.lifecycle.lifecycleScope
import app.filetype.AppLog
import app.ids.StringRes
import com.trustlook.sdk.cloudscan.CloudScanListener
import com.trustlook.sdk.data.AppInfo
import kit.clean.quick.toolful.data.bean.virus.VirusInfo
import kit.clean.quick.toolful.ui.virus.KillVirusAc
import kit.clean.quick.toolful.ui.virus.VirusModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VirusScanListener(
    private val scanActivity: KillVirusAc
) : CloudScanListener() {

    override fun onScanCanceled() {
        (scanActivity.viewModel as VirusModel).progress.set(100)
        AppLog.i(scanActivity, "onScanProgress -- onScanCanceled  ")
    }

    override fun onScanProgress(scanned: Int, total: Int, appInfo: AppInfo?) {
        if (appInfo != null && appInfo.apkPath != null) {
            // Each such call replaces scanJob with a new title-update job, so onScanFinished
            // cancels only the last one stored.
            scanActivity.scanJob = scanActivity.lifecycleScope.launch(Dispatchers.Main) {
                ApkPathUpdater(scanActivity, appInfo).run()
            }
        }
        // Example: 13 of 50 gives 26. With a total of 0 the division yields NaN or Infinity, which
        // toInt maps to 0 or Int.MAX_VALUE.
        val progress = (scanned.toDouble() / total.toDouble() * 100).toInt()
        // Progress is only pushed to the view model on every 8th percent
        if (progress % 8 == 0) {
            val current = (scanActivity.viewModel as VirusModel).progress.get()
            if (current == null || current != progress) {
                AppLog.i(scanActivity, "onScanProgress -- pro  $progress")
                (scanActivity.viewModel as VirusModel).progress.set(progress)
            }
        }
        // An item is recorded only with a score of at least 5, and a non-null appName marks it as
        // an app.
        if (appInfo != null && appInfo.score >= 5) {
            val virusInfo = VirusInfo(appInfo = appInfo)
            if (appInfo.appName != null) {
                virusInfo.isApp = true
                scanActivity.selectedItems.add(virusInfo)
            } else {
                scanActivity.scannedItems.add(virusInfo)
            }
        }
    }

    override fun onScanFinished(results: MutableList<AppInfo>?) {
        scanActivity.allowBack = false
        scanActivity.scanJob?.cancel()
        if (scanActivity.scannedItems.size > 0) {
            // Each non-empty group is framed by a titled entry with dataType 1 before its items
            // and an empty entry with dataType 2 after them.
            scanActivity.virusList.add(VirusInfo(scanActivity.getString(StringRes._file_txt), dataType = 1))
            scanActivity.virusList.addAll(scanActivity.scannedItems)
            scanActivity.virusList.add(VirusInfo(dataType = 2))
        }
        if (scanActivity.selectedItems.size > 0) {
            scanActivity.virusList.add(VirusInfo(scanActivity.getString(StringRes._app_txt), null, true, 1))
            scanActivity.virusList.addAll(scanActivity.selectedItems)
            scanActivity.virusList.add(VirusInfo(isApp = true, dataType = 2))
        }
        (scanActivity.viewModel as VirusModel).progress.set(100)
        scanActivity.updateVirusList()
    }

    override fun onScanStarted() {
        AppLog.i(scanActivity, "onScanProgress -- onScanStarted ")
    }

    override fun onScanInterrupt() {}

    override fun onScanError(errorCode: Int, message: String?) {
        scanActivity.allowBack = false
        (scanActivity.viewModel as VirusModel).progress.set(100)
        scanActivity.updateVirusList()
        AppLog.i(scanActivity, "onScanProgress -- error  :$errorCode ---$message")
    }
}
