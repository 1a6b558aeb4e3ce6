// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not the real SDK:
// plain and offline, only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

public class MobileAds {
    /** Stand-in switch for tests: while true every ad load answers with a "no fill" error. */
    public static boolean failLoads = false;
    /** Stand-in value (micros) that each shown ad reports to its OnPaidEventListener. */
    public static long paidValueMicros = 0L;
    static boolean initialized;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        post(() -> {
            if (listener != null) listener.onInitializationComplete(new InitializationStatus() {
                // The map is always empty here, where the SDK gives a status for each adapter.
                @Override public Map<String, AdapterStatus> getAdapterStatusMap() { return Collections.emptyMap(); }
            });
        });
    }

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** Answers a load on the main looper: the ad, or a no-fill error while failLoads is set. */
    public static <T> void answer(AdLoadCallback<T> callback, T ad) {
        post(() -> {
            if (failLoads) callback.onAdFailedToLoad(LoadAdError.noFill());
            else callback.onAdLoaded(ad);
        });
    }
}
