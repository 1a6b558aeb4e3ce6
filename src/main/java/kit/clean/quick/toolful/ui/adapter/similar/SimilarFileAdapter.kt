/*
 * Binds SimilarInfo rows in a two-layout list: dataType 0 uses similar_file_group_item through
 * SimilarGroupItemBinding, and 1 uses similar_file_item through SimilarItemBinding. This is the
 * reverse of BigFileAdapter and CleanFileAdapter, where 0 is the plain item layout. Taps on
 * check_view and lay1 go to the child-click listener.
 */
package kit.clean.quick.toolful.ui.adapter.similar

import androidx.databinding.ViewDataBinding
import app.binding.SimilarItemBinding
import app.binding.SimilarGroupItemBinding
import app.ids.IdRes
import app.ids.LayoutRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import kit.clean.quick.toolful.data.bean.similar.SimilarInfo

class SimilarFileAdapter :
  BaseMultiItemQuickAdapter<SimilarInfo, BaseDataBindingHolder<ViewDataBinding>>() {

  init {
    addItemType(1, LayoutRes.similar_file_item)
    addItemType(0, LayoutRes.similar_file_group_item)
    addChildClickViewIds(IdRes.check_view)
    addChildClickViewIds(IdRes.lay1)
  }

  override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: SimilarInfo) {

    // Types other than 0 and 1 fall through without binding.
    when (item.dataType) {
      0 -> {
        val binding = holder.dataBinding as SimilarGroupItemBinding
        binding.bindSimilarInfo(item)
      }

      1 -> {
        val binding = holder.dataBinding as SimilarItemBinding
        binding.bindSimilarInfo(item)
      }

    }
  }
}
