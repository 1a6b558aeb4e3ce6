package app.ads.interstitial

// Kind 0 forwards to onAdFailed, any other kind to onAdClosed.
class CallbackInvoker(private val kind: Int, private val callback: InterstitialCallback?) : () -> Unit {
    override fun invoke() {
        // A null callback makes this a no-op for either kind.
        if (kind == 0) callback?.onAdFailed()
        else callback?.onAdClosed()
    }
}
