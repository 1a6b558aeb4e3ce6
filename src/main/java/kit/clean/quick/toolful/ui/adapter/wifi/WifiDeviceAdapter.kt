package kit.clean.quick.toolful.ui.adapter.wifi

import app.ids.LayoutRes
import app.binding.DeviceItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.trustlook.wifisdk.deviceinfo.DeviceInfo

class WifiDeviceAdapter()
    : BaseQuickAdapter<DeviceInfo, BaseDataBindingHolder<DeviceItemBinding>>(LayoutRes.wifi_device_item) {
    /**
     * Each row is bound by handing the whole item to the layout's deviceInfo variable. Nothing
     * else is set per row.
     */
    override fun convert(holder: BaseDataBindingHolder<DeviceItemBinding>, item: DeviceInfo) {
        (holder.dataBinding as DeviceItemBinding).setDeviceInfo(item)

    }
}
