/*
 * Handles two callbacks for CleanAc: an activity result that reloads the trash file list, and taps
 * on an item's check view that toggle the item and keep the view model's selected-size total in
 * step.
 */
package clean.ui

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo
import kit.clean.quick.toolful.ui.clean.CleanAc
import kit.clean.quick.toolful.R

class CleanResultListener(private val activity: CleanAc) :
    ActivityResultCallback<ActivityResult>, OnItemChildClickListener {
    override fun onActivityResult(result: ActivityResult) {
        // The list loads with false only when the device has a usage-access screen and the
        // usage-stats permission is still not granted; in every other case it loads with true.
        if (com.bumptech.glide.d.hasUsageAccessScreen(activity.applicationContext) && !com.bumptech.glide.d.hasUsageStatsPermission(activity.applicationContext)) {
            activity.initCleanFile(false)
        } else {
            activity.initCleanFile(true)
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (view.id != R.id.check_view)
            return
        val cleanFileTrashInfo = adapter.data[position] as CleanFileTrashInfo
        val viewModel = activity.viewModel
        // A null total counts as 0; e.g. a total of 500 with a checked item of size 200 becomes
        // 300 and the item unchecks.
        val sizeChanged = viewModel.sizeLiveData.value ?: 0L
        val isCheck = cleanFileTrashInfo.checked
        val sizeTrash = cleanFileTrashInfo.size
        if (isCheck) {
            viewModel.sizeLiveData.value = (sizeChanged - sizeTrash)
            cleanFileTrashInfo.checked = false
        } else {
            cleanFileTrashInfo.checked = true
            viewModel.sizeLiveData.value = (sizeChanged + sizeTrash)
        }
    }
}
