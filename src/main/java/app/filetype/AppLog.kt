/*
 * Keeps the device id in one shared mutable field and wraps Log, activity starts, status-bar
 * colouring, the version-code lookup and IPv4 lookup. buildUdid sets udid and persists it, so
 * setup logs a real id only after buildUdid (or another writer) has run. launch, navigate,
 * openActivity and ActivityLauncher.open all funnel into startActivity. The top-level info and
 * setStatusBarColor mirror members of the object.
 */
package app.filetype

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.UUID

/** Logging, the device id and small activity helpers. */
object AppLog {
    private const val TAG = "AppLog"

    /** The device id, "" until MyApp builds or loads it. */
    var udid = ""

    /** Builds the device id from a prefix and the Android ID (a random id when there is none) and saves it. */
    fun buildUdid(prefix: String, androidId: String): String {
        // With a non-empty androidId the id is prefix + androidId; otherwise a random UUID
        // stripped of its four dashes (32 hex characters) is appended, so every such call yields a
        // different id.
        udid = prefix + androidId.ifEmpty { UUID.randomUUID().toString().replace("-", "") }
        AppContext.prefsStore().putString(udid, "KEY_UDID")
        return udid
    }

    fun log(context: Context, msg: String) {
        Log.d(context.javaClass.simpleName, msg)
    }

    fun i(context: Context, msg: String) {
        Log.i(context.javaClass.simpleName, msg)
    }

    fun startActivity(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
    }

    fun launch(activity: Activity, cls: Class<*>) = startActivity(activity, cls)

    fun navigate(activity: Activity, cls: Class<*>) = startActivity(activity, cls)

    fun getVersionCode(context: Context): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 the long version code is narrowed to Int, which keeps its low 32 bits; older
        // releases read the int field.
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else info.versionCode
    }

    fun versionCode(context: Context) = getVersionCode(context).toString()

    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** A light status bar colour with dark icons. */
    fun setStatusBar(activity: Activity, color: Int) {
        setStatusBarColor(activity, color)
        // Assigning the whole flag word clears every other system UI flag set earlier on the decor
        // view.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** The device's first IPv4 address that is not loopback, or "" without a network. */
    fun getIpAddress(): String {
        // A null interface enumeration becomes an empty list, so the loop is skipped and "" is
        // returned; IPv6 addresses never match.
        for (nif in NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()) {
            for (address in nif.inetAddresses.toList()) {
                if (!address.isLoopbackAddress && address is Inet4Address) return address.hostAddress ?: ""
            }
        }
        return ""
    }

    fun setup() {
        Log.i(TAG, "feedback: udid $udid")
    }

    fun flush() {
        System.out.flush()
    }
}

fun info(msg: String) {
    Log.i("AppLog", msg)
}

fun openActivity(activity: Activity, cls: Class<*>) = AppLog.startActivity(activity, cls)

fun setStatusBarColor(activity: Activity, color: Int) = AppLog.setStatusBarColor(activity, color)

object ActivityLauncher {
    fun open(activity: Activity, cls: Class<*>) = AppLog.startActivity(activity, cls)
}
