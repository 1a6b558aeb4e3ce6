/*
 * Shows DocumentInfo in a two-layout list: dataType 0 uses big_file_item and 1 uses
 * big_file_group_item. Taps on check_view and lay1 go to the child-click listener.
 */
package kit.clean.quick.toolful.ui.adapter

import androidx.databinding.ViewDataBinding
import app.binding.DocumentCheckBinding
import app.ids.IdRes
import app.ids.LayoutRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import kit.clean.quick.toolful.data.bean.DocumentInfo

class BigFileAdapter : BaseMultiItemQuickAdapter<DocumentInfo, BaseDataBindingHolder<ViewDataBinding>>() {

  init {
    addItemType(0, LayoutRes.big_file_item)
    addItemType(1, LayoutRes.big_file_group_item)
    addChildClickViewIds(IdRes.check_view)
    addChildClickViewIds(IdRes.lay1)
  }

  override fun convert(
    holder: BaseDataBindingHolder<ViewDataBinding>, item: DocumentInfo
  ) {
    // Only type 0 rows receive data here; type 1 rows keep whatever their layout shows.
    when (item.dataType) {
      0 -> {
        val binding = holder.dataBinding as DocumentCheckBinding
        binding.bindDocumentInfo(item)
      }
    }
  }
}
