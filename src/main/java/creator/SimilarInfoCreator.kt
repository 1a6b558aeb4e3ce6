/*
 * Rebuilds a SimilarInfo from a Parcel, as when ImageAc receives one through an Intent extra.
 */
package creator

import android.os.Parcel
import android.os.Parcelable
import kit.clean.quick.toolful.data.bean.similar.SimilarInfo

/**
 * Reads a SimilarInfo back in the order SimilarInfo.writeToParcel writes it.
 */
class SimilarInfoCreator : Parcelable.Creator<SimilarInfo> {
    /**
     * The reads must match the write order exactly, since one mismatch shifts every later field.
     * Each boolean travels as a byte, and any nonzero byte reads as true.
     */
    override fun createFromParcel(parcel: Parcel): SimilarInfo = SimilarInfo(
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readInt()
    )

    override fun newArray(size: Int): Array<SimilarInfo?> = arrayOfNulls(size)
}
