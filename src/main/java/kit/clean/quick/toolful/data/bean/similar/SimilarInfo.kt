/*
 * Holds one file entry (id, type, size, name, path, time) for a multi-type list. It also carries
 * two mutable UI flags, checked and loading, and a dataType that the adapter reads back as
 * itemType. Instances can cross a Parcel: writeToParcel emits the fields in a fixed order, which
 * the CREATOR must read back in the same order. equals and hashCode cover every field, including
 * the mutable flags.
 */
package kit.clean.quick.toolful.data.bean.similar

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

import creator.SimilarInfoCreator

/**
 * checked defaults to true, so an entry built without arguments starts selected, while loading
 * starts false.
 */
class SimilarInfo(
    val itemId: Int = 0,
    val type: String? = null,
    val size: Long = 0,
    val name: String? = null,
    val path: String? = null,
    var checked: Boolean = true,
    var loading: Boolean = false,
    val time: Long = 0,
    var dataType: Int = 0
) : Parcelable, MultiItemEntity {

    /**
     * The adapter's view type is dataType itself, so assigning dataType changes which row layout
     * the entry gets.
     */
    override val itemType: Int
        get() = dataType

    override fun toString(): String {
        return "SimilarInfo(id=$itemId, type=$type, size=$size, name=$name, path=$path, isCheck=$checked, isLoading=$loading, time=$time, dataType=$dataType)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(itemId)
        writeString(type)
        writeLong(size)
        writeString(name)
        writeString(path)
        // Each boolean is written as a single byte, 1 for true and 0 for false, so the reader must
        // turn nonzero back into true.
        writeByte(if (checked) 1.toByte() else 0.toByte())
        writeByte(if (loading) 1.toByte() else 0.toByte())
        writeLong(time)
        writeInt(dataType)
    }

    /**
     * Because checked and loading are compared, toggling either one makes a copy unequal to the
     * original. Such a copy also stops being found in a HashSet or under a map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimilarInfo) return false
        if (itemId != other.itemId) return false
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
        var result = itemId
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + checked.hashCode()
        result = 31 * result + loading.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + dataType
        return result
    }

    companion object {
        @JvmField
        val CREATOR = SimilarInfoCreator()
    }
}
