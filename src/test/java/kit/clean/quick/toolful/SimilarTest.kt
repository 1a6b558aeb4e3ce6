/*
 * Drives the similar-image screen end to end under Robolectric with native graphics, using three
 * real PNGs written to external storage and a MediaProvider registered before each test. photos()
 * draws two near-identical images and one distinct one. scan() builds SimilarAc and polls the main
 * looper until its adapter fills. The tests then delete through the screen's clean action, or
 * through the ImageAc preview and its returned result, and check the files, the adapter rows, the
 * selected size and AppContext's running total. The last test calls SimilarScanTask's grouping and
 * fingerprint directly.
 */
package kit.clean.quick.toolful

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.image.ImageDeleteHandler
import app.filetype.AppContext
import app.ids.IdRes
import callbacks.ResultCallback
import com.android.providers.media.MediaProvider
import java.io.File
import kit.clean.quick.toolful.ui.complete.CompleteAc
import kit.clean.quick.toolful.ui.img.ImageAc
import kit.clean.quick.toolful.ui.similar.SimilarAc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import similar.SimilarCleanClick
import similar.SimilarScanTask

/** Similar images: near-duplicates grouped, previewed and deleted in ImageAc, deleted from the list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimilarTest {
    /**
     * Set in photos() before each test: photo and retake are the near-duplicate pair, and other is
     * the distinct image.
     */
    private lateinit var photo: File
    private lateinit var retake: File
    private lateinit var other: File

    /**
     * Writes a 160×120 PNG under DCIM on external storage and returns the file. Each pixel is grey
     * at the level grey(x, y) gives.
     */
    private fun image(name: String, grey: (Int, Int) -> Int) = File(Environment.getExternalStorageDirectory(), "DCIM/$name").apply {
        parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)
        for (x in 0 until 160) for (y in 0 until 120) {
            // Clamped to 0..255. retake adds up to 14 to pattern's maximum of 253 (159*255/160),
            // and the clamp turns 267 into 255.
            val g = grey(x, y).coerceIn(0, 255)
            bitmap.setPixel(x, y, Color.rgb(g, g, g))
        }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A left-to-right ramp (x=80 gives 127) with a dark block of level 20 at x 30..70, y 30..80.
     * photo and retake share it, so their structure matches.
     */
    private fun pattern(x: Int, y: Int) = if (x in 30..70 && y in 30..80) 20 else x * 255 / 160

    @Before
    fun photos() {
        // Registers the media store provider, so queries through MediaStore.AUTHORITY reach it
        // during the scan.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        photo = image("photo.png") { x, y -> pattern(x, y) }
        // The same picture, 12 to 14 levels brighter with a small ripple from (x+y)%3, so the
        // bytes differ but the images stay near-duplicates.
        retake = image("retake.png") { x, y -> pattern(x, y) + 12 + (x + y) % 3 }
        // The ramp runs the other way and has no block, so this image must land in no group.
        other = image("other.png") { x, _ -> 255 - x * 255 / 160 }
    }

    /**
     * Idling the main looper runs posted results, and the sleep gives work on other threads time
     * to finish. After 300 rounds (at least 6 s of sleeping) the test fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun scan(): SimilarAc {
        val screen = Robolectric.buildActivity(SimilarAc::class.java).setup().get()
        waitFor { screen.fileAdapter.data.isNotEmpty() }
        return screen
    }

    @Test
    fun groupsNearDuplicatesAndDeletesTheCheckedOnes() {
        val screen = scan()
        val rows = screen.fileAdapter.data
        // Only the pair is listed; other is not.
        assertEquals(setOf(photo.path, retake.path), rows.map { it.path }.toSet())
        assertEquals(listOf(0, 1), rows.map { it.dataType })
        // The group's first row (dataType 0) is unchecked and kept, and the next row (dataType 1)
        // is pre-checked for deletion.
        assertEquals(listOf(false, true), rows.map { it.checked })
        val kept = File(rows[0].path!!)
        val duplicate = File(rows[1].path!!)
        // The selected size counts only checked rows, here just the duplicate's bytes.
        assertEquals(duplicate.length(), screen.viewModel.totalSize.value)

        val before = AppContext.get().getTotal()
        // Read before the clean, because File.length() gives 0 once the file is gone.
        val size = duplicate.length()
        // reset() is the clean action. The screen finishes once deletion is done, so finishing is
        // the signal to wait for.
        SimilarCleanClick(screen).reset()
        waitFor { screen.isFinishing }
        assertFalse(duplicate.exists())
        assertTrue(kept.exists() && other.exists())
        assertEquals(listOf(kept.path), screen.fileAdapter.data.map { it.path })
        // The app's running total grows by exactly the freed bytes.
        assertEquals(before + size, AppContext.get().getTotal())
        assertEquals(CompleteAc::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun previewDeletesTheImageAndTheListDropsIt() {
        val screen = scan()
        val kept = screen.fileAdapter.data[0].path
        val duplicate = File(screen.fileAdapter.data[1].path!!)
        // Taken before deletion, because length() of a missing file is 0.
        val size = duplicate.length()
        // Taps the lay1 child of row 1, the duplicate. The click is routed by the view's id and
        // opens the preview.
        ResultCallback(screen, 18).onItemChildClick(screen.fileAdapter, View(screen).apply { id = IdRes.lay1 }, 1)
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(ImageAc::class.java.name, open.component?.className)

        // The preview is built from the very intent the screen started, so it carries the
        // duplicate's entry.
        val preview = Robolectric.buildActivity(ImageAc::class.java, open).setup().get()
        assertEquals(duplicate.path, preview.similarInfo?.path)
        val before = AppContext.get().getTotal()
        ImageDeleteHandler(preview).delete()
        val confirm = ShadowDialog.getLatestDialog() as app.dialog.ImageDialog
        assertTrue(confirm.isShowing)
        // Confirms the dialog. The deletion, finishing with RESULT_OK and the total update all
        // happen before this call returns, since the asserts below run with no wait.
        confirm.callback!!.reset()
        assertFalse(duplicate.exists())
        assertTrue(preview.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        assertEquals(before + size, AppContext.get().getTotal())

        // Delivers the preview's result back to the list screen, which drops the deleted row and
        // brings the selected size to 0.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, Intent())
        assertEquals(listOf(kept), screen.fileAdapter.data.map { it.path })
        assertEquals(0L, screen.viewModel.totalSize.value)
    }

    /** The media store with one more image row whose file is gone, as is common on phones. */
    class GoneRowMediaProvider : MediaProvider() {
        /**
         * Puts a fake row first, with DATA pointing at a missing file and every other column "1",
         * so the scan meets it before any real row. A null result from the real query stays null.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
            val rows = super.query(uri, projection, selection, selectionArgs, sortOrder) ?: return null
            val gone = MatrixCursor(rows.columnNames).apply {
                addRow(rows.columnNames.map { if (it == MediaStore.MediaColumns.DATA) "/storage/gone/lost.png" else "1" })
            }
            return MergeCursor(arrayOf(gone, rows))
        }
    }

    @Test
    fun aRowWhoseFileIsGoneLeavesTheOthersGrouped() {
        // Registered for the same authority after photos() set up the plain provider, so the scan
        // queries this one.
        Robolectric.setupContentProvider(GoneRowMediaProvider::class.java, MediaStore.AUTHORITY)
        assertEquals(setOf(photo.path, retake.path), scan().fileAdapter.data.map { it.path }.toSet())
    }

    @Test
    fun groupingJoinsHashesWithinTheDistanceOnly() {
        // The expected groups fit a count of differing bits with a limit of 8, inclusive: a and b
        // differ in 8 bits and join, and c and e differ in 1. d is 2 bits from b but 10 from a and
        // stays out, so being near one member alone does not add a hash. f is at least 16 bits
        // from every other hash, and neither d nor f appears, so a hash with no partner forms no
        // group.
        val groups = SimilarScanTask.group(
            listOf("a" to 0L, "b" to 0xFFL, "c" to -1L, "d" to 0x3FFL, "e" to -2L, "f" to 0x55555555L), 8
        )
        assertEquals(listOf(listOf("a", "b"), listOf("c", "e")), groups)
        // The fingerprints of the real files must tell the reversed ramp apart from the photo.
        assertTrue(SimilarScanTask.fingerprint(photo.path) != SimilarScanTask.fingerprint(other.path))
    }
}
