/*
 * A single AdManager, created eagerly in the companion, forwards app-open ad requests to
 * AppOpenManager's shared instance and hands out the BaseApplication instance wherever a Context
 * is needed.
 */
package ads

import android.app.Activity
import android.content.Context
import ads.revenue.AdPlacement
import app.ads.appopen.AppOpenManager
import app.ads.BaseApplication

/** App-wide entry to the ads: the application context and the app-open ad. */
class AdManager private constructor() {

    fun showAd(activity: Activity, from: AdPlacement) = AppOpenManager.instance.showAd(activity, from)

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance

        @JvmStatic
        fun context(): Context = BaseApplication.instance
    }
}
