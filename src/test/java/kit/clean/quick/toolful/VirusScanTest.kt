package kit.clean.quick.toolful

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import app.binding.VirusScanBinding
import app.ids.IdRes
import app.ids.StringRes
import app.virus.VirusScanListener
import com.trustlook.sdk.data.AppInfo
import kit.clean.quick.toolful.ui.complete.CompleteAc
import kit.clean.quick.toolful.ui.virus.KillVirusAc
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
import java.io.File

/** Virus scan: flagged files and apps are listed in groups; solving them empties the list. */
@RunWith(RobolectricTestRunner::class)
class VirusScanTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val eicar = "X5O!P%@AP[4\\PZX54(P^)7CC)7}\$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!\$H+H*"

    private fun file(dir: File, name: String, text: String) = File(dir, name).apply { parentFile!!.mkdirs(); writeText(text) }

    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun scan(): KillVirusAc {
        val screen = Robolectric.buildActivity(KillVirusAc::class.java).setup().get()
        waitFor { screen.viewModel.progress.get() == 100 }
        return screen
    }

    private fun solve(screen: KillVirusAc, position: Int) =
        screen.adapter.getOnItemChildClickListener()!!.onItemChildClick(screen.adapter, View(screen).apply { id = IdRes.solve_btn }, position)

    @Test
    fun flaggedFileIsListedAndDeletingItOpensTheCompletionScreen() {
        val storage = Environment.getExternalStorageDirectory()
        val bad = file(storage, "Download/bad.apk", eicar)
        file(storage, "Download/good.apk", "a harmless package")

        val screen = scan()
        assertEquals(listOf(1, 0, 2), screen.virusList.map { it.dataType })
        assertEquals(screen.getString(StringRes._file_txt), screen.virusList[0].typeStr)
        assertEquals(bad.path, screen.virusList[1].appInfo?.apkPath)
        assertEquals(3, screen.adapter.data.size)

        solve(screen, 1)
        assertFalse(bad.exists())
        assertEquals(CompleteAc::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun resolveAllDeletesTheFlaggedFilesThenTheCleanCardLeadsOn() {
        val storage = Environment.getExternalStorageDirectory()
        val bad = listOf(file(storage, "a.apk", eicar), file(storage, "Download/b.apk", eicar + "\n"))

        val screen = scan()
        assertEquals(listOf(1, 0, 0, 2), screen.virusList.map { it.dataType })
        val binding = screen.binding as VirusScanBinding
        binding.warnBinding.nameText.performClick()
        waitFor { screen.viewModel.isUIReady.get() == true }
        assertTrue(bad.none { it.exists() })
        assertTrue(screen.adapter.data.isEmpty())

        binding.iconView.actionText.performClick()
        assertEquals(CompleteAc::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun flaggedAppIsUninstalledAndItsRowGoesOnReturn() {
        val apk = file(context.cacheDir, "bad/base.apk", eicar)
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.bad.app"
            applicationInfo = ApplicationInfo().apply { packageName = "com.bad.app"; sourceDir = apk.path; nonLocalizedLabel = "Bad App" }
        })

        val screen = scan()
        assertEquals(listOf(1, 0, 2), screen.virusList.map { it.dataType })
        assertTrue(screen.virusList[1].isApp)
        assertEquals("Bad App", screen.virusList[1].appInfo?.appName)

        solve(screen, 1)
        val uninstall = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:com.bad.app", uninstall.dataString)

        shadowOf(context.packageManager).removePackage("com.bad.app")
        shadowOf(screen).receiveResult(uninstall, Activity.RESULT_OK, null)
        assertTrue(screen.virusList.isEmpty())
        assertEquals(CompleteAc::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun onlyScoresOfFiveOrMoreAreListedFilesBeforeApps() {
        val screen = scan() // nothing on storage: the clean state
        screen.virusList.clear()
        val listener = VirusScanListener(screen)
        listener.onScanProgress(1, 4, AppInfo(null, "/sdcard/low.apk", null, 4))
        listener.onScanProgress(2, 4, AppInfo("com.x", "/data/app/x.apk", "X", 5))
        listener.onScanProgress(3, 4, AppInfo(null, "/sdcard/high.apk", null, 9))
        listener.onScanProgress(4, 4, AppInfo("com.y", "/data/app/y.apk", "Y", 0))
        listener.onScanFinished(null)

        assertEquals(listOf(1, 0, 2, 1, 0, 2), screen.virusList.map { it.dataType })
        assertEquals(listOf(false, false, false, true, true, true), screen.virusList.map { it.isApp })
        assertEquals("/sdcard/high.apk", screen.virusList[1].appInfo?.apkPath)
        assertEquals("X", screen.virusList[4].appInfo?.appName)
    }
}
