/*
 * Starts app-wide services when the process is created: it initializes AppHolder, sets up the
 * TurboLink SDK with a device id from getUdid and a UserIdCallback, registers a
 * NavigationPresenter for activity lifecycle events, and registers AppReceiver. The companion flag
 * notificationBlocked is state shared with the base activities, which raise it, and with
 * NavigationPresenter, which clears it.
 */
package kit.clean.quick.toolful.app

import ai.turbolink.sdk.TurboLink
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import ads.AdManager
import app.ads.BaseApplication
import app.filetype.AppContext
import app.filetype.AppLog
import global.AppHolder
import lifecycle.NavigationPresenter
import app.model.UserIdCallback

class MyApp : BaseApplication() {

    companion object {
        /**
         * Set to true by the base activities when notifications are off; NavigationPresenter clears
         * it when it skips an app-open ad.
         */
        var notificationBlocked = false
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first, before getUdid is evaluated as an argument to autoInstance below.
        AppHolder.init(this)
        Log.i("App","init turbolink")
        TurboLink.enableLogger()

        TurboLink.autoInstance(
            this,
            "YOUR_TURBOLINK_APP_ID",
            "YOUR_TURBOLINK_API_KEY",
            "YOUR_TURBOLINK_HMAC_KEY",
            getUdid(),
            UserIdCallback()
        )
        Log.i("App","init turbolink finish")
        TurboLink.setDelayedSessionInitialization(true)

        registerActivityLifecycleCallbacks(NavigationPresenter(1))
        kit.clean.quick.toolful.receiver.AppReceiver.register(this)
    }

    // Cached device id: taken from preferences, else built from the Android ID, else a fallback id.
    private fun getUdid(): String {
        // Double-checked: the check outside the lock skips locking once AppLog.udid is set, and
        // the check inside returns a value another thread stored while this one waited.
        if (AppLog.udid == "") {
            synchronized(AppLog::class.java) {
                if (AppLog.udid != "") {
                    return AppLog.udid
                }
                val saved = AppContext.prefsStore().getString("KEY_UDID", "")
                if (saved != "") {
                    AppLog.udid = saved
                    return AppLog.udid
                }
                try {
                    var androidId = Settings.Secure.getString(AdManager.context().contentResolver, "android_id")
                    // A null Android ID, or this one fixed value, counts as empty and falls
                    // through to the fallback id.
                    if ("9774d56d682e549c" == androidId || androidId == null) {
                        androidId = ""
                    }
                    if (!TextUtils.isEmpty(androidId)) {
                        return AppLog.buildUdid("2", androidId)
                    }
                } catch (e: Exception) {
                }
                // Reached when the Android ID is empty or reading it throws, since the catch
                // ignores the exception.
                return AppLog.buildUdid("9", "")
            }
        }
        return AppLog.udid
    }
}
