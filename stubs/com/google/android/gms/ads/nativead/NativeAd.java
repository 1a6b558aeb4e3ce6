// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not the real SDK:
// plain and offline, only the members this app calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;

/** A stand-in native ad: a headline naming its ad unit, a call to action, no body, icon or video. */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public abstract double getScale();
    }

    private final String adUnitId;
    private final AdListener adListener;
    private final VideoController videoController = new VideoController();
    private OnPaidEventListener paidListener;
    private boolean destroyed;
    private boolean impressed;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() { return "Ad: " + adUnitId; }
    public String getBody() { return null; }
    public String getCallToAction() { return "Open"; }
    public Image getIcon() { return null; }
    public MediaContent getMediaContent() {
        return new MediaContent() {
            @Override public VideoController getVideoController() { return videoController; }
            @Override public boolean hasVideoContent() { return false; }
        };
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }
    public boolean isDestroyed() { return destroyed; }
    public void destroy() { destroyed = true; paidListener = null; }

    /** Called when a NativeAdView takes the ad: the first time counts as its impression. */
    void recordImpression() {
        if (impressed || destroyed) return;
        impressed = true;
        // Both callbacks fire as soon as a view takes the ad; the SDK waits until the ad is
        // visible.
        MobileAds.post(() -> {
            if (adListener != null) adListener.onAdImpression();
            // Currency and precision are fixed and the value comes from MobileAds.paidValueMicros;
            // the SDK reports what the ad earned.
            if (paidListener != null) paidListener.onPaidEvent(new AdValue(AdValue.PrecisionType.PRECISE, "USD", MobileAds.paidValueMicros));
        });
    }
}
