/*
 * Tests the app-open ad flow through real activities under Robolectric. AppOpenAdHelper's static
 * fields and the MyApp flag last longer than one activity, so they are reset before each test.
 * backToForeground stops and restarts MainActivity so the lifecycle callbacks see a return from
 * the background, then looks for a LoadAdActivity intent. The Firebase events recorded by the
 * shadow show whether an ad was shown or failed.
 */
package kit.clean.quick.toolful

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.ads.appopen.AppOpenAdHelper
import com.google.firebase.analytics.FirebaseAnalytics
import kit.clean.quick.toolful.app.MyApp
import kit.clean.quick.toolful.ui.main.MainActivity
import kit.clean.quick.toolful.ui.splash.LoadAdActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app-open ad when the app comes back to the foreground (lifecycle.NavigationPresenter). */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    private val analytics get() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun reset() {
        AppOpenAdHelper.loadingInProgress = false
        AppOpenAdHelper.showing = false
        AppOpenAdHelper.loadedAd = null
        MyApp.notificationBlocked = false
        analytics.events.clear()
    }

    /** Main screen shown, the app sent to the background, then brought back; returns the ad screen it started. */
    private fun backToForeground(): Intent? {
        val main: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the intents started during setup, so only the return's intents are searched.
        drain(main.get())
        // Stopping the only started activity drops the count to zero and marks the app as
        // backgrounded.
        main.pause().stop()
        // This restart is the first start after the background.
        main.start().resume()
        // Reads started intents until one names LoadAdActivity. If the queue runs out first, the
        // result is null.
        return generateSequence { shadowOf(main.get()).nextStartedActivity }
            .firstOrNull { it.component?.className == LoadAdActivity::class.java.name }
    }

    private fun drain(activity: Activity) {
        // nextStartedActivity removes each intent it returns, so this loop empties the queue.
        while (shadowOf(activity).nextStartedActivity != null) Unit
    }

    @Test
    fun returningShowsTheAppOpenAdThenCloses() {
        val started = backToForeground()
        // Starts the ad screen with the exact intent that was captured, then runs the main looper
        // so the ad shows and the screen finishes.
        val load = Robolectric.buildActivity(LoadAdActivity::class.java, started!!).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val names = analytics.events.map { it.name }
        assertTrue(names.toString(), "open_OPEN_APP_ad_show" in names)
        assertTrue(load.isFinishing)
    }

    @Test
    fun anAdThatFailsToShowIsDroppedAndANewOneLoaded() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppOpenAdHelper.load(main, "OPEN_APP", "unit", {}, {})
        shadowOf(Looper.getMainLooper()).idle()
        val failing = AppOpenAdHelper.loadedAd!!
        failing.show(main) // shown once already: showing it again fails
        shadowOf(Looper.getMainLooper()).idle()
        // The helper's show reaches the ad that fails to show. The test expects a failure event
        // and a different loadedAd afterwards.
        AppOpenAdHelper.instance.show(main, "OPEN_APP", "unit") {}
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("open_OPEN_APP_ad_show_failure" in analytics.events.map { it.name })
        assertTrue(AppOpenAdHelper.loadedAd != null && AppOpenAdHelper.loadedAd !== failing)
    }

    @Test
    fun noAdAfterATripTheAppSentTheUserOn() {
        // Marks the coming return as one the app caused.
        MyApp.notificationBlocked = true
        val started = backToForeground()
        assertNull(started)
        // The flag is cleared by the return it covered.
        assertFalse(MyApp.notificationBlocked)
    }
}
