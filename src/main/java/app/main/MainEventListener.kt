/*
 * Receives the outcome of a TurboLink event request and only writes it to the log under the tag
 * "Main". Failures add the SDK's code and message, and neither path changes any app state.
 */
package app.main

import ai.turbolink.sdk.events.TurboLinkEvent
import ai.turbolink.sdk.request.response.EventResponse
import android.util.Log

/** Result of a notification's campaign link (type "activities"): logged. */
class MainEventListener : TurboLinkEvent.TurboLinkEventCallback {
    override fun onSuccess(response: EventResponse) {
        Log.i("Main", "campaign: success")
    }

    override fun onFailure(code: Int, msg: String) {
        Log.i("Main", "campaign: fail $code $msg")
    }
}
