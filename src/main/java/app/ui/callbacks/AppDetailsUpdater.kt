/*
 * Applies a chosen time range by setting the activity's start time and status text before
 * reloading, so the reload sees the new start.
 */
package app.ui.callbacks

import kit.clean.quick.toolful.ui.battery.AppDetailsAc
import kit.clean.quick.toolful.ui.battery.AppDetailsViewModel

class AppDetailsUpdater(val activity: AppDetailsAc) {
    fun onTimeSelected(status: String, startTime: Long) {
        activity.startTime = startTime
        activity.getViewModel<AppDetailsViewModel>().statusText.set(status)
        activity.loadAppDetails()
    }
}
