/*
 * Each invocation runs the branch that kind selects against target. Kinds 1 to 3 close a scan
 * screen by blocking back and setting scanProgress to 100. Kinds 4 and 5 end the ad-loading and
 * splash screens, and kind 6 starts the Wi-Fi scan and fills the network list. Any other kind
 * initialises the ad and attribution SDKs on the application. The caller must pair each kind with
 * a target of the matching type.
 */
package app.prefs

import android.content.Intent
import android.graphics.Color
import android.util.Log
import androidx.datastore.core.DataStore
import app.ads.appopen.AppOpenAdHelper
import app.ads.AdStatusLogger
import app.ads.BaseApplication
import app.analytics.MultiCallback
import app.ids.StringRes
import app.filetype.setStatusBarColor
import app.wifi.WifiScanResultListener
import com.google.android.gms.ads.MobileAds
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import com.trustlook.wifisdk.wifiscan.WifiItem
import com.trustlook.wifisdk.wifiscan.WifiItemName
import com.trustlook.wifisdk.wifiscan.WifiScanClient
import kit.clean.quick.toolful.data.bean.WifiNetworkInfo
import kit.clean.quick.toolful.ui.clean.CleanAc
import kit.clean.quick.toolful.ui.clean.CleanViewModel
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kit.clean.quick.toolful.ui.file.BigDocumentViewModel
import kit.clean.quick.toolful.ui.similar.SimilarAc
import kit.clean.quick.toolful.ui.similar.SimilarViewModel
import kit.clean.quick.toolful.ui.splash.LoadAdActivity
import kit.clean.quick.toolful.ui.splash.LoadViewModel
import kit.clean.quick.toolful.ui.splash.SplashActivity
import kit.clean.quick.toolful.ui.splash.SplashViewModel
import kit.clean.quick.toolful.ui.wifi.WifiAc
import kit.clean.quick.toolful.ui.wifi.WifiViewModel
import kit.clean.quick.toolful.viewmodel.BaseViewModel
import v.BaseViewModelDelegate

/**
 * Shared callback whose behaviour is selected by [kind]: kinds 0 and 7 create a wrapper around
 * [target], every other kind runs an action on [target] and returns [Unit].
 */
internal class SharedAction(private val target: Any, private val kind: Int) : () -> Any? {

    /**
     * Each kind casts target to one type; a target of another type throws ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 and 7 return a new wrapper instead of Unit.
        0 -> DataStoreWrapper(target as DataStore<*>)

        // Kinds 1 to 3 differ only in their activity and view-model types; kind 2 sets the
        // progress before clearing allowBack, the others after.
        1 -> (target as CleanAc).run {
            allowBack = false
            (obtainViewModel() as CleanViewModel).scanProgress.set(100)
        }

        2 -> (target as BigDocumentManagerAc).run {
            (obtainViewModel() as BigDocumentViewModel).scanProgress.set(100)
            allowBack = false
        }

        3 -> (target as SimilarAc).run {
            allowBack = false
            (obtainViewModel() as SimilarViewModel).scanProgress.set(100)
        }

        // Progress is set to 120 before the adShown check, so it changes whether or not the
        // activity finishes.
        4 -> (target as LoadAdActivity).run {
            (obtainViewModel() as LoadViewModel).progress.set(120)
            // When adShown is false, the activity finishes and the shared AppOpenAdHelper flags
            // and cached ad are reset.
            if (!adShown) {
                // finish only schedules the activity's destruction, so the callback and helper
                // fields below are still reset in this same call.
                finish()
                // The callback is dropped so a late load result does not reach the finished
                // activity.
                openAdManager.adCallback = null
                Log.i("", "onAdFailedToLoad---show open Ad closeAd ")
                AppOpenAdHelper.loadingInProgress = false
                AppOpenAdHelper.showing = false
                AppOpenAdHelper.loadedAd = null
            }
        }

        // scanCount becomes 120, and navigateToMain runs only while isReadyToNavigate is false, so
        // a screen already marked ready does not navigate from here.
        5 -> (target as SplashActivity).run {
            (obtainViewModel() as SplashViewModel).scanCount.set(120)
            if (!isReadyToNavigate) navigateToMain()
        }

        6 -> (target as WifiAc).run {
            // Alpha 00 makes the status bar fully transparent.
            setStatusBarColor(this, Color.parseColor("#00FFFFFF"))
            allowBack = false
            // Five fixed rows are built from string resources and named checks; the list is
            // mutable because setNewInstance takes it as the adapter's own data.
            val wifiNetwork = mutableListOf(
                WifiNetworkInfo(
                    getString(StringRes.network_a_txt),
                    WifiItem(WifiItemName.WifiAuth, -1)
                ),
                WifiNetworkInfo(
                    getString(StringRes.network_b_txt),
                    WifiItem(WifiItemName.ARPSpoofing, -1)
                ),
                WifiNetworkInfo(
                    getString(StringRes.network_c_txt),
                    WifiItem(WifiItemName.SSLStrip, -1)
                ),
                WifiNetworkInfo(
                    getString(StringRes.network_d_txt),
                    WifiItem(WifiItemName.SSLSplit, -1)
                ),
                WifiNetworkInfo(
                    getString(StringRes.network_e_txt),
                    WifiItem(WifiItemName.DNSSpoofing, -1)
                )
            )
            // The start time is set before the scan begins, so it precedes any result the listener
            // gets.
            scanStartTime = System.currentTimeMillis()
            // A new scan client is built on every invocation, and its result listener holds this
            // activity.
            val wifiScanner =
                WifiScanClient.Builder(this).build()
            wifiScanner.startWifiScan(WifiScanResultListener(this))
            networkAdapter.setNewInstance(wifiNetwork)
            // The data list is replaced whole, so the full refresh is needed.
            networkAdapter.notifyDataSetChanged()
            (obtainViewModel() as WifiViewModel).progress.set(100)
        }

        // The delegate is created anew on each call, so two invocations return distinct wrappers.
        7 -> BaseViewModelDelegate(target as BaseViewModel)

        else -> (target as BaseApplication).run {
            // Mobile Ads is initialised before Singular.
            MobileAds.initialize(this, AdStatusLogger())
            // Any kind outside 0 to 7 reaches this branch and casts target to BaseApplication. The
            // config attaches MultiCallback(9) for device attribution and MultiCallback(10) for
            // links, with an empty Intent as the link source.
            val config = SingularConfig("YOUR_SINGULAR_API_KEY", "YOUR_SINGULAR_SECRET")
                .withSingularDeviceAttribution(MultiCallback(9)).withSingularLink(
                    Intent(), MultiCallback(10)
                )
            Singular.init(this, config)
            // The explicit Unit keeps the result of Singular.init from becoming the return value.
            Unit
        }
    }
}
