// A stand-in for the Trustlook Wi-Fi SDK's DeviceInfo (not the real SDK): one device on the LAN.
package com.trustlook.wifisdk.deviceinfo

data class DeviceInfo(val name: String, val ipAddress: String, val macAddress: String?)
