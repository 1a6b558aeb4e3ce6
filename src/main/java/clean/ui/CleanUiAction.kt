/*
 * Callback run with a result for CleanAc: the action fixed at construction decides whether it
 * loads a list of trash entries into the file adapter or opens the completion screen and closes
 * the activity.
 */
package clean.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import app.session.SessionHelper
import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo
import kit.clean.quick.toolful.ui.clean.CleanAc
import kit.clean.quick.toolful.R

// action 0 shows the scanned file list, any other value opens the completion screen
class CleanUiAction(private val activity: CleanAc, private val action: Int) : (Any?) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // A null list leaves the adapter untouched; a non-list value throws
                // ClassCastException.
                val list = p1 as List<*>?
                if (list != null) {
                    activity.fileAdapter.setList(list as List<CleanFileTrashInfo>)
                    activity.fileAdapter.notifyDataSetChanged()
                    // The empty view is set after the new list, so the adapter shows it when that
                    // list is empty.
                    val emptyView = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_empty, activity.fileAdapter.recyclerView, false)
                    activity.fileAdapter.setEmptyView(emptyView)
                }
            }
            else -> {
                // The value is only cast, never used; a non-Boolean throws before the completion
                // screen opens.
                p1 as Boolean?
                SessionHelper.openCompleteActivity(
                    activity,
                    activity.fromScreen,
                    activity.adId
                )
                activity.finish()
            }
        }
    }
}
