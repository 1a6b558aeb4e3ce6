// A stand-in for the Trustlook Wi-Fi SDK's scan result (not the real SDK).
package com.trustlook.wifisdk.wifiscan

import com.trustlook.wifisdk.deviceinfo.DeviceInfo

class WifiScanResult(val wifiItemList: List<WifiItem>, val deviceInfoList: MutableList<DeviceInfo>)
