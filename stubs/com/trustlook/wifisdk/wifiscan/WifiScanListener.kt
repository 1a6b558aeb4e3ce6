// A stand-in for the Trustlook Wi-Fi SDK's listener (not the real SDK); WifiScanClient calls it on
// the main thread.
package com.trustlook.wifisdk.wifiscan

abstract class WifiScanListener {
    abstract fun onScanStarted()
    abstract fun onScanReady(message: String?)
    abstract fun onScanProgress(scanned: Int, total: Int, wifiItem: WifiItem)
    abstract fun onScanFinished(result: WifiScanResult?)
    abstract fun onScanCanceled()
    abstract fun onScanInterrupt()
    abstract fun onScanError(errorCode: Int)
}
