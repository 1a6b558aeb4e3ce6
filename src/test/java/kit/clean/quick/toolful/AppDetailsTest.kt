/*
 * Drives AppDetailsAc under Robolectric, with usage events put into the shadow UsageStatsManager
 * before the activity is built. The list arrives asynchronously, so each test waits until the
 * screen's adapter fills. Rows are checked in the adapter data and also on screen, by measuring
 * and laying out the list by hand and collecting every TextView's text under a row. The
 * stop-button test also checks the details-page intent. It then checks that an app installed in
 * the package manager is marked running again when that page returns.
 */
package kit.clean.quick.toolful

import android.app.Activity
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ids.IdRes
import app.binding.AppDetailsBinding
import app.binding.TextBindingBase
import kit.clean.quick.toolful.ui.battery.AppDetailsAc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder
import java.util.Calendar

/** App usage: launch counts for today or yesterday, sorted; stop opens the app's details page. */
@RunWith(RobolectricTestRunner::class)
class AppDetailsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Fixed when the test instance is created, so all timestamps in one test share this reference.
     */
    private val now = System.currentTimeMillis()
    private val day = 24 * 3600 * 1000L

    /**
     * Each event is ACTIVITY_RESUMED, and the tests expect one launch per event.
     */
    private fun launch(pkg: String, at: Long) = shadowOf(context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        .addEvent(EventBuilder.buildEvent().setPackage(pkg).setTimeStamp(at).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())

    /**
     * Local midnight of the current day.
     */
    private fun startOfToday() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun waitFor(done: () -> Boolean) {
        // Up to 300 rounds of 20 ms, about six seconds. Each round runs pending main-looper work
        // before checking, and the test fails when the rounds run out.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * Registers a Settings activity for the intent so that it resolves in the shadow package
     * manager.
     */
    private fun resolves(intent: Intent) = shadowOf(context.packageManager).addResolveInfoForIntent(intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" } })

    /** The rows on screen once the list is in: the loading view gone and the list shown. */
    private fun shownRows(screen: AppDetailsAc): List<View> {
        val binding = screen.mDatabind as AppDetailsBinding
        // listContainer2 is the loading view, so GONE means the list has arrived.
        assertEquals(View.GONE, binding.listContainer2.visibility)
        val list = binding.appList
        // The list is measured at 1080 wide and at most 1920 high, then laid out, so its child
        // rows exist for the checks.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        assertTrue(list.isShown)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Collects depth-first the text of every TextView under the view. Other leaf views add
     * nothing.
     */
    private fun View.texts(): List<String> = if (this is TextView) listOf(text.toString())
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList()

    @Test
    fun todaysLaunchCountsAreListedMostFirstAndStopOpensTheDetailsPage() {
        val today = startOfToday() + (now - startOfToday()) / 2 // a moment of today, well inside the window
        repeat(2) { launch("com.one", today + it) }
        // com.three's three events come 10 ms after com.one's, and it still comes first, so the
        // count decides the order rather than the time.
        repeat(3) { launch("com.three", today + 10 + it) }
        // Two days back lies outside today's window, so this launch is not listed.
        launch("com.old", today - 2 * day)

        val screen = Robolectric.buildActivity(AppDetailsAc::class.java).setup().get()
        waitFor { screen.adapter.data.isNotEmpty() }
        assertEquals(listOf("com.three", "com.one"), screen.adapter.data.map { it.packageName })
        assertEquals(listOf(3, 2), screen.adapter.data.map { it.launchCount })
        val rows = shownRows(screen)
        assertEquals(2, rows.size)
        // rows[1] is com.one, and its start text is formatted with the count 2.
        assertTrue(rows[1].texts().containsAll(listOf(screen.getString(R.string.start_txt, "2"), screen.getString(R.string.stop_txt))))

        resolves(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.one")))
        rows[1].findViewById<View>(IdRes.stop_btn)!!.performClick()
        val details = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:com.one", details.dataString)
        // After the stop, the row is marked not running until the details page returns.
        assertEquals(false, screen.adapter.data[1].running)
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.one"; applicationInfo = ApplicationInfo().apply { packageName = "com.one" }
        })
        // With com.one now installed, the canceled result from the details page makes the screen
        // mark the row running again.
        shadowOf(screen).receiveResult(details, Activity.RESULT_CANCELED, null)
        assertEquals(true, screen.adapter.data[1].running)
    }

    @Test
    fun yesterdayReachesBackToYesterdaysMidnight() {
        val today = startOfToday() + (now - startOfToday()) / 2
        launch("com.today", today)
        // Exactly one day before the midpoint falls within yesterday.
        launch("com.yesterday", today - day)
        launch("com.before", today - 2 * day)
        val screen = Robolectric.buildActivity(AppDetailsAc::class.java).setup().get()
        waitFor { screen.adapter.data.isNotEmpty() }
        // The default window is today, so only com.today shows.
        assertEquals(listOf("com.today"), screen.adapter.data.map { it.packageName })
        assertEquals(1, shownRows(screen).size)
        // The screen's current window length lies between zero and one day.
        assertTrue(screen.window() in 0..day)

        (screen.mDatabind as AppDetailsBinding).rootLayout.performClick() // the date picker
        val picker = screen.dateDialog!!
        assertTrue(picker.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        (picker.binding as TextBindingBase).subtitleView.performClick() // yesterday
        // Choosing yesterday puts the picker's yesterday label into the status text and reloads
        // the list.
        assertEquals(picker.yesterdayTime, screen.viewModel.statusText.get())
        waitFor { screen.adapter.data.size == 2 }
        // The yesterday window reaches from yesterday's midnight, so it takes today's and
        // yesterday's launches but not the one from two days back.
        assertEquals(setOf("com.today", "com.yesterday"), screen.adapter.data.map { it.packageName }.toSet())
        assertEquals(2, shownRows(screen).size)
    }

    @Test
    fun withoutUsageAccessThePromptShowsFirst() {
        // With only the usage-access settings page resolvable, the screen opens its permissions
        // dialog on start, and that dialog is the latest one shown.
        resolves(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, Uri.parse("package:kit.clean.quick.toolful")))
        val screen = Robolectric.buildActivity(AppDetailsAc::class.java).setup().get()
        assertNotNull(screen.permissionsDialog)
        assertTrue(screen.permissionsDialog!!.isShowing)
        assertTrue(ShadowDialog.getLatestDialog() === screen.permissionsDialog)
    }
}
