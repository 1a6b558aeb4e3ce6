/*
 * Two outcomes for an interstitial: it failed, or it closed.
 */
package app.ads.interstitial

/** Interstitial outcome, forwarded by CallbackInvoker. */
interface InterstitialCallback {
    fun onAdFailed()
    fun onAdClosed()
}
