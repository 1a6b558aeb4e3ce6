/*
 * Receives the result of a load started by InterstitialManager.loadAd and writes it into the
 * manager's shared state. It clears the loading flag either way, then stores or drops the ad for
 * its unit id and logs an event named after the placement in from.
 */
package app.ads.interstitial

import ads.revenue.AdRevenueReporter
import android.util.Log
import app.ads.AdType
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Date
import utils.Analytics

class InterstitialLoadCallback(private val adUnitId: String, private val from: String, private val mob: AdType) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Log.i("", "loadInterstitial---Intersti  error ${loadAdError.message}")
        // Resetting the flag here lets the next loadAd call go ahead; while it is true, loadAd
        // returns at once.
        InterstitialManager.loading = false
        InterstitialManager.loadedAds.remove(adUnitId)
        Analytics.logEvent("interstitial_" + from + "_ad_load_failure")
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        interstitialAd.onPaidEventListener =
            AdRevenueReporter(from, mob)
        Log.i("", "loadInterstitial---Intersti  succerr")
        InterstitialManager.loading = false
        InterstitialManager.loadedAds[adUnitId] = interstitialAd
        // Starts the one-hour window that showAd checks. This single timestamp is shared by every
        // unit id.
        InterstitialManager.lastLoadTime = Date().time
        Analytics.logEvent("interstitial_" + from + "_ad_load_success")
    }
}
