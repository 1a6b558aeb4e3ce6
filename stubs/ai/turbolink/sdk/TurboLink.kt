// Stand-in for the TurboLink attribution/deep-link SDK (ai.turbolink.sdk), not the real SDK: offline,
// only the members this app calls.
package ai.turbolink.sdk

import ai.turbolink.sdk.events.TurboLinkEvent
import ai.turbolink.sdk.request.response.EventResponse
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlin.reflect.KClass

object TurboLink {
    private var logging = false
    private var userId: String? = null
    var delayedSessionInitialization = false
        private set
    /** Stand-in only: true once a session was started (at once, or later by startSessionInitialization). */
    var sessionStarted = false
        private set

    fun enableLogger() {
        logging = true
    }

    /** The user id is the device id the app passes in; the install event is answered on the main looper. */
    fun autoInstance(context: Context, appId: String, apiKey: String, hmacKey: String, udid: String,
                     callback: TurboLinkEvent.TurboLinkEventCallback?) {
        userId = udid
        if (!delayedSessionInitialization) sessionStarted = true
        log("autoInstance $appId user $udid")
        Handler(Looper.getMainLooper()).post { callback?.onSuccess(EventResponse(0, "install")) }
    }

    fun setDelayedSessionInitialization(delayed: Boolean) {
        delayedSessionInitialization = delayed
    }

    fun startSessionInitialization(activity: Activity) {
        sessionStarted = true
        log("session started from ${activity.javaClass.simpleName}")
    }

    fun getUserId(): String? = userId

    private fun log(msg: String) {
        if (logging) Log.d("TurboLink", msg)
    }

    object Campaign {
        fun loadUrl(context: Context, url: String) = Builder(context, url)
    }

    /** build() opens the campaign URL with whatever app can view it and reports the outcome. */
    class Builder(private val context: Context, private val url: String) {
        private var loginActivity: KClass<*>? = null
        private var callback: TurboLinkEvent.TurboLinkEventCallback? = null

        fun withLoginActivityRef(activity: KClass<*>) = apply { loginActivity = activity }
        fun withEventListenerCallback(cb: TurboLinkEvent.TurboLinkEventCallback) = apply { callback = cb }

        fun build() {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                callback?.onSuccess(EventResponse(0, url))
            } else {
                callback?.onFailure(-1, "no app can open $url")
            }
        }
    }
}
