/*
 * Serves three roles at once. As an ObjectConstructor it builds an empty collection chosen by its
 * kind code, as a settings transform it returns a default config, and as a log store it keeps
 * nothing. The companion lazily creates shared AppViewModelFactory and AdCache objects, builds a
 * config that expires after one hour, and launches CompleteAc with two enum names as extras.
 * fetchInstallationId awaits a token and then an id from the installations client, one after the
 * other.
 */
package app.session

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap

import kit.clean.quick.toolful.ui.complete.CompleteAc

import kotlinx.coroutines.tasks.await

import ads.revenue.AdPlacement
import app.adcache.AdCache
import app.ads.AdType
import app.config.ConfigSettings
import app.config.LogStore
import app.core.FeatureFlags
import app.firebase.InstallationIdResult
import app.firebase.SessionGenerator
import app.installations.Installations
import app.installations.InstallationsApi
import app.model.AppViewModelFactory
import app.report.SessionData

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import org.json.JSONObject

/**
 * Each instance holds one kind code, and construct() uses it to choose which collection to build.
 */
class SessionHelper(@JvmField var mType: Int) : SettingsTransform, LogStore, ObjectConstructor<Any> {

    // Only the kinds 4..8 and 14..20 are kept; every other kind falls back to 3.
    constructor(mType: Int, variant: Int) : this(
        if (mType in 4..8 || mType in 14..20) {
            mType
        } else {
            // Example: (9, x) stores 3 here, so construct() returns a LinkedTreeMap rather than a
            // TreeSet. The variant argument is never read.
            3
        }
    )

    constructor() : this(0)

    companion object {
        @JvmField
        var instance: SessionHelper? = null

        @JvmStatic
        fun getSharedInstance(): AppViewModelFactory {
            // Double-checked creation. The outer check skips the lock once the factory exists, and
            // the inner check stops two threads that both saw null from each creating one.
            if (AppViewModelFactory.instance == null) {
                synchronized(AppViewModelFactory::class.java) {
                    if (AppViewModelFactory.instance == null) {
                        AppViewModelFactory.instance = AppViewModelFactory()
                    }
                }
            }
            return AppViewModelFactory.instance!!
        }

        @JvmStatic
        fun getSessionGenerator(): SessionGenerator {
            return com.bumptech.glide.d.firebaseApp().b(SessionGenerator::class.java)
        }

        @JvmStatic
        fun createConfig(timeProvider: CurrentTimeProvider): ConfigSettings {
            val sessionData = SessionData(8)
            val featureFlags = FeatureFlags(true, false, false)
            // The config expires one hour after the call: 60 × 60 × 1000 = 3,600,000 ms past the
            // current clock. timeProvider is not consulted.
            val expiresAtMillis = System.currentTimeMillis() + (60 * 60 * 1000)
            return ConfigSettings(
                expiresAtMillis,
                sessionData,
                featureFlags,
                10.0,
                1.2,
                60
            )
        }

        @JvmStatic
        fun getSharedCache(): AdCache {
            // Unlike getSharedInstance, this takes the class lock on every call, not only while
            // the cache is first created.
            synchronized(AdCache::class.java) {
                if (AdCache.instance == null) {
                    AdCache.instance = AdCache()
                }
                return AdCache.instance!!
            }
        }

        @JvmStatic
        fun openCompleteActivity(context: Context, fromType: AdPlacement, configMob: AdType) {
            val bundle = Bundle()
            // The extras carry the enum constant names, not their ordinals.
            bundle.putString("report_function", fromType.name)
            bundle.putString("mob_type", configMob.name)
            val intent = Intent(context, CompleteAc::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * The log methods keep nothing: writes and close do nothing, and reading always returns null.
     */
    override fun closeLog() {
    }

    override fun getLogAsString(): String? {
        return null
    }

    override fun writeToLog(message: String?, timestamp: Long) {
    }

    override fun parseSettings(timeProvider: CurrentTimeProvider?, json: JSONObject?): ConfigSettings {
        // timeProvider must not be null. json is ignored, so every call builds a fresh default
        // config.
        return createConfig(timeProvider!!)
    }

    /**
     * Suspends on each request in turn. An Exception from either step is logged and leaves that
     * part at its initial empty value, so the result may hold empty values while neither step's
     * exception escapes.
     */
    suspend fun fetchInstallationId(installationsClient: InstallationsApi): InstallationIdResult {
        var token = ""
        try {
            // The cast sits inside the try, so a client that is not an Installations is logged and
            // skipped like any other failure.
            token = (installationsClient as Installations).requestToken().await().token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
        }

        var id = ""
        try {
            id = (installationsClient as Installations).requestId().await()
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }

        return InstallationIdResult(id, token)
    }

    override fun construct(): Any {
        // Only 9..12 map to JDK collections. Every other kind, including 0 from the no-arg
        // constructor, gets LinkedTreeMap(true).
        return when (mType) {
            9 -> {
                TreeSet<Any>()
            }
            10 -> {
                ArrayDeque<Any>()
            }
            11 -> {
                ConcurrentSkipListMap<Any, Any>()
            }
            12 -> {
                TreeMap<Any, Any>()
            }
            else -> {
                LinkedTreeMap<Any, Any>(true)
            }
        }
    }
}
