// Stand-in for the TurboLink attribution/deep-link SDK (ai.turbolink.sdk), not the real SDK: offline,
// only the members this app calls.
package ai.turbolink.sdk.device

/** Shrunk queue-sync runnable named by merged dead code (app.ads.NativeAdLoadHandler.then); nothing runs it. */
class a(private val queue: Any?, private val kind: Int) : Runnable {
    override fun run() {}
}
