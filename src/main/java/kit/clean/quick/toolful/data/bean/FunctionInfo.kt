/*
 * Describes one tool entry as a list row, with a display name, a resource id, a view type and an
 * action string. Equality and hashing use all four fields.
 */
package kit.clean.quick.toolful.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FunctionInfo(val name: String,val resId :Int,val dataType: Int, val actionType: String) :
    MultiItemEntity{


    override val itemType: Int
        get() = dataType


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionInfo) return false

        if (name != other.name) return false
        if (resId != other.resId) return false
        if (dataType != other.dataType) return false
        if (actionType != other.actionType) return false

        return true
    }

    /**
     * Folds in each field as result = 31 * result + hash, starting from name's hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + resId.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + actionType.hashCode()
        return result
    }


}
