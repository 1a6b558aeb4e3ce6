package kit.clean.quick.toolful

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ads4.InterstitialManager
import app.model.AppViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import kit.clean.quick.toolful.ui.clean.CleanAc
import kit.clean.quick.toolful.ui.complete.CompleteAc
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kit.clean.quick.toolful.ui.main.MainActivity
import kit.clean.quick.toolful.ui.similar.SimilarAc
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

/** Completion screen: offers the other features, a tap opens one through MainActivity, back shows the interstitial. */
@RunWith(RobolectricTestRunner::class)
class CompleteTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        // One shared MainViewModel per process: each test starts its own.
        AppViewModelFactory.instance = null
        ShadowEnvironment.addExternalDir("storage")
    }

    private fun allFilesAccess() {
        shadowOf(context.packageManager).setPackagesForUid(android.os.Process.myUid(), context.packageName)
        shadowOf(context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED
        )
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun started(activity: android.app.Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    private fun complete() = Robolectric.buildActivity(
        CompleteAc::class.java,
        Intent(context, CompleteAc::class.java)
            .putExtra("report_function", "JUNK_CLEAN").putExtra("mob_type", "AD_UNIT_INT_JUNK_CLEAN")
    ).setup().get()

    @Test
    fun mainOpensJunkLargeFileAndSimilarScreens() {
        allFilesAccess()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        started(main)
        for ((type, screen) in listOf("junk_clean" to CleanAc::class, "large_file" to BigDocumentManagerAc::class, "similar_file" to SimilarAc::class)) {
            main.viewModel.typeLiveData.value = type
            idle()
            assertTrue(type, screen.java.name in started(main))
        }
    }

    @Test
    fun tappingAFeatureOpensItThroughMain() {
        allFilesAccess()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        started(main)
        val done = complete()
        assertEquals(
            listOf("large_file", "similar_file", "anti_virus", "battery_info", "wifi_scan"),
            done.functionAdapter.data.map { it.actionType }
        )
        done.functionAdapter.getOnItemClickListener()!!.onItemClick(done.functionAdapter, View(done), 0)
        idle()
        assertTrue(done.isFinishing)
        assertTrue(BigDocumentManagerAc::class.java.name in started(main))
    }

    @Test
    fun backShowsTheInterstitialThenCloses() {
        InterstitialManager.loadedAds.clear()
        val analytics = FirebaseAnalytics.getInstance(context)
        analytics.events.clear()
        val done = complete()
        idle()
        done.onBackPressed()
        idle()
        assertTrue(analytics.events.map { it.name }.toString(), analytics.events.any { it.name.endsWith("_ad_show") })
        assertTrue(done.isFinishing)
    }
}
