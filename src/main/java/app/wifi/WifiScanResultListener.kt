/*
 * Applies Wi-Fi scan callbacks to the WifiAc screen's network and device adapters. Progress and
 * finish calls find adapter entries whose wifiItem name is the same reference as the reported
 * item's name, swap in the reported item and clear the loading flag. Finish also replaces the
 * device list. Finish and error both update the scan time and set allowBack to false.
 */
package app.wifi

import app.filetype.AppLog
import com.trustlook.wifisdk.wifiscan.WifiItem
import com.trustlook.wifisdk.wifiscan.WifiScanListener
import com.trustlook.wifisdk.wifiscan.WifiScanResult
import kit.clean.quick.toolful.data.bean.WifiNetworkInfo
import kit.clean.quick.toolful.ui.wifi.WifiAc

class WifiScanResultListener(
    private val scanActivity: WifiAc
) : WifiScanListener() {

    override fun onScanProgress(scanned: Int, total: Int, wifiItem: WifiItem) {
        AppLog.i(scanActivity, "onScanProgress --$scanned --- $total ---${wifiItem.isSafe}")
        // The final progress call, where scanned equals total, changes nothing; onScanFinished
        // applies the complete result instead.
        if (scanned == total) return
        val networkAdapter = scanActivity.networkAdapter
        var i = 0
        for (item in networkAdapter.data) {
            // === compares string references rather than contents, so equal names held in
            // different String objects won't match.
            if (item.wifiItem.name === wifiItem.name) {
                item.wifiItem = wifiItem
                item.loading = false
                networkAdapter.notifyItemChanged(i)
            }
            i++
        }
    }

    override fun onScanFinished(result: WifiScanResult?) {
        scanActivity.allowBack = false
        scanActivity.updateScanTime()
        if (result == null) return
        for (wifiItem in result.wifiItemList) {
            var matchedInfo: WifiNetworkInfo? = null
            for (info in scanActivity.networkAdapter.data) {
                if (wifiItem.name === info.wifiItem.name) {
                    matchedInfo = info
                    break
                }
            }
            // Reported networks with no matching adapter entry are skipped.
            matchedInfo?.wifiItem = wifiItem
            matchedInfo?.loading = false
        }
        scanActivity.networkAdapter.notifyDataSetChanged()
        val devices = result.deviceInfoList
        scanActivity.deviceAdapter.apply {
            setNewInstance(devices)
        }
    }

    override fun onScanReady(message: String?) {}

    override fun onScanCanceled() {}

    override fun onScanStarted() {}

    override fun onScanInterrupt() {}

    override fun onScanError(errorCode: Int) {
        scanActivity.updateScanTime()
        scanActivity.allowBack = false
        com.bumptech.glide.d.showToast(scanActivity, "Network Error")
        val networkAdapter = scanActivity.networkAdapter
        for (item in networkAdapter.data) {
            // On error, every entry takes the error code as its isSafe value and stops loading.
            item.wifiItem.isSafe = errorCode
            item.loading = false
        }
        networkAdapter.notifyDataSetChanged()
        AppLog.i(scanActivity, "onScanProgress -- error  :$errorCode ---")
    }
}
