/*
 * Only reset does any work: it posts the entry at position label of report_function_list to
 * typeLiveData, while start and stop are empty. A label outside the array throws
 * ArrayIndexOutOfBoundsException.
 */
package app.main

import app.registry.Callback
import kit.clean.quick.toolful.R
import kit.clean.quick.toolful.ui.main.MainActivity

/** Retention dialog: "try now" opens the offered feature (index into report_function_list). */
class MainSelectListener(private val activity: MainActivity, private val label: Int) : Callback {
    override fun start() {}

    override fun stop() {}

    override fun reset() {
        activity.viewModel.typeLiveData.value =
            activity.resources.getStringArray(R.array.report_function_list)[label]
    }
}
