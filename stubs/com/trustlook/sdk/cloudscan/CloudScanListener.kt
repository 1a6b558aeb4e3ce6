// A stand-in for the Trustlook cloud-scan SDK's listener (not the real SDK); CloudScanClient
// calls it on the main thread.
package com.trustlook.sdk.cloudscan

import com.trustlook.sdk.data.AppInfo

abstract class CloudScanListener {
    abstract fun onScanStarted()
    abstract fun onScanProgress(scanned: Int, total: Int, appInfo: AppInfo?)
    abstract fun onScanFinished(results: MutableList<AppInfo>?)
    abstract fun onScanCanceled()
    abstract fun onScanInterrupt()
    abstract fun onScanError(errorCode: Int, message: String?)
}
