/*
 * Opens feature screens and presses back to check the interstitial flow. An ad loads when the
 * screen opens and shows when back is pressed. The screen then finishes, either after the ad
 * closes or at once when no ad is available. Results are read from the FirebaseAnalytics events
 * recorded in tests. The InterstitialManager state and the event log are static, so they are
 * cleared before each test, and the MobileAds flags are reset after each test.
 */
package kit.clean.quick.toolful

import ads.revenue.AdPlacement
import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import app.ads.interstitial.InterstitialManager
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import kit.clean.quick.toolful.ui.battery.BatteryAc
import kit.clean.quick.toolful.ui.virus.KillVirusAc
import kit.clean.quick.toolful.ui.wifi.WifiAc
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Interstitial on leaving a feature screen: preloaded when it opens, shown on back, then the screen finishes. */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {
    /**
     * Read through a getter each time, so it follows the current test application.
     */
    private val analytics get() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
    private fun names() = analytics.events.map { it.name }
    /**
     * Event names embed this placement string, as in interstitial_<placement>_ad_show.
     */
    private val from = AdPlacement.BATTER_INFO.placement

    @Before
    fun reset() {
        // The battery screen reads the sticky battery broadcast, which Robolectric has not got.
        @Suppress("DEPRECATION")
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // Clears any load still in progress and any cached ads, so each test sees only the load
        // its own screen starts.
        InterstitialManager.loading = false
        InterstitialManager.loadedAds.clear()
        analytics.events.clear()
    }

    @After
    fun restore() {
        MobileAds.failLoads = false
        MobileAds.paidValueMicros = 0L
    }

    @Test
    fun backShowsThePreloadedInterstitialThenFinishes() {
        // 2500 micros is 0.0025 in currency units, which is the value checked on the revenue
        // event.
        MobileAds.paidValueMicros = 2500
        val screen = Robolectric.buildActivity(BatteryAc::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // One ad is cached once the load started by the opening screen has called back.
        assertEquals(1, InterstitialManager.loadedAds.size)

        // While allowBack is true, a back press does nothing.
        screen.allowBack = true
        screen.onBackPressed()
        assertFalse("back is ignored while a scan runs", screen.isFinishing)

        screen.allowBack = false
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The event list is used as the failure message, so a failure shows what was logged
        // instead.
        assertTrue(names().toString(), "interstitial_${from}_ad_show" in names())
        assertTrue("interstitial_${from}_ad_close" in names())
        // 2500 / 1 000 000 = 0.0025, compared with a small tolerance for floating-point error.
        assertEquals(0.0025, analytics.events.single { it.name == "Ad_Impression_Revenue" }.params.getDouble("value"), 1e-9)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withNoAdBackStillFinishes() {
        // Loads fail, so the screen logs a load failure and has no ad to show.
        MobileAds.failLoads = true
        val screen = Robolectric.buildActivity(BatteryAc::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("interstitial_${from}_ad_load_failure" in names())

        screen.onBackPressed()
        // With no cached ad, back finishes the screen at once, without the looper being idled.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun leavingTheWifiAndVirusScreensShowsTheirInterstitial() {
        // One flagged file, so the virus screen stays open on its result list.
        File(Environment.getExternalStorageDirectory(), "bad.apk")
            .writeText("X5O!P%@AP[4\\PZX54(P^)7CC)7}\$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!\$H+H*")
        // Pairs each screen with the placement whose show event it should log.
        for ((screenClass, placement) in listOf(WifiAc::class.java to AdPlacement.WIFI_SCAN, KillVirusAc::class.java to AdPlacement.ANTI_VIRUS)) {
            val screen = Robolectric.buildActivity(screenClass).setup().get()
            // Allows up to 300 rounds of 100 ms virtual time plus 20 ms real sleep, so background
            // scans can finish and clear allowBack.
            var left = 300
            while (screen.allowBack && left-- > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // Pressed even if the wait ran out; the assertions then show whether the screen was
            // ready.
            screen.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(names().toString(), "interstitial_${placement.placement}_ad_show" in names())
            assertTrue(screen.isFinishing)
        }
    }
}
