/*
 * One class serves three screens, and the activity is cast to the screen type each path needs. A
 * wrong activity for a path throws ClassCastException. The SimilarAc path links two instances: the
 * child-click listener stores the tapped image in SimilarAc.previewItem before it opens ImageAc.
 * The result callback, registered separately, reads and clears that same field. Both tick paths
 * keep the screen's totalSize LiveData equal to the sum of the ticked items' sizes.
 */
package callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.complete.FinishAndPostCallback
import app.dialog.DocumentActionDialog
import app.ids.IdRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import kit.clean.quick.toolful.data.bean.DocumentInfo
import kit.clean.quick.toolful.data.bean.FunctionInfo
import kit.clean.quick.toolful.data.bean.similar.SimilarInfo
import kit.clean.quick.toolful.ui.complete.CompleteAc
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kit.clean.quick.toolful.ui.img.ImageAc
import kit.clean.quick.toolful.ui.similar.SimilarAc
import kotlin.jvm.internal.Ref

/**
 * List taps of the result screens, told apart by kind: 17 a feature on CompleteAc (finish and
 * open it from MainActivity), 18 SimilarAc (tick an image, open it in ImageAc, drop it when ImageAc
 * deleted it), 19 BigDocumentManagerAc (tick a file, show its details).
 */
class ResultCallback(private val activity: Any, private val kind: Int) :
    OnItemClickListener, OnItemChildClickListener, ActivityResultCallback<ActivityResult> {

    /**
     * This ignores kind and assumes CompleteAc with FunctionInfo items. The tapped feature's
     * actionType reaches FinishAndPostCallback wrapped in a Ref holder.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as FunctionInfo
        val result = Ref.ObjectRef<String>()
        result.element = item.actionType
        FinishAndPostCallback(activity as CompleteAc, result).onFinish()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            18 -> {
                val similar = activity as SimilarAc
                val info = adapter.getItem(position) as SimilarInfo
                // Ticking adds the item's size to the total and unticking subtracts it. For
                // example, a total of 500 with a 200-byte image gives 700 on tick and 500 again on
                // untick. A null total counts as 0.
                if (view.id == IdRes.check_view) {
                    info.checked = !info.checked
                    val total = similar.viewModel.totalSize.value ?: 0L
                    similar.viewModel.totalSize.value = if (info.checked) total + info.size else total - info.size
                    adapter.notifyItemChanged(position)
                } else if (view.id == IdRes.lay1) {
                    // This is stored before the launch so onActivityResult knows which image the
                    // result is about.
                    similar.previewItem = info
                    similar.imageLauncher.launch(
                        Intent(similar, ImageAc::class.java).putExtra("image_info_similar", info)
                    )
                }
            }

            else -> {
                // Any kind other than 18 lands here, so any other activity type fails the cast.
                val big = activity as BigDocumentManagerAc
                val info = adapter.getItem(position) as DocumentInfo
                if (view.id == IdRes.check_view) {
                    info.checked = !info.checked
                    val total = big.viewModel.totalSize.value ?: 0L
                    big.viewModel.totalSize.value = if (info.checked) total + info.size else total - info.size
                    adapter.notifyItemChanged(position)
                } else if (view.id == IdRes.lay1) {
                    // The dialog is kept on the activity, so the activity holds the one it showed
                    // last.
                    big.detailDialog = DocumentActionDialog(big, info)
                    big.detailDialog?.show()
                }
            }
        }
    }

    /** ImageAc came back: RESULT_OK means it deleted the previewed image. */
    override fun onActivityResult(result: ActivityResult) {
        val similar = activity as SimilarAc
        // This returns when no preview is pending. The field is cleared before the result code is
        // checked, so a cancelled preview leaves no stale item behind.
        val info = similar.previewItem ?: return
        similar.previewItem = null
        if (result.resultCode != Activity.RESULT_OK) return
        similar.fileAdapter.remove(info)
        // Only a ticked image was counted in the total, so only then is its size taken back out.
        if (info.checked) {
            similar.viewModel.totalSize.value = (similar.viewModel.totalSize.value ?: 0L) - info.size
        }
    }
}
