// Stand-in for the TurboLink attribution/deep-link SDK (ai.turbolink.sdk), not the real SDK: offline,
// only the members this app calls.
package ai.turbolink.sdk.events

import ai.turbolink.sdk.request.response.EventResponse

class TurboLinkEvent {
    interface TurboLinkEventCallback {
        fun onSuccess(response: EventResponse)
        fun onFailure(code: Int, msg: String)
    }
}
