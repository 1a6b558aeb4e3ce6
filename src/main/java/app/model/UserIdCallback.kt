/*
 * Logs a TurboLink event result under tag App: the failure code and message, or on success the
 * user id the SDK then reports.
 */
package app.model

import ai.turbolink.sdk.TurboLink
import ai.turbolink.sdk.events.TurboLinkEvent
import ai.turbolink.sdk.request.response.EventResponse
import android.util.Log

internal class UserIdCallback : TurboLinkEvent.TurboLinkEventCallback {
    override fun onFailure(code: Int, msg: String) {
        Log.i("App", "user id: fail $code  $msg")
    }

    override fun onSuccess(response: EventResponse) {
        Log.i("App", "user id: " + TurboLink.getUserId())
    }
}
