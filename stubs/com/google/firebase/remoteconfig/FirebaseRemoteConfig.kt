// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the real SDK: offline,
// it answers from the defaults the app sets (an XML resource or a map); nothing is ever fetched.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import firebase.DefaultApp
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseRemoteConfig private constructor() {
    private val values = ConcurrentHashMap<String, String>()
    private val listeners = CopyOnWriteArrayList<ConfigUpdateListener>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    /** Reads <entry><key/><value/></entry> pairs from a res/xml defaults file. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        // Parses on the calling thread before returning a done task; the SDK sets defaults in the
        // background.
        val parser = DefaultApp.getInstance().context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") value = parser.text
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) values[key!!] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        parser.close()
        return Tasks.forResult<Void>(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        // Merges into the values already set, while the SDK replaces the whole defaults set.
        defaults.forEach { (k, v) -> values[k] = v.toString() }
        return Tasks.forResult<Void>(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult<Void>(null)
    }

    /** There is no server: nothing new is fetched or activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        // Kept listeners are never called: without a server there is no update to report.
        listeners.add(listener)
        return ConfigUpdateListenerRegistration { listeners.remove(listener) }
    }

    fun getString(key: String): String = values[key] ?: ""

    fun getDouble(key: String): Double = values[key]?.trim()?.toDoubleOrNull() ?: 0.0

    fun getLong(key: String): Long = values[key]?.trim()?.toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean = values[key]?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
