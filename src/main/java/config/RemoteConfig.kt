/*
 * A thin layer over FirebaseRemoteConfig. Each call reads the current values from
 * FirebaseRemoteConfig.getInstance() rather than caching them in this class. The boolean switches
 * read false for a key without a value, so that ad stays off.
 */
package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's view of Remote Config: ad unit ids under their AdType names, the ad switches and the
 * ad revenue numbers, all read from the values FirebaseRemoteConfig holds.
 */
class RemoteConfig private constructor() {

    fun getString(key: String): String? = FirebaseRemoteConfig.getInstance().getString(key)

    fun getDouble(key: String): Double = FirebaseRemoteConfig.getInstance().getDouble(key)

    fun isOpenAdEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("open_ad_enabled")

    fun isInterstitialPreloadEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("interstitial_preload_enabled")

    companion object {
        // The constructor is private and this instance is created once, so getInstance returns the
        // same object every time.
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
