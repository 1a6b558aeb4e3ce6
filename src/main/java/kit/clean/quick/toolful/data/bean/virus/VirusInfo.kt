/*
 * Pairs a label string with an optional AppInfo from the com.trustlook.sdk library and an isApp
 * flag for one row of a multi-type list. dataType is returned as itemType to choose the row
 * layout. Equality and hash cover all four fields, so whether two instances match also depends on
 * AppInfo's own equals and hashCode.
 */
package kit.clean.quick.toolful.data.bean.virus

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.trustlook.sdk.data.AppInfo

class VirusInfo(
    @JvmField val typeStr: String = "",
    @JvmField val appInfo: AppInfo? = null,
    @JvmField var isApp: Boolean = false,
    val dataType: Int = 0
) : MultiItemEntity {

    override fun toString(): String {
        return "VirusInfo(typeStr=$typeStr, appInfo=$appInfo, isApp=$isApp, dataType=$dataType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VirusInfo) return false
        if (typeStr != other.typeStr) return false
        if (appInfo != other.appInfo) return false
        if (isApp != other.isApp) return false
        if (dataType != other.dataType) return false
        return true
    }

    override val itemType: Int get() {
        return dataType
    }

    override fun hashCode(): Int {
        var result = typeStr.hashCode()
        result = 31 * result + (appInfo?.hashCode() ?: 0)
        result = 31 * result + isApp.hashCode()
        result = 31 * result + dataType
        return result
    }


}
