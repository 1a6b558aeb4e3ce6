package kit.clean.quick.toolful.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Entries start checked. checked, type and loading are mutable but still count toward
 * data-class equality and hashCode.
 */
data class CleanFileTrashInfo(
    val path: String = "",
    val fileType: Int = 0,
    val name: String = "",
    var checked: Boolean = true,
    var type: Int = 0,
    val typeStr: String = "",
    val size: Long = 0L,
    val pkgName: String = "",
    val sizeTxt: Long = 0L,
    val dataType: Int = 0,
    var loading: Boolean = false
) : MultiItemEntity {

    override val itemType: Int
        get() = dataType
}
