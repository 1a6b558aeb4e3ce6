/*
 * Wraps the app_prefs SharedPreferences and delegates every read to it, with short helpers added
 * on top. Each factory call builds a new wrapper around the store returned by the application
 * context. Every put helper returns the boolean result of commit.
 */
package app.filetype

import android.content.Context
import android.content.SharedPreferences
import global.AppHolder

/**
 * The app's one preference store. Every entry form (get, getInstance, instance, prefs, prefsStore)
 * reaches the same SharedPreferences file, and every write is committed at once.
 */
class AppContext private constructor(val prefs: SharedPreferences) : SharedPreferences by prefs {

    companion object {
        @JvmStatic
        fun get() = AppContext(AppHolder.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE))

        @JvmStatic
        fun getInstance() = get()

        @JvmStatic
        fun instance() = get()

        @JvmStatic
        fun prefs() = get()

        @JvmStatic
        fun prefsStore() = get()
    }

    /**
     * Missing keys read as false.
     */
    fun getBool(key: String) = getBoolean(key, false)

    /** Total bytes cleaned so far ("clean_total"), 0 before the first clean. */
    fun getTotal(): Long = getLong("clean_total", 0L)

    fun getCleanTotal() = getTotal()

    fun cleanTotal() = getTotal()

    fun getLong() = getTotal()

    fun put(key: String, value: Long) = prefs.edit().putLong(key, value).commit()

    fun putLong(key: String, value: Long) = put(key, value)

    /**
     * Value comes before key here, the opposite order from put and putLong.
     */
    fun putInt(value: Int, key: String) = prefs.edit().putInt(key, value).commit()

    fun saveInt(value: Int, key: String) = putInt(value, key)

    fun putString(value: String, key: String) = prefs.edit().putString(key, value).commit()
}
