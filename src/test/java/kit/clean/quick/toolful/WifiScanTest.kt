/*
 * Drives WifiAc under Robolectric with a WifiManager whose connection, DHCP data and scan results
 * are set on its shadow before the activity is built. The screen runs a timed progress ticker, so
 * waitFor advances the main looper's clock in 100 ms steps until scanTime is filled, which marks
 * the end of the checks. The first test then reads the five check rows and the device list. The
 * second leaves Wi-Fi unconnected and expects the error toast.
 */
package kit.clean.quick.toolful

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import com.trustlook.wifisdk.wifiscan.WifiItemName
import kit.clean.quick.toolful.ui.wifi.WifiAc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.time.Duration

/** Wi-Fi check: after the progress ticker, five checks turn safe or unsafe and the devices are listed. */
@RunWith(RobolectricTestRunner::class)
class WifiScanTest {
    private val wifi get() = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager

    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            // Advancing the clock lets the ticker's delayed steps run, which plain idle() would
            // not.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    @Test
    fun openNetworkFailsTheAuthenticationCheckAndDevicesAreListed() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setNetworkId(3)
        shadowOf(info).setSSID("cafe")
        shadowOf(info).setBSSID("02:00:00:00:00:01")
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"))
        // The connection: network id 3, SSID cafe, with this device at 192.168.1.23.
        shadowOf(wifi).setConnectionInfo(info)
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0101a8c0; dns1 = 0x0101a8c0 }) // 192.168.1.1
        // The capabilities list only [ESS], with no WPA or WEP entry, so the network is open.
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { SSID = "cafe"; BSSID = "02:00:00:00:00:01"; capabilities = "[ESS]" }))

        val screen = Robolectric.buildActivity(WifiAc::class.java).setup().get()
        // The IP shows right after setup, before any ticker step.
        assertTrue(screen.viewModel.ipAddress.get()!!.isNotEmpty())
        waitFor { screen.viewModel.scanTime.get()!!.isNotEmpty() }

        val rows = screen.networkAdapter.data
        assertEquals(5, rows.size)
        assertTrue(rows.none { it.loading })
        // By the test's name, the open network fails the authentication check, shown as isSafe 1.
        // The DNS check, with DNS at the gateway, gives 0.
        assertEquals(1, rows.single { it.wifiItem.name == WifiItemName.WifiAuth }.wifiItem.isSafe)
        assertEquals(0, rows.single { it.wifiItem.name == WifiItemName.DNSSpoofing }.wifiItem.isSafe)
        // The device's own address heads the device list.
        assertEquals("192.168.1.23", screen.deviceAdapter.data.first().ipAddress)
        assertTrue(screen.viewModel.elapsedText.get()!!.isNotEmpty())
        assertFalse(screen.allowBack)
    }

    @Test
    fun notConnectedShowsANetworkErrorToast() {
        val screen = Robolectric.buildActivity(WifiAc::class.java).setup().get()
        waitFor { screen.viewModel.scanTime.get()!!.isNotEmpty() }
        // Nothing is set on the shadow here. The screen ends with this toast and still stops every
        // row's loading.
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.networkAdapter.data.none { it.loading })
    }
}
