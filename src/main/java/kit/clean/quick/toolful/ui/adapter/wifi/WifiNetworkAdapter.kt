package kit.clean.quick.toolful.ui.adapter.wifi

import app.ids.LayoutRes
import app.binding.WifiItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import kit.clean.quick.toolful.data.bean.WifiNetworkInfo

class WifiNetworkAdapter()
    : BaseQuickAdapter<WifiNetworkInfo, BaseDataBindingHolder<WifiItemBinding>>(LayoutRes.wifi_network_item){
    /**
     * Each row is bound by handing the whole item to the layout's wifiInfo variable. Nothing else
     * is set per row.
     */
    override fun convert(holder: BaseDataBindingHolder<WifiItemBinding>, item: WifiNetworkInfo) {
        (holder.dataBinding as WifiItemBinding).setWifiInfo(item)

    }

}
