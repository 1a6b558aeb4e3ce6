/*
 * One listener serves all three spinners. It tells them apart by comparing parent with the
 * screen's binding and updates the matching filter on the activity. It then always starts a new
 * scan with all four current values, so the other two filters keep their earlier choices.
 */
package app.file

import android.view.View
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kit.clean.quick.toolful.view.sponner.NiceSpinner

/**
 * The type, size and time spinners of the large-file screen (variable 17): a choice sets the
 * screen's category, minimum size or age window and scans again. Positions follow the arrays
 * big_file_type_list, big_file_size_list and big_file_time_list.
 */
class SpinnerItemListener(private val activity: BigDocumentManagerAc) :
    NiceSpinner.OnSpinnerItemSelectedListener {

    override fun onItemSelected(parent: NiceSpinner, view: View?, position: Int, id: Long) {
        val binding = activity.binding
        when (parent) {
            binding.typeSpinner -> activity.fileType = position
            // Example: position 2 gives 100L shl 20, which is 104857600 bytes.
            binding.sizeSpinner -> activity.minSize = MIN_SIZES[position]
            binding.timeSpinner -> activity.maxAge = AGE_WINDOWS[position]
        }
        activity.viewModel.scanFiles(
            activity.documentQuery, activity.fileType, activity.minSize, activity.maxAge
        )
    }

    companion object {
        private const val DAY = 24 * 3600L

        /** Minimum sizes in bytes: 10MB, 50MB, 100MB, 500MB, 1GB. */
        val MIN_SIZES = longArrayOf(10L shl 20, 50L shl 20, 100L shl 20, 500L shl 20, 1L shl 30)

        /** Age windows in seconds; the first has no limit. */
        val AGE_WINDOWS = longArrayOf(Long.MAX_VALUE / 2, 7 * DAY, 30 * DAY, 90 * DAY, 180 * DAY, 365 * DAY)
    }
}
