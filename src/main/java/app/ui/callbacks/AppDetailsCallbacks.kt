/*
 * Handles two events for AppDetailsAc. A tap on a row's stop_btn records the row position and
 * opens the system app-details page for that package. The result of the launch then refreshes that
 * row's running flag, or loads the list if it is still empty. Both paths share the activity's
 * clickedPosition, so a click must come before the result for the refresh to hit the right row.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.filetype.AppLog
import app.ids.IdRes
import kit.clean.quick.toolful.data.bean.AppUsageInfo
import kit.clean.quick.toolful.ui.battery.AppDetailsAc

class AppDetailsCallbacks(
    private val activity: AppDetailsAc
) : ActivityResultCallback<ActivityResult>,
      OnItemChildClickListener {

    override fun onActivityResult(result: ActivityResult) {
        // Cleared before any early return, so every result ends the pending state.
        activity.pendingPermission = false
        if (com.bumptech.glide.d.hasUsageAccessScreen(activity.applicationContext) &&
            !com.bumptech.glide.d.hasUsageStatsPermission(activity.applicationContext)
        ) return
        // Back from the usage-access page: nothing is listed yet.
        if (activity.adapter.data.isEmpty()) return activity.loadAppDetails()
        // Only mode 0 refreshes a row; clickedPosition is the position stored by the last stop_btn
        // click.
        if (activity.mode != 0) return
        val adapter = activity.adapter
        if (adapter.data != null) {
            val item = adapter.data[activity.clickedPosition] as AppUsageInfo
            // Only the tapped row is recomputed, and notifyItemChanged redraws just that row.
            item.running = com.bumptech.glide.d.isAppRunning(activity, item.packageName)
            adapter.notifyItemChanged(activity.clickedPosition)
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        AppLog.log(activity, "setOnItemClickListener----")
        if (view.id == IdRes.stop_btn) {
            val item = adapter.data[position] as AppUsageInfo
            // Stored before launching so onActivityResult can find this row when the settings page
            // returns.
            activity.clickedPosition = position
            val packageName = item.packageName
            val launcher =
                activity.requestPermissionLauncher
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            ).apply {
                // The package: scheme plus the package name points the settings page at that one
                // app.
                data = Uri.parse("package:$packageName")
            }

            // Launches only when an activity resolves the intent; otherwise the tap does nothing,
            // though clickedPosition is already updated.
            if (intent.resolveActivity(activity.packageManager) != null) {
                launcher.launch(intent)
            }
        }
    }
}
