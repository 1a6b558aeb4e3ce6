// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not the real SDK:
// plain and offline, only the members this app calls.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Ignores the request: MobileAds.answer supplies the ad without network loading.
        MobileAds.answer(callback, new InterstitialAd(adUnitId));
    }
}
