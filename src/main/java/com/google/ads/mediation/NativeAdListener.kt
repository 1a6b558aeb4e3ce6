/*
 * Reacts to the native ad's load and click events. Both are logged to Analytics, and a failure
 * also clears NativeAdLoader.loading.
 */
package com.google.ads.mediation

import android.app.Activity
import android.util.Log
import app.ads.NativeAdLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import utils.Analytics

/** Ad listener of NativeAdLoader's native ad (kind 1): a failed load frees the loader for the next try. */
class NativeAdListener(private val activity: Activity, private val from: String, private val kind: Int) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Log.i("", "onAdFailedToLoad---native $from ${loadAdError.message}")
        // Clearing the flag lets NativeAdLoader start another load after this failure.
        NativeAdLoader.loading = false
        Analytics.logEvent("native_my_ad_load_failure")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        Analytics.logEvent("native_my_ad_click")
    }
}
