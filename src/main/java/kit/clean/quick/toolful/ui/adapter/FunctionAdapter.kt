/*
 * Picks a layout for each FunctionInfo from its dataType and binds the row through the matching
 * generated binding. Type 1 rows use function_group_item with FunctionIconBinding, the same
 * pairing as CompleteAdapter. Taps on the icon view go to the child-click listener.
 */
package kit.clean.quick.toolful.ui.adapter

import androidx.databinding.ViewDataBinding
import app.binding.FunctionItemBinding
import app.binding.FunctionIconBinding
import app.ids.IdRes
import app.ids.LayoutRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import kit.clean.quick.toolful.data.bean.FunctionInfo

/**
 * Type 0 rows use function_item and bind through FunctionItemBinding.
 */
class FunctionAdapter :
  BaseMultiItemQuickAdapter<FunctionInfo, BaseDataBindingHolder<ViewDataBinding>>() {

  init {
    addItemType(0, LayoutRes.function_item)
    addItemType(1, LayoutRes.function_group_item)
    addChildClickViewIds(IdRes.icon)
  }

  override fun convert(
    holder: BaseDataBindingHolder<ViewDataBinding>, item: FunctionInfo
  ) {
    // A dataType other than 0 or 1 leaves the row unbound.
    when (item.dataType) {
      0 -> {
        (holder.dataBinding as FunctionItemBinding).setFunctionInfo(item)
      }

      1 -> {
        val binding = (holder.dataBinding as FunctionIconBinding)
        binding.setFunctionInfo(item)
      }
    }
  }
}
