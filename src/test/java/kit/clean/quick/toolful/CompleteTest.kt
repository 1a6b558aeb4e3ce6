/*
 * Opens CompleteAc as it would appear after a junk clean, checks which other features it offers,
 * and taps the first one. A MainActivity is built first because the tap reaches the new screen
 * through main. The new screen therefore shows up among main's started activities, not among those
 * of the completion screen.
 */
package kit.clean.quick.toolful

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.model.AppViewModelFactory
import kit.clean.quick.toolful.ui.complete.CompleteAc
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kit.clean.quick.toolful.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** Completion screen: offers the other features, and a tap opens one through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class CompleteTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        // One shared MainViewModel per process: each test starts its own.
        AppViewModelFactory.instance = null
        // Registers an external storage directory, so the paths these screens use exist.
        ShadowEnvironment.addExternalDir("storage")
    }

    /**
     * Maps the app's uid to its package and allows the manage-external-storage app op.
     * Environment.isExternalStorageManager then reports access, so no storage gate interrupts the
     * tap.
     */
    private fun allFilesAccess() {
        shadowOf(context.packageManager).setPackagesForUid(android.os.Process.myUid(), context.packageName)
        shadowOf(context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED
        )
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Drains the shadow's queue of started intents until it returns null and gives their class
     * names; draining also empties the queue.
     */
    private fun started(activity: android.app.Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    private fun complete() = Robolectric.buildActivity(
        CompleteAc::class.java,
        Intent(context, CompleteAc::class.java)
            .putExtra("report_function", "JUNK_CLEAN").putExtra("mob_type", "AD_UNIT_INT_JUNK_CLEAN")
    ).setup().get()

    @Test
    fun tappingAFeatureOpensItThroughMain() {
        allFilesAccess()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Drains what main started during its own setup, so the later check sees only the launch
        // made through the tap.
        started(main)
        val done = complete()
        // Junk clean is the feature that just ran, and the list offers only the other five
        // features.
        assertEquals(
            listOf("large_file", "similar_file", "anti_virus", "battery_info", "wifi_scan"),
            done.functionAdapter.data.map { it.actionType }
        )
        val list = done.functionAdapter.recyclerView
        // A RecyclerView creates no view holders until it is measured and laid out, so it is sized
        // by hand here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Position 0 is large_file, so the tap should start BigDocumentManagerAc.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertTrue(done.isFinishing)
        assertTrue(BigDocumentManagerAc::class.java.name in started(main))
    }
}
