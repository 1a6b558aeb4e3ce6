package kit.clean.quick.toolful.ui.adapter.virus

import androidx.databinding.ViewDataBinding
import app.ids.IdRes
import app.ids.LayoutRes
import app.binding.EmptyLayoutBinding
import app.binding.VirusItemBinding
import app.binding.VirusWarnItemBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import kit.clean.quick.toolful.data.bean.virus.VirusInfo

class VirusAdapter: BaseMultiItemQuickAdapter<VirusInfo, BaseDataBindingHolder<ViewDataBinding>>() {
    init {
        // Each dataType value is tied to one layout, and convert() casts the binding to the
        // matching generated class, so these pairs must stay in step.
        addItemType(1, LayoutRes.virus_file_group_item)
        addItemType(0, LayoutRes.virus_warn_item)
        addItemType(2, LayoutRes.group_floot_item)
        addChildClickViewIds(IdRes.solve_btn)
    }
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: VirusInfo) {
        when (item.dataType){
            1 -> {
                (holder.dataBinding as VirusItemBinding).bindVirusInfo(item)
            }
            0 -> {
                (holder.dataBinding as VirusWarnItemBinding).setVirusInfo(item)
            }
            // Type 2 only casts the binding and sets nothing on it.
            2 -> {
                holder.dataBinding as EmptyLayoutBinding
            }
        }

    }
}
