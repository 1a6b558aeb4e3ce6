/*
 * Kind 0 takes a list of SimilarInfo, loads it into the file adapter and sets an empty-state view;
 * any other kind takes a Boolean, opens the completion screen with the activity's complete types,
 * then finishes the activity.
 */
package similar

import android.view.LayoutInflater
import app.ids.LayoutRes
import app.session.SessionHelper
import kit.clean.quick.toolful.data.bean.similar.SimilarInfo
import kit.clean.quick.toolful.ui.similar.SimilarAc

class SimilarUpdateLambda(
    val activity: SimilarAc,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val files = param as MutableList<SimilarInfo>
                val adapter = activity.fileAdapter
                adapter.setList(files)
                adapter.notifyDataSetChanged()
                // The recycler view is passed as parent with attachToRoot false, so layout params
                // resolve without the view being added to it.
                val emptyView = LayoutInflater.from(activity).inflate(
                    LayoutRes.layout_empty,
                    adapter.recyclerView,
                    false
                )
                adapter.setEmptyView(emptyView)
                return Unit
            }
            else -> {
                param as Boolean
                SessionHelper.openCompleteActivity(
                    activity,
                    activity.completeType,
                    activity.completeAdType
                )
                activity.finish()
                return Unit
            }
        }
    }
}
