/*
 * Binds CleanFileTrashInfo rows by dataType. Type 0 goes into clean_file_item through
 * TrashCheckItemBinding, and type 1 goes into clean_file_group_item through CleanTrashItemBinding.
 * Taps on check_view go to the child-click listener.
 */
package kit.clean.quick.toolful.ui.adapter

import androidx.databinding.ViewDataBinding
import app.binding.CleanTrashItemBinding
import app.binding.EmptyLayoutBinding
import app.binding.TrashCheckItemBinding
import app.ids.IdRes
import app.ids.LayoutRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo

class CleanFileAdapter : BaseMultiItemQuickAdapter<CleanFileTrashInfo, BaseDataBindingHolder<ViewDataBinding>>() {

  init {
    addItemType(0, LayoutRes.clean_file_item)
    addItemType(1, LayoutRes.clean_file_group_item)
    addChildClickViewIds(IdRes.check_view)
  }

  override fun convert(
    holder: BaseDataBindingHolder<ViewDataBinding>, item: CleanFileTrashInfo
  ) {
    // Each branch casts to the binding generated for its layout, so dataType must match the type
    // the row was inflated for.
    when (item.dataType) {
      0 -> {
        val binding = holder.dataBinding as TrashCheckItemBinding
        binding.setTrashInfo(item)
      }

      1 -> {
        val binding = holder.dataBinding as CleanTrashItemBinding
        binding.setTrashInfo(item)
      }

      // This branch only casts the binding and sets no data.
      2 -> {
        val binding = holder.dataBinding as EmptyLayoutBinding
      }
    }

  }
}
