/*
 * Forwards each paid AdMob impression to Singular. For a random share of impressions set by remote
 * config, it also reports a scaled USD revenue to Singular and Analytics. Those scaled amounts are
 * summed in shared preferences across impressions. Once the sum reaches 0.01, a total event is
 * logged and the sum restarts at zero. The placement name and ad type given at construction tag
 * every Singular event.
 */
package ads.revenue

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.ads.BaseApplication
import app.ads.AdType
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData
import config.RemoteConfig
import org.json.JSONObject
import utils.Analytics

class AdRevenueReporter(
    private val placementName: String,
    private val adType: AdType
) : OnPaidEventListener {

    /**
     * Read when the reporter is built, so BaseApplication.instance must already be set; the
     * preferences file and the running total's key share one name.
     */
    private val prefs = BaseApplication.instance.getSharedPreferences(PREF_TAICHI, Context.MODE_PRIVATE)
    private val prefsEditor = prefs.edit()

    override fun onPaidEvent(adValue: AdValue) {
        val adData = SingularAdData("AdMob", adValue.currencyCode, adValue.valueMicros / MICROS)
            .withAdPlacementName(placementName)

        val revenue = adValue.valueMicros / MICROS.toDouble()

        Singular.adRevenue(adData.withAdType(adType.name))

        // Math.random() lies in [0, 1), so a threshold of 0 never samples, 1 or more always
        // samples, and 0.3 samples about 30% of impressions.
        if (Math.random() < RemoteConfig.getInstance().getDouble("ad_upload_threshold")) {
            val scale = RemoteConfig.getInstance().getDouble("ad_revenue_scale")
            // Unlike the first Singular report, this one uses the scaled amount and labels it USD
            // whatever currencyCode the ad gave.
            val singularAdData = SingularAdData("AdMob", "USD", revenue * scale)
                .withAdPlacementName(placementName)
                .withAdType(adType.name)
            Singular.eventJSON("AD_NETWORK_REVENUE", singularAdData)
            val imp = Bundle().also {
                it.putDouble("value", revenue * scale)
                it.putString("currency", "USD")
            }
            val impJson = JSONObject().also {
                it.put("value", revenue * scale)
                it.put("currency", "USD")
            }
            // Only the Bundle carries the precision type; the JSON copy holds just value and
            // currency.
            imp.putString(
                "precisionType", when (adValue.precisionType) {
                    AdValue.PrecisionType.UNKNOWN -> "UNKNOWN"
                    AdValue.PrecisionType.ESTIMATED -> "ESTIMATED"
                    AdValue.PrecisionType.PUBLISHER_PROVIDED -> "PUBLISHER_PROVIDED"
                    AdValue.PrecisionType.PRECISE -> "PRECISE"
                    else -> "Invalid"
                }
            )
            Analytics.logEvent("Ad_Impression_Revenue", imp, impJson)

            // The running total is stored under a key named like its preferences file. At scale 1,
            // four impressions of 2500 micros add up to 0.01 and fire the total event. The total is
            // a Float, so it is compared with the Float step (0.01f is just below the Double 0.01).
            var impressionRevenue = (prefs.getFloat(PREF_TAICHI, 0f) + revenue * scale).toFloat()
            if (impressionRevenue >= STEPS_TOTAL.toFloat()) {
                val totalRevenue = Bundle().also {
                    it.putDouble("value", impressionRevenue.toDouble())
                    it.putString("currency", "USD")
                }
                val totalRevenueJson = JSONObject().also {
                    it.put("value", impressionRevenue.toDouble())
                    it.put("currency", "USD")
                }
                Analytics.logEvent("Total_Ads_Revenue_001", totalRevenue, totalRevenueJson)

                impressionRevenue = 0f
            }
            // commit() writes synchronously on the calling thread; one editor, made at
            // construction, is reused by every call on this instance.
            prefsEditor.putFloat(PREF_TAICHI, impressionRevenue).commit()
        }

        Log.i(
            "",
            "onAdFailedToLoad-- setOnPaid--" + adValue.valueMicros / MICROS
        )
    }

    companion object {
        /**
         * Dividing Long micros by this Double gives currency units, e.g. 2500 micros become
         * 0.0025.
         */
        private const val MICROS = 1E6
        private const val STEPS_TOTAL = 0.01
        private const val PREF_TAICHI = "TaichiTroasCache"
    }
}
