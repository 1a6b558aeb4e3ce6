/*
 * Drives MainActivity to check how ads reach its views. bannerContainer builds a fresh activity on
 * every call, so the two halves of the banner test look at separate screens. The shared view model
 * and the failing-load flag are static, so each test clears them to keep them from leaking into
 * later tests.
 */
package kit.clean.quick.toolful

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.ads.NativeAdLoader
import app.model.AppViewModelFactory
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import kit.clean.quick.toolful.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The banner on the home tab shows when loaded and its container hides when the load fails; a native ad dropped once is gone. */
@RunWith(RobolectricTestRunner::class)
class BannerNativeAdTest {

    @Before
    fun reset() {
        // Without this, the new activity would reuse a view model left by an earlier test.
        AppViewModelFactory.instance = null
    }

    @After
    fun restore() {
        MobileAds.failLoads = false
        AppViewModelFactory.instance = null
    }

    /**
     * Walks depth-first, yielding each group before its children and recursing into every child
     * group.
     */
    private fun ViewGroup.descendants(): Sequence<View> =
        (0 until childCount).asSequence().map { getChildAt(it) }
            .flatMap { if (it is ViewGroup) sequenceOf(it) + it.descendants() else sequenceOf(it) }

    /** The home tab's banner container. */
    private fun bannerContainer(): View {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the posted main-thread work, such as the ad load callbacks, before the view tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // single throws when there is no AdView or more than one, so the test fails at once if the
        // layout changes.
        return (main.window.decorView as ViewGroup).descendants().single { it is AdView }.parent as View
    }

    @Test
    fun homeBannerShowsWhenLoadedAndItsContainerHidesWhenTheLoadFails() {
        assertTrue(bannerContainer().isShown)

        // Cleared again so the second activity gets a new view model and loads its ad while the
        // flag is set.
        AppViewModelFactory.instance = null
        MobileAds.failLoads = true
        assertEquals(View.GONE, bannerContainer().visibility)
    }

    @Test
    fun aNativeAdDroppedByAClosingScreenIsNotShownLater() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Cleared so that loadAd starts a new load even if an earlier test left one marked as in
        // progress.
        NativeAdLoader.loading = false
        NativeAdLoader.loadAd(main, "main_native")
        shadowOf(Looper.getMainLooper()).idle()
        // This screen is finished before it asks for the ad, so the loaded ad goes to a closing
        // screen.
        val closing = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply { finish() }
        NativeAdLoader.showAd(closing, CardView(closing))
        val card = CardView(main)
        NativeAdLoader.showAd(main, card)
        // Zero children means showAd added nothing, so the ad offered to the finished screen was
        // not kept.
        assertEquals(0, card.childCount)
    }
}
