/*
 * Keeps a single app-open ad in shared companion state and shows it once. load requests an ad only
 * if no load is pending and no fresh ad is held. AppOpenLoadCallback then stores the result in
 * loadedAd and loadedTime. show hands that ad to the SDK along with an AppOpenFullScreenCallback,
 * which later clears showing and loadedAd. The flags loadingInProgress and showing block
 * overlapping calls and are reset only by those callbacks or by the early returns here.
 */
package app.ads.appopen

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import utils.reportEvent
import java.util.Date
import kotlin.jvm.internal.Ref

class AppOpenAdHelper {

    @Synchronized
    fun show(
        activity: Activity?,
        from: String,
        adUnitId: String,
        onShowAdComplete: () -> Unit
    ) {
        Log.i("", "onAdFailedToLoad---show open Ad $showing ")
        // A second call while a show is under way returns without calling onShowAdComplete.
        if (showing) return
        showing = true
        // With no fresh ad, the guard is released and the caller continues at once.
        if (!isAvailable()) {
            showing = false
            onShowAdComplete()
            return
        }
        Log.i("", "onAdFailedToLoad---show open Ad ")
        val callback = AppOpenFullScreenCallback(activity, from, adUnitId, onShowAdComplete)
        loadedAd?.setFullScreenContentCallback(callback)
        loadedAd?.responseInfo?.loadedAdapterResponseInfo
        // activity must be non-null here, and showing stays true until the full-screen callback
        // clears it.
        loadedAd?.show(activity!!)
    }

    companion object {
        val instance = AppOpenAdHelper()
        var loadingInProgress = false
        var showing = false
        var loadedTime: Long = 0
        var loadedAd: AppOpenAd? = null

        // A loaded ad is used for at most one hour
        fun isAvailable(): Boolean {
            return loadedAd != null && Date().time - loadedTime < 60 * 60 * 1000L
        }

        fun load(
            context: Context?,
            from: String,
            adUnitId: String,
            loadSuccess: () -> Unit,
            loadFail: () -> Unit
        ) {
            // A load that is already pending makes this return without calling either callback.
            if (loadingInProgress) return
            loadingInProgress = true
            // A fresh ad already held counts as success, so no new request is made.
            if (isAvailable()) {
                loadingInProgress = false
                loadSuccess()
                return
            }
            Log.i("", "onAdFailedToLoad-- open add")
            // The start time is boxed in a LongRef so that AppOpenLoadCallback can compute the
            // elapsed load time when the result arrives.
            val startTime = Ref.LongRef()
            startTime.element = Date().time
            AppOpenAd.load(
                context!!,
                adUnitId,
                AdManagerAdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                AppOpenLoadCallback(from, startTime, loadSuccess, loadFail)
            )
            "open_ad_begin_load".reportEvent()
        }
    }
}
