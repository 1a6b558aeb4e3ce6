/*
 * Binds AppUsageInfo rows into app_group_item and reads usageMode at bind time to pick the row's
 * text: mode 0 shows the launch count with a stop label, any other mode shows the foreground time
 * with a manager label. Taps on stop_btn go to the child-click listener.
 */
package kit.clean.quick.toolful.ui.adapter

import androidx.databinding.ViewDataBinding
import app.binding.AppUsageItemBinding
import app.ids.IdRes
import app.ids.LayoutRes
import app.ids.StringRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import kit.clean.quick.toolful.data.bean.AppUsageInfo
import util.formatDuration

class AppDetailAdapter : BaseQuickAdapter<AppUsageInfo, BaseDataBindingHolder<ViewDataBinding>>(
  LayoutRes.app_group_item,
) {

  /**
   * Changing this does not redraw rows already on screen; they pick up the new mode only when
   * bound again.
   */
  var usageMode = 0

  init {
    addChildClickViewIds(IdRes.stop_btn)
  }

  override fun convert(
    holder: BaseDataBindingHolder<ViewDataBinding>, item: AppUsageInfo
  ) {
    val binding = holder.dataBinding as AppUsageItemBinding

    binding.setAppUsageInfo(item)

    // Mode 0 shows the launch count with a stop action, any other mode the foreground time
    when (usageMode) {
      0 -> {
        binding.usageText.text = context.getString(
          StringRes.start_txt, item.launchCount.toString()
        )
        binding.actionButton.text = context.getString(StringRes.stop_txt)
      }

      else -> {
        // the usage-stats loader gives seconds
        binding.usageText.text = (item.totalTimeInForeground * 1000).formatDuration()
        binding.actionButton.text = context.getString(StringRes.manager_txt)
      }
    }

  }

}
