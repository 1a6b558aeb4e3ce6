/*
 * Configures app-wide services when the process starts, before any activity runs. Remote Config
 * gets in-app defaults, one fetch-and-activate, a 3600-second minimum fetch interval and a
 * real-time update listener. FCM token retrieval and the noti_total topic subscription only log
 * their outcome. attachBaseContext runs before onCreate, so the companion instance is set before
 * anything started from onCreate can read it.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfigSettings
import kit.clean.quick.toolful.R
import kotlin.concurrent.thread

abstract class BaseApplication : Application() {
    
    override fun onCreate() {
        super.onCreate()
        val defaultConfig = FirebaseRemoteConfig.getInstance()
        // Defaults come from the XML resource, so getString has a value before any fetch succeeds.
        defaultConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // This fetch starts before the interval below is set, so it runs under whatever settings
        // are in place at that moment; its result is ignored.
        defaultConfig.fetchAndActivate().addOnCompleteListener { }

        // getInstance() returns the same default instance each time, so every call here configures
        // one object.
        val remoteConfigInst = FirebaseRemoteConfig.getInstance()
        val settings: FirebaseRemoteConfigSettings
        settings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfigInst.setConfigSettingsAsync(settings)

        FirebaseRemoteConfig.getInstance().addOnConfigUpdateListener(RemoteConfigUpdateListener())

        // Only success or failure is logged; the token value is neither logged nor stored here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener{
            if (it.isSuccessful){
                 Log.d("", "OnCreate: FCM token received")
            } else {
                 Log.e("", "OnCreate: FCM token= ERROR ${it.exception}", null)
            }
        }

        FirebaseMessaging.getInstance().subscribeToTopic("noti_total").addOnCompleteListener {
            if (it.isSuccessful) {
                Log.i("", "isSuccessful NOTI_TOPIC_TOTAL")
            } else {
                Log.i("", "failed NOTI_TOPIC_TOTAL")
            }
        }
        
        thread {
            Log.i("AAAA", "habibi")
        }
        // Mobile Ads and Singular start-up
        app.prefs.SharedAction(this, 8)()
    }
    companion object {
        /**
         * Reading this before attachBaseContext has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
    }

}
