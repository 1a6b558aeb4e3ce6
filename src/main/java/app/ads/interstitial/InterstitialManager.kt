/*
 * Caches interstitial ads by ad unit id and shows them. loadAd starts a request whose
 * InterstitialLoadCallback fills loadedAds and lastLoadTime. showAd gives a cached ad an
 * InterstitialShowCallback, which removes the ad once it is shown or fails to show.
 */
package app.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads.AdType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import utils.Analytics

object InterstitialManager {
    var loading = false
    val loadedAds = ConcurrentHashMap<String, InterstitialAd>()
    /**
     * 1 × 60 × 60 × 1000 = 3,600,000 ms.
     */
    val cacheDurationMillis: Long = 1 * 60 * 60 * 1000 // 1 hour
    var lastLoadTime: Long = 0L

    fun loadAd(context: Context, from: String, adUnitId: String, mob: AdType) {
        Log.i("", "loadInterstitial-----InterstitialManagerImpl$from ---$mob")
        // Only one load runs at a time across all unit ids; a call made meanwhile is dropped, not
        // queued.
        if (loading) return
        loading = true
        val ad = AdRequest.Builder().build()
        Log.i("", "loadInterstitial-----Intersti  add")
        InterstitialAd.load(
            context,
            adUnitId,
            ad,
            InterstitialLoadCallback(adUnitId, from, mob)
        )
        Analytics.logEvent("interstitial_" + from + "_ad_begin_load")

    }

    /**
     * Shows the ad cached for adUnitId while it is within cacheDurationMillis of the last load;
     * otherwise fail runs at once. InterstitialShowCallback reports the outcome.
     */
    fun showAd(activity: Activity, from: String, adUnitId: String, fail: () -> Unit, showSuccess: () -> Unit, mob: AdType) {
        val ad = loadedAds[adUnitId]
        // Example: for an ad loaded at time T, a call at T + 3,600,000 gives a difference equal to
        // the duration, so fail runs and the old ad stays in loadedAds.
        if (ad == null || Date().time - lastLoadTime >= cacheDurationMillis) {
            fail()
            return
        }
        ad.fullScreenContentCallback = InterstitialShowCallback(activity, from, adUnitId, fail, showSuccess, mob)
        ad.show(activity)
    }
}
