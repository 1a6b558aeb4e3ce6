// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not the real SDK:
// plain and offline, only the members this app calls.
package com.google.android.gms.ads;

import android.app.Activity;

/** Stand-in base of AppOpenAd and InterstitialAd: show() reports shown, impression, paid, then dismissed. */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
    public OnPaidEventListener getOnPaidEventListener() { return paidListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }
    /**
     * Names this stub's own class as the adapter, not the mediation adapter the SDK reports.
     */
    public ResponseInfo getResponseInfo() { return new ResponseInfo(new AdapterResponseInfo(getClass().getName())); }

    public void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        MobileAds.post(() -> {
            FullScreenContentCallback cb = callback;
            if (again || activity == null) {
                if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1,
                        again ? "The ad has already been shown." : "The activity is null.", "com.google.android.gms.ads"));
                return;
            }
            if (cb != null) { cb.onAdShowedFullScreenContent(); cb.onAdImpression(); }
            if (paidListener != null) paidListener.onPaidEvent(new AdValue(AdValue.PrecisionType.PRECISE, "USD", MobileAds.paidValueMicros));
            // Dismissal is posted at once, while the SDK reports it only when the user closes the
            // ad.
            MobileAds.post(() -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
        });
    }
}
