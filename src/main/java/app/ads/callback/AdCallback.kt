/*
 * Callbacks for a load that succeeded or failed and for a finished show.
 */
package app.ads.callback

/** What AppOpenManager reports to the screen waiting for the app-open ad. */
interface AdCallback {
    fun onLoadSuccess()
    fun onLoadFail()
    fun onShowComplete()
}
