package app.ads3

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdLoadHandler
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
 * PROCESS-WIDE SINGLETON HOLDING ONE NATIVE AD AND ITS LOAD STATE.
 */
object NativeAdLoader {

    var nativeAd: NativeAd? = null
    var adSession: AdSession? = null
    var loading = false
    var loadStartTime = 0L

    fun loadAd(activity: Activity?, from: String) {
        // ONLY ONE LOAD MAY RUN AT A TIME; CALLS WHILE LOADING IS TRUE DO NOTHING.
        if (loading) {
            return
        }
        loading = true
        val adId = "ca-app-pub-0000000000000000/0000000000"
        // ACTIVITY MUST NOT BE NULL HERE; LOADING IS ALREADY TRUE BY THIS POINT.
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
                // INFLATED WITHOUT A PARENT; IT IS ATTACHED TO THE CONTAINER AT THE END.
                val adView = activity.layoutInflater.inflate(adLayout, null) as NativeAdView

                // ASSET VIEWS MUST BE REGISTERED BEFORE SETNATIVEAD SO THE SDK TRACKS CLICKS AND
                // IMPRESSIONS ON THEM.
                adView.headlineView = adView.findViewById(ViewIds.ad_headline)
                adView.bodyView = adView.findViewById(ViewIds.ad_body)
                adView.iconView = adView.findViewById(ViewIds.ad_icon)
                adView.mediaView = adView.findViewById(ViewIds.ad_media)
                adView.callToActionView = adView.findViewById(ViewIds.confirm_button)

                // GET THE VIDEO CONTROLLER, WHICH IS CREATED WHEN THE AD IS LOADED AND
                // GIVES APP THE ABILITY TO EXECUTE ACTIONS (PLAY, STOP, ETC...) ON THE VIDEO.
                if (ad.mediaContent != null) {
                    val mediaView = adView.mediaView!!
                    mediaView.setMediaContent(ad.mediaContent)
                    val vc: VideoController = mediaView.mediaContent!!.videoController
                    vc.play()
                }

                val adHeadline = adView.headlineView as TextView?
                adHeadline?.text = ad.headline
                // MISSING OPTIONAL ASSETS USE GONE SO THE LAYOUT COLLAPSES AROUND THEM.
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
                    // INVISIBLE, NOT GONE, KEEPS THE BUTTON'S SPACE SO THE LAYOUT DOES NOT SHIFT.
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = ad.callToAction
                }
                // CALLED ONLY AFTER EVERY ASSET VIEW IS FILLED.
                adView.setNativeAd(ad)
                // CLEARS ANY EARLIER AD VIEW SO THE CONTAINER HOLDS ONE.
                adContainer.removeAllViews()
                adContainer.addView(adView)
                adContainer.visibility = View.VISIBLE
            }
        }
    }
}
