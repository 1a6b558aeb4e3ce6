/*
 * Describes one found document as a list row, with its fields set after construction. equals and
 * hashCode cover every field, the mutable ones included, and itemType reports the constructor's
 * dataType.
 */
package kit.clean.quick.toolful.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class DocumentInfo(val dataType: Int = 0) : MultiItemEntity {
    var id: Int = 0
    var type: String? = null//文件类型
    var size: Long = 0     //文件大小
    var name: String? = null  //文件名
    var path: String? = null  //文件路径
    /**
     * Starts true, so a new entry counts as selected until it is cleared.
     */
    var checked: Boolean = true   //选中
    var loading: Boolean = false
    var time: Long = 0  // 时间


    override val itemType: Int
        get() = dataType

    /**
     * Labels checked and loading as isCheck and isLoading in the output.
     */
    override fun toString(): String {
        return "DocumentInfo(id=$id, type=$type, size=$size, name=$name, path=$path, isCheck=$checked, isLoading=$loading, time=$time, dataType=$dataType)"
    }


    /**
     * Toggling checked or loading makes an entry unequal to its earlier state, so avoid changing
     * them while it is a set or map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentInfo) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (size != other.size) return false
        if (name != other.name) return false
        if (path != other.path) return false
        if (checked != other.checked) return false
        if (loading != other.loading) return false
        if (time != other.time) return false
        if (dataType != other.dataType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // A null string adds 0 here before the next multiply by 31.
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + checked.hashCode()
        result = 31 * result + loading.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + dataType.hashCode()
        return result
    }
}
