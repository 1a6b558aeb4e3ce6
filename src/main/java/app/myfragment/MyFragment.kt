/*
 * Fragment on a MainCardBinding that shows a native ad in its card view and displays the stored
 * clean total. showNativeAd either reuses the shared NativeAdLoader ad, or registers an AdSession
 * for this fragment and starts a load if none is running. It runs 300 ms after data is ready and
 * again each time the fragment is unhidden. Hiding or stopping clears the loader's adSession.
 * onResume refreshes the score flag and the size text.
 */
package app.myfragment

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ads.NativeAdLoader
import app.binding.MainCardBinding
import app.filetype.AppContext
import app.ids.LayoutRes
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.base.BaseBindFragment
import kit.clean.quick.toolful.ui.main.MainViewModel
import java.util.Date
import utils.Analytics

class MyFragment : BaseBindFragment<MainViewModel, MainCardBinding>() {
    companion object {
        const val INDEX = 0
    }

    private var adShown = false

    override fun getLayoutId(): Int = LayoutRes.fragment_my

    override fun onInitData() {}

    override fun onInitViews() {
        // Clicks in the layout go to this CardHandler through the onClick binding variable.
        setBindingParam(BR.onClick, CardHandler(this))
    }

    override fun onDataReady() {
        Handler(Looper.getMainLooper()).postDelayed({
            showNativeAd()
        }, 300)
    }

    fun showNativeAd() {

        val adId = "my_native"
        Log.i("", "onAdFailedToLoad---showNativeAd ")
        // Nothing happens while no activity is attached.
        activity?.let { activity ->
            // A cached ad is reused for up to one hour
            if (NativeAdLoader.nativeAd != null && Date().time - NativeAdLoader.loadStartTime < 3600000L) {
                val adLayer = binding.cardView
                NativeAdLoader.showAd(activity, adLayer)
                adShown = true
            } else {
                val adSession = AdSession(activity, this)
                NativeAdLoader.adSession = adSession
                // The session is set before this check, so a load already in progress is not
                // started twice.
                if (!NativeAdLoader.loading) {
                    NativeAdLoader.loadAd(activity, adId)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            Handler(Looper.getMainLooper()).postDelayed({
                showNativeAd()
            }, 300)
        } else {
            NativeAdLoader.adSession = null
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.showScore.set(AppContext.get().getBool("is_score"))

        // The last character is shown separately as the unit
        val size = (Analytics.formatSize(AppContext.get().getTotal()))
        // For example, a formatted "3.2G" sets sizeText to "3.2" and unitText to "G".
        viewModel.sizeText.set(size.substring(0, size.lastIndex))
        viewModel.unitText.set(size.substring(size.lastIndex, size.length))
    }

    override fun onStop() {
        super.onStop()

        NativeAdLoader.adSession = null
    }
}
