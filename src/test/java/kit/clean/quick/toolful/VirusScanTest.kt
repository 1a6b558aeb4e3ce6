/*
 * Exercises the virus-scan screen under Robolectric. Each test writes APK-named files to external
 * storage, or installs fake packages whose source file holds the EICAR test string. It then builds
 * KillVirusAc, waits for the scan to reach 100 and acts on the list. Rows are read from the
 * RecyclerView after a forced measure and layout, while virusList holds the data behind them. App
 * rows are solved through an uninstall intent, whose result the test feeds back after removing the
 * package from the shadow package manager. File rows are deleted singly or all at once, and the
 * last test feeds VirusScanListener by hand.
 */
package kit.clean.quick.toolful

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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
    /**
     * A getter, so each use fetches the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The standard EICAR antivirus test string. It is harmless, but these tests expect every file
     * holding it to be flagged.
     */
    private val eicar = "X5O!P%@AP[4\\PZX54(P^)7CC)7}\$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!\$H+H*"

    /**
     * Creates missing parent folders, writes the text over any content and returns the file.
     */
    private fun file(dir: File, name: String, text: String) = File(dir, name).apply { parentFile!!.mkdirs(); writeText(text) }

    /**
     * Idles the main looper, then sleeps so work on other threads can advance. Fails after 300
     * rounds.
     */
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
        // Progress 100 marks the end of the scan.
        waitFor { screen.viewModel.progress.get() == 100 }
        return screen
    }

    private fun install(name: String, label: String) {
        // The package's base.apk lives in the cache directory and holds the test string, so the
        // scan of installed apps flags it.
        val apk = file(context.cacheDir, "$name/base.apk", eicar)
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            // nonLocalizedLabel is the name the app's row shows, which tapSolve matches on.
            applicationInfo = ApplicationInfo().apply { packageName = name; sourceDir = apk.path; nonLocalizedLabel = label }
        })
    }

    /** The rows the list shows, laid out as on a phone screen. */
    private fun rows(screen: KillVirusAc): List<View> {
        val list = screen.adapter.recyclerView
        // Exactly 1080 wide and up to 5000 high. A RecyclerView only lays out children that fit
        // the height it gets, so the tall limit lets every row here appear.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The rows' bindings run on the next frame, as drawn.
        return (0 until list.childCount).map { list.getChildAt(it).apply { DataBindingUtil.getBinding<ViewDataBinding>(this)?.executePendingBindings() } }
    }

    /**
     * Joins the texts of a row's direct TextView children with ", ". Other children add an empty
     * entry, nested texts are not seen, and a row that is not a ViewGroup gives an empty string.
     */
    private fun View.texts(): String = (this as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString { (g.getChildAt(it) as? TextView)?.text ?: "" } } ?: ""

    private fun texts(screen: KillVirusAc) = rows(screen).map { it.texts() }

    /** Taps the solve or delete button on the row that shows [name]. */
    private fun tapSolve(screen: KillVirusAc, name: String) =
        rows(screen).single { name in it.texts() }.findViewById<View>(IdRes.solve_btn)!!.performClick()

    @Test
    fun eachSolveDropsItsOwnRowThenSolveAllDeletesTheFilesAndTheLastAppLeadsOn() {
        val storage = Environment.getExternalStorageDirectory()
        val cracked = file(storage, "Download/cracked.apk", eicar)
        val other = file(storage, "other.apk", eicar)
        file(storage, "Download/good.apk", "a harmless package")
        install("com.evil.flashlight", "Evil Flashlight")
        install("com.evil.wallpaper", "Evil Wallpaper")

        val screen = scan()
        // Two groups of four, files first and then apps, each laid out as 1, its two rows as 0,
        // then 2. good.apk is not listed.
        assertEquals(listOf(1, 0, 0, 2, 1, 0, 0, 2), screen.virusList.map { it.dataType })
        assertEquals(screen.getString(StringRes._file_txt), screen.virusList[0].typeStr)
        // All eight entries are on screen.
        assertEquals(8, rows(screen).size)

        // A file row's button deletes at once, leaving one row fewer and the file gone.
        tapSolve(screen, "cracked.apk")
        assertFalse(cracked.exists())
        assertEquals(7, rows(screen).size)
        assertFalse(texts(screen).any { "cracked.apk" in it })

        // An app row's button starts the system uninstall for that package instead.
        tapSolve(screen, "Evil Flashlight")
        val uninstall = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:com.evil.flashlight", uninstall.dataString)
        // The package is removed before the result is delivered, as a finished uninstall would
        // leave it. The row count then drops to 6.
        shadowOf(context.packageManager).removePackage("com.evil.flashlight")
        shadowOf(screen).receiveResult(uninstall, Activity.RESULT_OK, null)
        assertEquals(6, rows(screen).size)
        assertFalse(texts(screen).any { "Evil Flashlight" in it })

        (screen.binding as VirusScanBinding).warnBinding.nameText.performClick()
        // The warn card's name text solves all files in the background, so the test waits until no
        // file row is left.
        waitFor { screen.virusList.none { !it.isApp } }
        assertFalse(other.exists())
        // The file group is gone together with its 1 and 2 entries. Left are the app group's 1,
        // Evil Wallpaper and its 2.
        assertEquals(3, rows(screen).size)

        tapSolve(screen, "Evil Wallpaper")
        val last = shadowOf(screen).nextStartedActivity
        assertEquals("package:com.evil.wallpaper", last.dataString)
        shadowOf(context.packageManager).removePackage("com.evil.wallpaper")
        shadowOf(screen).receiveResult(last, Activity.RESULT_OK, null)
        // Solving the last app empties the list, which starts CompleteAc and finishes the screen.
        assertTrue(screen.virusList.isEmpty())
        assertEquals(CompleteAc::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun resolveAllWithOnlyFilesEmptiesTheListThenTheCleanCardLeadsOn() {
        val storage = Environment.getExternalStorageDirectory()
        // The second file ends in a newline, so the two contents differ, yet both must be flagged
        // and deleted.
        val bad = listOf(file(storage, "a.apk", eicar), file(storage, "Download/b.apk", eicar + "\n"))

        val screen = scan()
        val binding = screen.binding as VirusScanBinding
        binding.warnBinding.nameText.performClick()
        // isUIReady turns true here, with every file gone. The next test shows it stays false
        // while a row is left.
        waitFor { screen.viewModel.isUIReady.get() == true }
        assertTrue(bad.none { it.exists() })
        assertEquals(0, rows(screen).size)

        binding.completeBinding.actionText.performClick()
        assertEquals(CompleteAc::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aFileThatCannotBeDeletedKeepsItsRow() {
        val storage = Environment.getExternalStorageDirectory()
        val gone = file(storage, "a.apk", eicar)
        val stuck = file(storage, "Download/b.apk", eicar + "\n")

        val screen = scan()
        // replaced by a folder that is not empty, so deleting it fails
        stuck.delete()
        file(stuck, "inside", "x")
        (screen.binding as VirusScanBinding).warnBinding.nameText.performClick()
        // Waits for the other file's deletion and for the scanning flag to drop, then idles once
        // more so the posted list update lands.
        waitFor { !gone.exists() && !screen.viewModel.isScanning }
        shadowOf(Looper.getMainLooper()).idle()
        // Only the undeletable path keeps a file row.
        assertEquals(listOf(stuck.path), screen.virusList.filter { it.dataType == 0 }.map { it.appInfo?.apkPath })
        assertTrue(texts(screen).any { "b.apk" in it })
        // The leftover row keeps the clean state from showing.
        assertFalse(screen.viewModel.isUIReady.get() == true)
    }

    @Test
    fun onlyScoresOfFiveOrMoreAreListedFilesBeforeApps() {
        val screen = scan() // nothing on storage: the clean state
        // Emptied, so only the hand-fed results below are in the list.
        screen.virusList.clear()
        val listener = VirusScanListener(screen)
        // The last AppInfo argument is the score. Of these four, high.apk (9) and X (5) are kept,
        // while low.apk (4) and Y (0) are dropped.
        listener.onScanProgress(1, 4, AppInfo(null, "/sdcard/low.apk", null, 4))
        listener.onScanProgress(2, 4, AppInfo("com.x", "/data/app/x.apk", "X", 5))
        listener.onScanProgress(3, 4, AppInfo(null, "/sdcard/high.apk", null, 9))
        listener.onScanProgress(4, 4, AppInfo("com.y", "/data/app/y.apk", "Y", 0))
        listener.onScanFinished(null)

        // Files come before apps although X arrived first: the file group 1, high.apk, 2, then the
        // app group 1, X, 2.
        assertEquals(listOf(1, 0, 2, 1, 0, 2), screen.virusList.map { it.dataType })
        assertEquals(listOf(false, false, false, true, true, true), screen.virusList.map { it.isApp })
        assertEquals("/sdcard/high.apk", screen.virusList[1].appInfo?.apkPath)
        assertEquals("X", screen.virusList[4].appInfo?.appName)
    }
}
