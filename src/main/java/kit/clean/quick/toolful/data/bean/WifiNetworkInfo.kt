/*
 * Pairs a WifiItem with a display name and a loading flag as a list row, with itemType taken from
 * dataType. All four fields take part in equality.
 */
package kit.clean.quick.toolful.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.trustlook.wifisdk.wifiscan.WifiItem

data class WifiNetworkInfo(
    val name:String,
    var wifiItem: WifiItem,
    var loading :Boolean = true,
    val dataType : Int = 0
) : MultiItemEntity {
    override val itemType: Int get() {
        return dataType;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WifiNetworkInfo) return false

        if (name != other.name) return false
        // Uses WifiItem's own equals, which is identity unless that class overrides it.
        if (wifiItem != other.wifiItem) return false
        if (loading != other.loading) return false
        if (dataType != other.dataType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + wifiItem.hashCode()
        result = 31 * result + loading.hashCode()
        result = 31 * result + dataType.hashCode()
        return result
    }


}
