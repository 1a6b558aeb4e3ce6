/*
 * Each call builds a new banner AdView with its unit id from remote config, reports paid events
 * through AdRevenueReporter, and logs begin, success and failure events named from the placement.
 */
package app.ads.manager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.revenue.AdPlacement
import ads.revenue.AdRevenueReporter
import app.ads.AdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import config.RemoteConfig
import utils.Analytics

/** Banner ads: one AdView per call, put into the given container. */
class AdManager private constructor() {

    fun showBannerAd(activity: Activity, from: AdPlacement, viewGroup: ViewGroup, adId: AdType) {
        val adView = AdView(activity)
        // The remote config key is the AdType enum name, as for the other ad formats.
        adView.adUnitId = RemoteConfig.getInstance().getString(adId.name)
        adView.adSize = AdSize.BANNER
        // Revenue is attributed by the placement string together with the ad type.
        adView.onPaidEventListener = AdRevenueReporter(from.placement, adId)
        // Visibility follows the outcome: VISIBLE on load, GONE on failure; for MAIN the events
        // are banner_main_ad_load_success and banner_main_ad_load_failure.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                viewGroup.visibility = View.VISIBLE
                Analytics.logEvent("banner_${from.placement}_ad_load_success")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                viewGroup.visibility = View.GONE
                Analytics.logEvent("banner_${from.placement}_ad_load_failure")
            }
        }
        // Clearing first means repeated calls leave only the newest banner in the container rather
        // than stacking them.
        viewGroup.removeAllViews()
        viewGroup.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
        Analytics.logEvent("banner_${from.placement}_ad_begin_load")
    }

    companion object {
        val instance = AdManager()
    }
}
