// A stand-in for the Trustlook Wi-Fi SDK's check names (not the real SDK).
package com.trustlook.wifisdk.wifiscan

enum class WifiItemName { WifiAuth, ARPSpoofing, SSLStrip, SSLSplit, DNSSpoofing }
