/*
 * Function object for the big-file screen: mode 0 loads a list of document entries into the
 * activity's adapter and sets an empty-state view, while any other mode opens the completion
 * screen with the activity's origin and ad values, then closes the activity.
 */
package loader

import android.view.LayoutInflater
import app.ids.LayoutRes
import app.session.SessionHelper
import kit.clean.quick.toolful.data.bean.DocumentInfo
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc

class BigFileListCallback(
    private val activity: BigDocumentManagerAc,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                val list = p as MutableList<DocumentInfo>
                activity.bigFileAdapter.setList(list)
                activity.bigFileAdapter.notifyDataSetChanged()
                // The empty view is inflated against the recycler view's layout params but not
                // attached (false), leaving its placement to the adapter.
                val empty = LayoutInflater.from(activity).inflate(
                    LayoutRes.layout_empty, activity.bigFileAdapter.recyclerView, false,
                )
                activity.bigFileAdapter.setEmptyView(empty)
            }

            else -> {
                p as Boolean?
                SessionHelper.openCompleteActivity(activity, activity.fromScreen, activity.adId)
                activity.finish()
            }
        }
    }
}
