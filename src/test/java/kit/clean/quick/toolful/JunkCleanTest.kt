/*
 * Places files under external storage and runs CleanAc's scan. It then checks the grouped result
 * list, the size total as rows are unticked, the delete of the ticked files, and the handoff to
 * CompleteAc. The scan is asynchronous, so waitFor drains the main looper and sleeps until the
 * adapter fills. Adapter rows mix group headers (dataType 1) with file items (dataType 0), and
 * items keeps only the files. The second test checks how usage access and installed apps limit
 * what is listed.
 */
package kit.clean.quick.toolful

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.filetype.AppContext
import app.ids.IdRes
import clean.ui.CleanResultListener
import java.io.File
import junk.JunkScanTask
import kit.clean.quick.toolful.ui.clean.CleanAc
import kit.clean.quick.toolful.ui.complete.CompleteAc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Junk clean: scan by group, tick to move the total, clean the ticked files, completion screen. */
@RunWith(RobolectricTestRunner::class)
class JunkCleanTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val root get() = Environment.getExternalStorageDirectory()

    private fun file(path: String, size: Int) =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size) { 1 }) }

    /**
     * Gives up after 300 rounds with a 20 ms sleep each, about six seconds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun scan(): CleanAc {
        val screen = Robolectric.buildActivity(CleanAc::class.java).setup().get()
        waitFor { screen.fileAdapter.data.isNotEmpty() }
        return screen
    }

    private fun CleanAc.items() = fileAdapter.data.filter { it.dataType == 0 }

    @Test
    fun scansJunkByGroupTicksAndCleansTheTickedFiles() {
        val cache = file("Download/.cache/thumb.bin", 3000)
        val log = file("logs/app.log", 200)
        val temp = file("Download/part.tmp", 100)
        // Data that belongs to another package, which must survive the clean.
        val otherAppData = file("Android/data/com.gone.app/files/data.db", 500)
        // An ordinary music file: it is neither listed nor deleted.
        val keep = file("Music/song.mp3", 4000)

        val screen = scan()
        val groups = screen.fileAdapter.data.filter { it.dataType == 1 }
        // One header for each kind found: cache, log and temp.
        assertEquals(3, groups.size)
        assertTrue(groups[0].typeStr, groups[0].typeStr.startsWith(context.getString(app.ids.StringRes.clean_category_cache_trash)))
        assertEquals(listOf(cache.path, log.path, temp.path), screen.items().map { it.path })
        // The total is 3000 + 200 + 100 = 3300 bytes across the three listed files.
        assertEquals(3300L, screen.viewModel.sizeLiveData.value)

        val logRow = screen.fileAdapter.data.indexOfFirst { it.path == log.path }
        // Unticking the log row takes its 200 bytes off the total: 3300 − 200 = 3100.
        CleanResultListener(screen).onItemChildClick(screen.fileAdapter, View(screen).apply { id = IdRes.check_view }, logRow)
        assertEquals(3100L, screen.viewModel.sizeLiveData.value)

        val before = AppContext.get().getTotal()
        // emptyText starts the clean of the ticked files.
        screen.binding.emptyText.performClick()
        waitFor { screen.isFinishing }
        assertFalse(cache.exists() || temp.exists())
        assertTrue(log.exists() && keep.exists() && otherAppData.exists())
        // The cleaned total grows by the 3100 bytes of the two deleted files.
        assertEquals(before + 3100L, AppContext.get().getTotal())
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CompleteAc::class.java.name, next.component?.className)
        // The completion screen receives the name of the feature that ran, which it uses to choose
        // what to offer next.
        assertEquals("JUNK_CLEAN", next.getStringExtra("report_function"))
    }

    @Test
    fun appCachesAreListedOnlyWithUsageAccessAndApksOnlyOfInstalledApps() {
        val appCache = file("Android/data/${context.packageName}/cache/img.bin", 700)
        val strangerApk = file("Download/stranger.apk", 900)
        val log = file("logs/app.log", 200)

        val granted = scan()
        // With no usage-access screen registered, this app's own cache is listed; the stranger apk
        // belongs to no installed app and is left out.
        assertEquals(listOf(appCache.path, log.path), granted.items().map { it.path })
        // The app cache row has the JunkScanTask.CACHE type.
        assertEquals(JunkScanTask.CACHE, granted.items()[0].type)

        // The usage-access screen exists but access is not granted: the prompt shows first and
        // declining it scans without app caches.
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, Uri.parse("package:${context.packageName}")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Usage" } })
        // This new CleanAc finds the settings screen and shows the permission prompt before it
        // scans.
        val declined = Robolectric.buildActivity(CleanAc::class.java).setup().get()
        assertTrue(declined.permissionsDialog?.isShowing == true)
        // Continues past the prompt while access is still not granted, so the scan leaves app
        // caches out.
        declined.onPermissionsGranted()
        waitFor { declined.fileAdapter.data.isNotEmpty() }
        assertEquals(listOf(log.path), declined.items().map { it.path })
        // The apk was never listed, so cleaning leaves it on disk.
        assertTrue(strangerApk.exists())
    }
}
