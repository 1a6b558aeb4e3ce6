package kit.clean.quick.toolful

import android.os.Looper
import android.view.ViewGroup
import app.ads3.NativeAdLoader
import app.model.AppViewModelFactory
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import kit.clean.quick.toolful.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The banner on the home tab and the native ad on the My tab. */
@RunWith(RobolectricTestRunner::class)
class BannerNativeAdTest {

    @Before
    fun reset() {
        NativeAdLoader.loading = false
        NativeAdLoader.nativeAd = null
        NativeAdLoader.adSession = null
        AppViewModelFactory.instance = null
    }

    private fun ViewGroup.descendants(): Sequence<android.view.View> =
        (0 until childCount).asSequence().map { getChildAt(it) }
            .flatMap { if (it is ViewGroup) sequenceOf(it) + it.descendants() else sequenceOf(it) }

    @Test
    fun homeShowsABannerAndMyTabANativeAd() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = main.window.decorView as ViewGroup
        assertTrue(root.descendants().any { it is AdView && it.childCount > 0 })

        main.switchFragment(1, "my")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(root.descendants().any { it is NativeAdView && it.nativeAd != null && it.isShown })
    }
}
