/*
 * Runs AdRevenueReporter under Robolectric and checks the recorded Firebase and Singular events.
 * Before each test, remote-config defaults are set to control the upload threshold and the revenue
 * scale. Each test feeds paid events in micros of USD and checks which events appear and with what
 * value.
 */
package kit.clean.quick.toolful

import ads.revenue.AdPlacement
import ads.revenue.AdRevenueReporter
import app.ads.AdType
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.singular.sdk.Singular
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Ad revenue rules: remote-config threshold and scale, and the running total event at 0.01. */
@RunWith(RobolectricTestRunner::class)
class AdRevenueReporterTest {
    private val analytics get() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
    /**
     * This getter builds a new reporter on every access. The first test only passes if the running
     * total lasts longer than any one instance.
     */
    private val reporter get() = AdRevenueReporter(AdPlacement.MAIN.placement, AdType.AD_UNIT_BANNER_HOME_BOTTOM)

    private fun events(name: String) = analytics.events.filter { it.name == name }
    /**
     * 2500 micros is 0.0025 USD.
     */
    private fun paid(micros: Long) = AdValue(AdValue.PrecisionType.PRECISE, "USD", micros)
    private fun config(threshold: Double, scale: Double) = FirebaseRemoteConfig.getInstance()
        .setDefaultsAsync(mapOf("ad_upload_threshold" to threshold, "ad_revenue_scale" to scale))

    @Before
    fun clear() {
        analytics.events.clear()
        Singular.events.clear()
        // Threshold 1.0 and scale 1.0 are the baseline for tests that do not set their own.
        config(1.0, 1.0)
    }

    @Test
    fun fourImpressionsOf2500MicrosFireTheTotalOnceAtOneCent() {
        // Three impressions of 0.0025 add up to 0.0075, which is still under 0.01.
        repeat(3) { reporter.onPaidEvent(paid(2500)) }
        assertTrue(events("Total_Ads_Revenue_001").isEmpty())

        // The fourth impression brings the total to 0.01, so the total event fires once with that
        // value.
        reporter.onPaidEvent(paid(2500))
        val total = events("Total_Ads_Revenue_001").single()
        assertEquals(0.01, total.params.getDouble("value"), 1e-6)
        assertEquals(4, events("Ad_Impression_Revenue").size)

        // The total starts again from zero after it fired.
        repeat(3) { reporter.onPaidEvent(paid(2500)) }
        // Another 0.0075 stays under 0.01, so there is still only one total event.
        assertEquals(1, events("Total_Ads_Revenue_001").size)
    }

    @Test
    fun scaleMultipliesTheReportedRevenue() {
        config(1.0, 2.0)
        // 5000 micros is 0.005, doubled to 0.01, which is enough on its own to fire the total.
        reporter.onPaidEvent(paid(5000))
        assertEquals(0.01, events("Ad_Impression_Revenue").single().params.getDouble("value"), 1e-9)
        assertEquals(1, events("Total_Ads_Revenue_001").size)
        assertEquals(0.01, Singular.events.single { it.name == "AD_NETWORK_REVENUE" }.args.getDouble("ad_revenue"), 1e-9)
    }

    @Test
    fun thresholdZeroReportsOnlyTheRawRevenueToAttribution() {
        // With threshold 0 there is no per-impression Firebase event, but the unscaled raw revenue
        // still goes to Singular.
        config(0.0, 1.0)
        reporter.onPaidEvent(paid(2500))
        assertTrue(events("Ad_Impression_Revenue").isEmpty())
        val raw = Singular.events.single()
        assertEquals("__ADMON_USER_LEVEL_REVENUE__", raw.name)
        assertEquals(0.0025, raw.args.getDouble("ad_revenue"), 1e-9)
        // The ad type is sent as the enum's name.
        assertEquals("AD_UNIT_BANNER_HOME_BOTTOM", raw.args.getString("ad_type"))
    }
}
