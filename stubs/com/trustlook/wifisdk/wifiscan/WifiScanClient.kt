// A stand-in for the Trustlook Wi-Fi SDK's scan client (not the real SDK). It answers from what
// Android reports: the Wi-Fi connection and its security, the proxy and DNS of the network, user
// CA certificates, and the ARP table (/proc/net/arp) where it can be read. Callbacks run on the
// main thread; not connected -> onScanError(ERROR_NOT_CONNECTED).
package com.trustlook.wifisdk.wifiscan

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.trustlook.wifisdk.deviceinfo.DeviceInfo
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import kotlin.concurrent.thread

class WifiScanClient private constructor(private val context: Context) {

    class Builder(private val context: Context) {
        fun build() = WifiScanClient(context.applicationContext)
    }

    fun startWifiScan(listener: WifiScanListener) {
        val main = Handler(Looper.getMainLooper())
        main.post { listener.onScanStarted() }
        thread(name = "wifi-scan") {
            val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wm.connectionInfo
            if (info == null || info.networkId == -1 || info.ipAddress == 0) {
                main.post { listener.onScanError(ERROR_NOT_CONNECTED) }
                return@thread
            }
            val gateway = ip(wm.dhcpInfo.gateway)
            val dns = wm.dhcpInfo.dns1
            // ip -> mac of the complete entries
            val arp = try {
                File("/proc/net/arp").readLines().drop(1).map { it.trim().split(Regex("\\s+")) }
                    .filter { it.size >= 4 && it[2] == "0x2" && it[3] != "00:00:00:00:00:00" }.map { it[0] to it[3] }
            } catch (e: Exception) {
                emptyList()
            }
            val items = listOf(
                WifiItem(WifiItemName.WifiAuth, risk(!encrypted(wm, info))),
                // one MAC answering for several addresses
                WifiItem(WifiItemName.ARPSpoofing, risk(arp.groupBy { it.second }.any { it.value.size > 1 })),
                // a proxy on the path can downgrade HTTPS
                WifiItem(WifiItemName.SSLStrip, risk((context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).defaultProxy != null)),
                // user-installed CA certificates let a middlebox split TLS
                WifiItem(WifiItemName.SSLSplit, risk(userCertificates())),
                // a LAN name server other than the gateway
                WifiItem(WifiItemName.DNSSpoofing, risk(dns != 0 && ip(dns) != gateway && InetAddress.getByName(ip(dns)).isSiteLocalAddress)),
            )
            items.forEachIndexed { i, item -> main.post { listener.onScanProgress(i + 1, items.size, item) } }
            val devices = mutableListOf(DeviceInfo(Build.MODEL, ip(info.ipAddress), info.macAddress))
            arp.forEach { devices.add(DeviceInfo(if (it.first == gateway) "Gateway" else it.first, it.first, it.second)) }
            main.post { listener.onScanFinished(WifiScanResult(items, devices)) }
        }
    }

    private fun risk(atRisk: Boolean) = if (atRisk) 1 else 0

    private fun ip(i: Int) = "${i and 255}.${i shr 8 and 255}.${i shr 16 and 255}.${i shr 24 and 255}"

    @Suppress("DEPRECATION")
    private fun encrypted(wm: WifiManager, info: WifiInfo): Boolean {
        if (Build.VERSION.SDK_INT >= 31 && info.currentSecurityType != WifiInfo.SECURITY_TYPE_UNKNOWN) {
            return info.currentSecurityType != WifiInfo.SECURITY_TYPE_OPEN && info.currentSecurityType != WifiInfo.SECURITY_TYPE_WEP
        }
        val caps = runCatching { wm.scanResults }.getOrNull()?.firstOrNull { it.BSSID == info.bssid || "\"${it.SSID}\"" == info.ssid }?.capabilities ?: return false
        return !caps.contains("WEP") && Regex("WPA|RSN|SAE|EAP|OWE").containsMatchIn(caps)
    }

    private fun userCertificates() = try {
        KeyStore.getInstance("AndroidCAStore").run { load(null); aliases().toList().any { it.startsWith("user:") } }
    } catch (e: Exception) {
        false
    }

    companion object {
        const val ERROR_NOT_CONNECTED = 1
    }
}
