/*
 * Runs a timed Wi-Fi scan screen with an interstitial ad for the Wi-Fi placement. getLayoutId
 * loads the ad, sets up the window and a white status bar. onInitViews binds the click callbacks
 * and the network and device adapters. onDataReady starts the icon animation and a repeating
 * ticker whose progress WifiProgressRandomizer drives. updateScanTime then writes the finish time
 * and the elapsed duration to the view model.
 */
package kit.clean.quick.toolful.ui.wifi

import kit.clean.quick.toolful.BR
import android.graphics.Color
import app.ads.AdType
import app.binding.WifiBinding
import app.filetype.AppLog
import app.ids.DrawableRes
import app.ids.LayoutRes
import app.prefs.SharedAction
import app.time.formatDuration
import app.wifi.WifiCallbacks
import app.wifi.WifiNoOpCallback
import app.wifi.WifiProgressRandomizer
import ads.revenue.AdPlacement
import com.bumptech.glide.e
import kit.clean.quick.toolful.base.BaseBindAdActivity
import kit.clean.quick.toolful.ui.adapter.wifi.WifiDeviceAdapter
import kit.clean.quick.toolful.ui.adapter.wifi.WifiNetworkAdapter
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Date

class WifiAc : BaseBindAdActivity<WifiViewModel, WifiBinding>() {

    override val fromScreen: AdPlacement get() = AdPlacement.WIFI_SCAN

    override val adId = AdType.AD_UNIT_INT_WIFI_SCAN

    override fun getLayoutId(): Int {
        loadInterstitial()
        initWindow()
        AppLog.setStatusBar(this, Color.parseColor("#ffffff"))
        return LayoutRes.activity_wifi
    }

    /**
     * Wall-clock time in whole seconds, truncated by integer division.
     */
    private val currentTimestamp: Long = System.currentTimeMillis() / 1000L

    val networkAdapter = WifiNetworkAdapter()
    val deviceAdapter = WifiDeviceAdapter()

    override fun onDataReady() {
        enableBack = true
        enableAdCallback = true

        viewModel.iconRes.set(DrawableRes.wifi_scan_icon)

        viewModel.animateIcon(binding.scanBinding.badgeView)

        // A mutable int box, so the randomizer keeps its progress value between calls.
        val progressRef = Ref.IntRef()

        e.startTicker(
            this,
            100L,
            20,
            WifiNoOpCallback.IGNORE_SCOPE,
            SharedAction(this, 6),
            WifiProgressRandomizer(
                progressRef,
                this
            ),
            WifiNoOpCallback.IGNORE_STRING
        )


        countUsage(AdPlacement.WIFI_SCAN)
    }

    override fun onInitData() {

    }

    override fun onInitViews() {
        // data binding variable ids
        setBindingParam(BR.onClick, WifiCallbacks(this))
        setBindingParam(BR.networkAdapter, networkAdapter)
        setBindingParam(BR.deviceAdapter, deviceAdapter)
    }

    /**
     * Milliseconds from System.currentTimeMillis, the same clock that updateScanTime subtracts it
     * from.
     */
    var scanStartTime: Long = 0L

    fun updateScanTime() {
        // SimpleDateFormat without a locale uses the device's default locale and time zone.
        viewModel.scanTime.set(
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss"
            ).format(Date())
        )
        // The elapsed time since the scan started, in milliseconds.
        val elapsed = System.currentTimeMillis() - scanStartTime
        // For example, a start 90000 ms before now gives an elapsed value of 90000, which
        // formatDuration turns into text.
        viewModel.elapsedText.set(formatDuration(elapsed))
    }

    companion object{
        private const val DEFAULT_VALUE = 0
    }

}
