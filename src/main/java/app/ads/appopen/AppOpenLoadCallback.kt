/*
 * Receives the result of one AppOpenAd.load request started by AppOpenAdHelper.load. On failure it
 * releases the loadingInProgress guard, reports the failure and calls onFailed. On success it
 * attaches a revenue listener and records the load time and duration to analytics. It then
 * publishes the ad in AppOpenAdHelper.loadedAd and calls onLoaded.
 */
package app.ads.appopen

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.ktx.logEvent
import com.singular.sdk.Singular
import analytics.FirebaseAnalyticsHolder
import ads.revenue.AdRevenueReporter
import app.ads.AdType
import utils.reportEvent
import java.util.Date
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class AppOpenLoadCallback(
    private val adKey: String,
    private val startTime: Ref.LongRef,
    private val onLoaded: () -> Unit,
    private val onFailed: () -> Unit
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.i("", "onAdFailedToLoad---open  ${loadAdError.message}")
        AppOpenAdHelper.loadingInProgress = false
        "open_${adKey}_ad_load_failure".reportEvent()
        onFailed()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // The revenue listener is attached before the pending check, so an ad that is then dropped
        // still carries it.
        ad.setOnPaidEventListener(
            AdRevenueReporter(
                placementName = adKey,
                adType = AdType.AD_UNIT_OPEN_APP_OPEN
            )
        )
        // A result is only used while a load is still pending
        if (!AppOpenAdHelper.loadingInProgress) return
        AppOpenAdHelper.loadingInProgress = false
        AppOpenAdHelper.loadedTime = Date().time
        // Example: a load that started at 1,000 ms and finished at 3,500 ms gives the string
        // "2500".
        val costTime = (AppOpenAdHelper.loadedTime - startTime.element).toString()
        FirebaseAnalyticsHolder.getAnalytics().logEvent("open_load_ad_time") {
            param("time", costTime)
        }
        val json = JSONObject()
        json.put("open_load_ad_time", costTime)
        Singular.event("open_load_ad_time",json)

        // loadedTime was set just above, so isAvailable measures the ad's age from this moment.
        AppOpenAdHelper.loadedAd = ad
        Log.i("", "onAdFailedToLoad-- open")
        onLoaded()
        "open_${adKey}_ad_load_success".reportEvent()
    }
}
