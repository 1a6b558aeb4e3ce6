package app.ads

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import kit.clean.quick.toolful.R.layout as LayoutIds
import kit.clean.quick.toolful.R.id as ViewIds
import app.myfragment.AdSession
import com.google.ads.mediation.NativeAdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import utils.Analytics

/**
 * Process-wide singleton holding one native ad and its load state.
 */
object NativeAdLoader {

    var nativeAd: NativeAd? = null
    var adSession: AdSession? = null
    var loading = false
    var loadStartTime = 0L

    fun loadAd(activity: Activity?, from: String) {
        // Only one load may run at a time; calls while loading is true do nothing.
        if (loading) {
            return
        }
        loading = true
        val adId = "ca-app-pub-0000000000000000/0000000000"
        // activity must not be null here; loading is already true by this point.
        val builder = AdLoader.Builder(activity!!, adId)
        Analytics.logOnly("native_my_ad_begin_load")
        builder.forNativeAd(NativeAdLoadHandler(from))
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val navOps = NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build()
        builder.withNativeAdOptions(navOps)
        builder.withAdListener(NativeAdListener(activity, from, 1))
        val adLoader: AdLoader = builder.build()
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }

    fun showAd(activity: FragmentActivity, adContainer: CardView) {
        nativeAd?.let { ad ->
            if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                adSession = null
                ad.destroy()
                nativeAd = null
            } else {
                val adLayout = LayoutIds.layout_ad_mob_unfied_native
                // Inflated without a parent; it is attached to the container at the end.
                val adView = activity.layoutInflater.inflate(adLayout, null) as NativeAdView

                // Asset views must be registered before setNativeAd so the SDK tracks clicks and
                // impressions on them.
                adView.headlineView = adView.findViewById(ViewIds.ad_headline)
                adView.bodyView = adView.findViewById(ViewIds.ad_body)
                adView.iconView = adView.findViewById(ViewIds.ad_icon)
                adView.mediaView = adView.findViewById(ViewIds.ad_media)
                adView.callToActionView = adView.findViewById(ViewIds.confirm_button)

                // Get the video controller, which is created when the ad is loaded and
                // gives app the ability to execute actions (play, stop, etc...) on the video.
                if (ad.mediaContent != null) {
                    val mediaView = adView.mediaView!!
                    mediaView.setMediaContent(ad.mediaContent)
                    val vc: VideoController = mediaView.mediaContent!!.videoController
                    vc.play()
                }

                val adHeadline = adView.headlineView as TextView?
                adHeadline?.text = ad.headline
                // Missing optional assets use GONE so the layout collapses around them.
                if (ad.body == null) {
                    adView.bodyView?.visibility = View.GONE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView?)?.text = ad.body
                }
                if (ad.icon == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView?)?.setImageDrawable(ad.icon?.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }
                if (ad.callToAction == null) {
                    // INVISIBLE, not GONE, keeps the button's space so the layout does not shift.
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = ad.callToAction
                }
                // Called only after every asset view is filled.
                adView.setNativeAd(ad)
                // Clears any earlier ad view so the container holds one.
                adContainer.removeAllViews()
                adContainer.addView(adView)
                adContainer.visibility = View.VISIBLE
            }
        }
    }
}
