/*
 * Lists FunctionInfo in function_group_item rows bound through FunctionIconBinding, with taps on
 * the icon view sent to the child-click listener.
 */
package kit.clean.quick.toolful.ui.adapter

import androidx.databinding.ViewDataBinding
import app.binding.FunctionIconBinding
import app.ids.IdRes
import app.ids.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import kit.clean.quick.toolful.data.bean.FunctionInfo

class CompleteAdapter :
  BaseQuickAdapter<FunctionInfo, BaseDataBindingHolder<ViewDataBinding>>(LayoutRes.function_group_item) {

  init {
    addChildClickViewIds(IdRes.icon)
  }

  /**
   * FunctionAdapter uses the same layout and binding pairing for its type 1 rows.
   */
  override fun convert(
    holder: BaseDataBindingHolder<ViewDataBinding>, item: FunctionInfo
  ) {
    (holder.dataBinding as FunctionIconBinding).setFunctionInfo(item)
  }
}
