/*
 * Reacts to the SDK's full-screen events for one shown app-open ad and reports click, show, close
 * and failure events under the placement name. On show or failure it clears the shared showing
 * flag and loaded ad. onDone is called when the ad is dismissed or fails to show. After either of
 * those, if remote config enables open ads, it starts a new load through AppOpenAdHelper with
 * no-op callbacks.
 */
package app.ads.appopen

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import config.RemoteConfig
import utils.reportEvent

class AppOpenFullScreenCallback(
    private val activity: Activity?,
    private val placement: String,
    private val adUnitId: String,
    private val onDone: () -> Unit
) : FullScreenContentCallback()  {

    override fun onAdClicked() {
        super.onAdClicked()
        "open_${placement}_ad_click".reportEvent()
    }
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        Log.i("", "onAdFailedToLoad---show open Ad  onAdDismissedFullScreenContent ")
        // onDone runs before the reload is started, so the caller proceeds without waiting for the
        // next ad.
        onDone()
        if (RemoteConfig.getInstance().isOpenAdEnabled()) {
            AppOpenAdHelper.load(activity, placement, adUnitId, {}, {})
        }
        "open_${placement}_ad_close".reportEvent()
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // Clears the guard so that later show calls are not skipped, and drops the ad that failed
        // so the reload below requests a new one.
        AppOpenAdHelper.showing = false
        AppOpenAdHelper.loadedAd = null
        Log.i("", "onAdFailedToLoad---showAd " + adError.message)
        onDone()
        "open_${placement}_ad_show_failure".reportEvent()
        if (RemoteConfig.getInstance().isOpenAdEnabled()) {
            AppOpenAdHelper.load(activity, placement, adUnitId, {}, {})
        }
    }
    override fun onAdImpression() {
        super.onAdImpression()
    }
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // With loadedAd cleared on display, isAvailable is false, so the reload after dismissal
        // requests a new ad instead of reusing this one.
        AppOpenAdHelper.showing = false
        "open_${placement}_ad_show".reportEvent()
        AppOpenAdHelper.loadedAd = null
    }


}
