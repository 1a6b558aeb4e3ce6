/*
 * Wraps AppOpenAdHelper for callers that work with AdPlacement values. Each call reads the ad unit
 * id from remote config and passes along the placement name. The helper's results are routed to
 * the shared adCallback. adCallback is read only when a result arrives, so replacing it redirects
 * the results of requests already in flight.
 */
package app.ads.appopen

import android.app.Activity
import android.content.Context
import ads.revenue.AdPlacement
import app.ads.callback.AdCallback
import config.RemoteConfig

class AppOpenManager {

    var adCallback: AdCallback? = null

    fun loadAd(
        context: Context?,
        from: AdPlacement
    ) {
        // The remote config value must be non-null, or the !! throws before any load starts.
        val adUnitId: String = RemoteConfig.getInstance().getString("AD_UNIT_OPEN_APP_OPEN")!!
        AppOpenAdHelper.load(
            context=context,
            adUnitId= adUnitId,
            from= from.name,
            loadSuccess= { adCallback?.onLoadSuccess() },
            loadFail=  { adCallback?.onLoadFail() }
        )
    }

    fun showAd(
        activity: Activity?,
        from: AdPlacement
       ) {
        val adUnitId: String = RemoteConfig.getInstance().getString("AD_UNIT_OPEN_APP_OPEN")!!
        AppOpenAdHelper.instance.apply {
            show(
                activity = activity,
                from= from.name,
                adUnitId= adUnitId,
                onShowAdComplete = { adCallback?.onShowComplete() },
            )
        }
    }
    companion object {
        /** The one manager the splash, load-ad and lifecycle code share. */
        val instance = AppOpenManager()
    }
}
