// Stand-in for the TurboLink attribution/deep-link SDK (ai.turbolink.sdk), not the real SDK: offline,
// only the members this app calls.
package ai.turbolink.sdk.request.response

data class EventResponse(val code: Int, val message: String)
