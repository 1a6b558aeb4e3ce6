/*
 * Base activity for screens that use interstitials. Each subclass supplies a placement and an
 * AdType whose name is also the Remote Config key holding the ad unit id. Both load and show read
 * that id and pass it to InterstitialManager. The adShown flag decides whether Back leaves at once
 * or first shows an interstitial. onDestroy clears the shared NativeAdLoader.adSession.
 */
package app.ads.ui

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ads.revenue.AdPlacement
import app.ads.listener.AdCloseListener
import app.ads.AdType
import app.ads.NativeAdLoader
import app.ads.interstitial.InterstitialManager

abstract class AdActivity : AppCompatActivity() {
    /**
     * Single flag behind both properties below; setting either one changes what Back does.
     */
    var adShown = false
    var isAdEnabled: Boolean
        get() = adShown
        set(value) { adShown = value }
    var enableAdCallback: Boolean
        get() = adShown
        set(value) { adShown = value }

    /**
     * The screen's ad placement and interstitial unit, the one ad-hook form every screen overrides.
     */
    abstract val fromScreen: AdPlacement
    /**
     * Its name is the Remote Config key for the ad unit id, and it is also passed to
     * InterstitialManager as the ad type.
     */
    abstract val adId: AdType
    fun loadInterstitial() {
        Log.i("","loadInterstitial-----")
        // The id is read on every call, so a value activated by RemoteConfigUpdateListener applies
        // to the next load.
        val adUnitId =
            FirebaseRemoteConfig.getInstance().getString(adId.name)!!
        Log.i("","loadInterstitial-----adUnitId")
        InterstitialManager.loadAd(
            this,
            fromScreen.placement,
            adUnitId,
            adId
        )
    }

    fun showInterstitial(listener: AdCloseListener) {
        val adUnitId =
            FirebaseRemoteConfig.getInstance().getString(adId.name)!!
        // Both fail and showSuccess call onClose, so the listener runs the same way whether or not
        // the ad appeared.
        InterstitialManager.showAd(
            this,
            fromScreen.placement,
            adUnitId,
            fail = {
                listener.onClose()
            },
            showSuccess = {
                listener.onClose()
            },
            mob = adId
        )
    }

    override fun onBackPressed() {
        Log.i("", "onBackPressed ishsow $adShown")
        // When adShown is true, Back does not leave directly: the activity finishes only after the
        // interstitial closes or fails to show.
        if (!adShown)
            super.onBackPressed()
        else
            showInterstitial { finish() }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prompts the user to install or update Google Play services if they are missing or out of
        // date.
        GoogleApiAvailability().makeGooglePlayServicesAvailable(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session is cleared whenever any subclass screen is destroyed.
        NativeAdLoader.adSession = null
    }
}
