/*
 * Runs the app's start path under Robolectric on a phone-sized screen: the launcher activity with
 * its first-start agreement, then the splash, then MainActivity. Each screen hands off by starting
 * an activity, so the test reads the intent the shadow recorded and builds the next activity from
 * it. Where the splash waits, the test advances the main looper's clock. The is_first_start flag
 * kept in AppContext decides whether the agreement must be passed, and the second test clears it
 * beforehand. show() prints each screen's visible texts to the test output.
 */
package kit.clean.quick.toolful

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.binding.MainActivityBinding
import app.binding.SplashBinding
import app.filetype.AppContext
import java.time.Duration
import kit.clean.quick.toolful.ui.main.MainActivity
import kit.clean.quick.toolful.ui.splash.BaseSplashActivity
import kit.clean.quick.toolful.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app starts: the manifest's launcher, the splash, then the main screen on the Home tab.
 * Also the start command of the README (mvn -B -ntp test -Dtest=StartTest): it prints what each
 * screen shows, on a phone-sized screen (Robolectric's default screen is too short for the Home grid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartTest {

    @Test
    fun launcherEndsOnMainWithTheHomeTab() {
        val launcher = Robolectric.buildActivity(BaseSplashActivity::class.java).setup().get()
        show("launcher (first start)", launcher)
        // Cast to the splash layout's binding type to reach the agreement checkbox and the start
        // button.
        val agreement = launcher.mDatabind as SplashBinding
        (agreement.footerView as CheckBox).performClick()
        // The box is ticked before start is tapped. After the tap, the launcher has started the
        // splash and cleared is_first_start.
        agreement.startText.performClick()
        val toSplash = shadowOf(launcher).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, toSplash.component?.className)
        assertFalse(AppContext.get().getBoolean("is_first_start", true))

        val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash).setup().get()
        // Advances the main looper's clock half a second, so the splash's first posted steps run
        // before its texts are printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        show("splash", splash)
        // Runs what the splash schedules within the next 6 s, which includes its move to
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // Runs posted work, so the home fragment is attached and visible before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        show("main", main)
        // The Home tab is the fragment added under the tag home, and the bottom navigation shows
        // its item as selected.
        assertTrue(main.supportFragmentManager.findFragmentByTag("home")!!.isVisible)
        assertEquals(R.id.navigation_home, (main.mDatabind as MainActivityBinding).bottomNav.selectedItemId)
    }

    @Test
    fun laterStartsSkipTheAgreement() {
        // Set before the launcher is built, because the launcher reads the flag during setup.
        AppContext.get().edit().putBoolean("is_first_start", false).commit()
        val launcher = Robolectric.buildActivity(BaseSplashActivity::class.java).setup().get()
        // With the flag false, setup alone starts the splash, and no taps are made.
        val toSplash = shadowOf(launcher).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, toSplash.component?.className)
    }

    companion object {
        /** Prints the texts the screen shows, top to bottom. */
        fun show(title: String, activity: Activity) {
            val texts = ArrayList<String>()
            fun walk(view: View) {
                // isShown is false if the view or any ancestor is hidden, so a hidden group's
                // whole subtree is skipped.
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
                // Depth-first, with children in index order, so texts follow the view tree.
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            // Starting at the decor view covers the window's bars as well as its content.
            walk(activity.window.decorView)
            println("== $title: ${activity.javaClass.simpleName}")
            texts.forEach { println("   $it") }
        }
    }
}
