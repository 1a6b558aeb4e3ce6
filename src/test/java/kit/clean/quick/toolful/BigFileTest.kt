/*
 * Fills external storage with files of chosen size and age, and registers MediaProvider so the
 * media store can index them. It then drives BigDocumentManagerAc. The list loads off the main
 * thread, so waitFor drains the main looper and sleeps in turn until a condition holds. The first
 * test narrows the list with the three spinners, opens a file's details, unticks one row, confirms
 * the delete, and checks the cleaned total and the completion screen. The second test runs
 * CategoryDocumentLoader directly for the others category.
 */
package kit.clean.quick.toolful

import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.binding.DocumentDetailBinding
import app.dialog.DocumentActionDialog
import app.file.SpinnerItemListener
import app.filetype.AppContext
import app.ids.IdRes
import callbacks.ResultCallback
import com.android.providers.media.MediaProvider
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kit.clean.quick.toolful.data.bean.DocumentInfo
import kit.clean.quick.toolful.ui.complete.CompleteAc
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kit.clean.quick.toolful.ui.file.BigDocumentViewModel
import loader.CategoryDocumentLoader
import media.DocumentQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Large files: listed by category through the media store, filtered by the spinners, details, delete. */
@RunWith(RobolectricTestRunner::class)
class BigFileTest {
    /**
     * One mebibyte, 2^20 bytes.
     */
    private val mb = 1L shl 20
    private val root get() = Environment.getExternalStorageDirectory()

    @Before
    fun mediaStore() {
        // Installs the media provider under the MediaStore authority so that the screen's queries
        // resolve.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
    }

    private fun file(path: String, size: Long, daysOld: Int = 0) = File(root, path).apply {
        parentFile!!.mkdirs()
        // setLength gives the file its full size without writing any bytes.
        RandomAccessFile(this, "rw").use { it.setLength(size) }
        // A daysOld of 40 moves the modification time 40 days back, outside the last-week filter.
        setLastModified(System.currentTimeMillis() - daysOld * 24L * 3600 * 1000)
    }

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

    /**
     * Collected into a set, so the assertions ignore the order of the list.
     */
    private fun BigDocumentManagerAc.paths() = bigFileAdapter.data.map { it.path }.toSet()

    @Test
    fun listsFiltersShowsDetailsAndDeletesTheCheckedFiles() {
        val video = file("Movies/trip.mp4", 30 * mb)
        val pdf = file("Documents/book.pdf", 12 * mb)
        val old = file("Download/old.zip", 20 * mb, daysOld = 40)
        // At 2 MB this file is too small to be listed, and it never appears in the list.
        file("Download/small.zip", 2 * mb)

        val screen = Robolectric.buildActivity(BigDocumentManagerAc::class.java).setup().get()
        waitFor { screen.bigFileAdapter.data.isNotEmpty() }
        assertEquals(setOf(video.path, pdf.path, old.path), screen.paths())
        // The total is 30 + 12 + 20 = 62 MB across the three listed files.
        assertEquals(62 * mb, screen.viewModel.totalSize.value)
        assertTrue(screen.viewModel.canDelete.get()!!)

        val filter = SpinnerItemListener(screen)
        // Index 1 of the time spinner keeps files changed in the last week, which drops old.zip.
        filter.onItemSelected(screen.binding.timeSpinner, null, 1, 1) // last week
        waitFor { screen.paths() == setOf(video.path, pdf.path) }
        filter.onItemSelected(screen.binding.typeSpinner, null, 4, 4) // video
        waitFor { screen.paths() == setOf(video.path) }
        // No file reaches 100 MB, so the list empties; index 0 then removes the size limit again.
        filter.onItemSelected(screen.binding.sizeSpinner, null, 2, 2) // > 100MB
        waitFor { screen.bigFileAdapter.data.isEmpty() }
        filter.onItemSelected(screen.binding.sizeSpinner, null, 0, 0)
        waitFor { screen.paths() == setOf(video.path) }
        filter.onItemSelected(screen.binding.typeSpinner, null, 0, 0)
        waitFor { screen.paths() == setOf(video.path, pdf.path) }

        val clicks = ResultCallback(screen, 19)
        val pdfRow = screen.bigFileAdapter.data.indexOfFirst { it.path == pdf.path }
        // A view carrying the lay1 id is passed as the clicked child, which opens the detail
        // dialog for the pdf row.
        clicks.onItemChildClick(screen.bigFileAdapter, View(screen).apply { id = IdRes.lay1 }, pdfRow)
        assertTrue(screen.detailDialog!!.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The file was created just now, so its detail time starts with today's date in yyyy-MM-dd
        // form.
        assertTrue((screen.detailDialog!!.binding as DocumentDetailBinding).timeText.text.startsWith(today))
        // Clicking check_view on the pdf row unticks it, which leaves only the 30 MB video
        // selected.
        clicks.onItemChildClick(screen.bigFileAdapter, View(screen).apply { id = IdRes.check_view }, pdfRow)
        assertEquals(30 * mb, screen.viewModel.totalSize.value)

        // Read before the delete, so the check below can confirm that exactly the deleted bytes
        // were added.
        val before = AppContext.get().getTotal()
        screen.binding.confirmButton.performClick()
        val confirm = ShadowDialog.getLatestDialog() as DocumentActionDialog
        assertTrue(confirm.isShowing)
        // Calls the confirm dialog's callback directly to start the delete.
        confirm.callback!!.reset()
        waitFor { screen.isFinishing }
        assertFalse(video.exists())
        assertTrue(pdf.exists() && old.exists())
        // The cleaned total grows by the 30 MB of the deleted video, while the unticked pdf and
        // the filtered-out zip stay.
        assertEquals(before + 30 * mb, AppContext.get().getTotal())
        assertEquals(CompleteAc::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun othersCategoryHoldsFilesOfUnlistedTypesOnly() {
        val odd = file("Download/scan.3gp", 11 * mb)
        file("Download/book.pdf", 11 * mb)
        file("Download/setup.apk", 11 * mb)
        val model = BigDocumentViewModel()
        // All three files are 11 MB, so size does not tell them apart; only the 3gp file is
        // expected back.
        CategoryDocumentLoader(DocumentQuery.getInstance(RuntimeEnvironment.getApplication()), 7, 10 * mb, 3600L, model).load()
        shadowOf(Looper.getMainLooper()).idle()
        // fileEvent holds an untyped value, so it is cast to the list of DocumentInfo before the
        // paths are compared.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(odd.path), (model.fileEvent.value as List<DocumentInfo>).map { it.path })
    }
}
