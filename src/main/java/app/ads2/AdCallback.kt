package app.ads2

/** Interstitial outcome, forwarded by CallbackInvoker. */
interface AdCallback {
    fun onAdFailed()
    fun onAdClosed()
}
