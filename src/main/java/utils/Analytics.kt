/*
 * Sends events to Firebase Analytics through the context held by AppHolder, and to Singular only
 * when a JSON payload is given. log and logOnly both send the same Firebase event with no bundle.
 * formatSize turns byte counts into short text, and the TextView binders and the Long extension
 * all go through it.
 */
package utils

import android.os.Bundle
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.singular.sdk.Singular
import global.AppHolder
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's analytics facade (Firebase Analytics, Singular for JSON events) and size/time text helpers. */
object Analytics {

    @JvmStatic
    fun logEvent(name: String) {
        FirebaseAnalytics.getInstance(AppHolder.context).logEvent(name, null)
    }

    @JvmStatic
    fun logEvent(name: String, bundle: Bundle?, json: JSONObject?) {
        FirebaseAnalytics.getInstance(AppHolder.context).logEvent(name, bundle)
        if (json != null) Singular.event(name, json)
    }

    @JvmStatic
    fun log(name: String) = logEvent(name)

    @JvmStatic
    fun logOnly(name: String) = logEvent(name)

    /** Bytes as text with a one-letter unit at the end: 512B, 1.5K, 12.3M, 2.0G. */
    @JvmStatic
    fun formatSize(size: Any?): String {
        // Anything that is not a Number, including null, counts as 0 and gives 0B.
        var value = (size as? Number)?.toDouble() ?: 0.0
        val units = "BKMGT"
        var unit = 0
        // Divides by 1024 until the value is under 1024 or the unit reaches T. For example,
        // 1572864 becomes 1536 and then 1.5, with unit M, printed as 1.5M.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024
            unit++
        }
        // Bytes print as a whole number. Other units print with one decimal and a dot, because of
        // Locale.US.
        return if (unit == 0) "${value.toLong()}B" else String.format(Locale.US, "%.1f%s", value, units[unit])
    }

    @JvmStatic
    fun format(size: Long) = formatSize(size)

    @JvmStatic
    fun setSizeText(view: TextView, size: Long) {
        view.text = formatSize(size)
    }

    @JvmStatic
    fun bindSize(view: TextView, size: Long) = setSizeText(view, size)

    @JvmStatic
    fun bindFileSize(view: TextView, size: Long) = setSizeText(view, size)

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun setTimeText(view: TextView, time: Long) {
        // Builds a new formatter on each call, in the device's default locale and time zone.
        view.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
    }

    @JvmStatic
    fun bindFileTime(view: TextView, time: Long) = setTimeText(view, time)
}

fun Long.formatSize() = Analytics.formatSize(this)

fun String.reportEvent() = Analytics.logEvent(this)
