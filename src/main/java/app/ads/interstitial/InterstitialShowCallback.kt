/*
 * Reports what happens to one shown interstitial. Clicks and shows are logged, a failed show runs
 * onFailed and drops the cached ad, and dismissal runs onShown and may start the next load for the
 * same unit.
 */
package app.ads.interstitial

import android.app.Activity
import android.util.Log
import app.ads.AdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import config.RemoteConfig
import utils.Analytics

class InterstitialShowCallback(
    private val activity: Activity,
    private val from: String,
    private val adUnitId: String,
    private val onFailed: () -> Unit,
    private val onShown: () -> Unit,
    private val mob: AdType
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        Analytics.logEvent("interstitial_" + from + "_ad_click")
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        // onShown runs on dismissal, not when the ad appears, so the caller continues only after
        // the user closes the ad.
        onShown.invoke()
        Log.i("", "loadInterstitial---Intersti  show success")

        // The reload goes through loadAd, so it is skipped if another load is already in flight.
        if (RemoteConfig.getInstance().isInterstitialPreloadEnabled()) InterstitialManager.loadAd(activity, from, adUnitId, mob)
        Analytics.logEvent("interstitial_" + from + "_ad_close")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        Log.i("", "loadInterstitial---Intersti  show fail - ${adError.message}")

        onFailed.invoke()
        Analytics.logEvent("interstitial_" + from + "_ad_show_failure")
        InterstitialManager.loadedAds.remove(adUnitId)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // Removing the ad as soon as it appears keeps showAd from showing the same ad object
        // twice.
        InterstitialManager.loadedAds.remove(adUnitId)
        Analytics.logEvent("interstitial_" + from + "_ad_show")

    }
}
