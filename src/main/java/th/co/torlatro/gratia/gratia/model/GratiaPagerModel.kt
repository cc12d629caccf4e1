/*
 * Holds one page of products as Gson reads it from JSON: the page content plus paging counters and
 * first and last flags. A Parcel is read back by position, so the parcel constructor must read
 * fields in the same order writeToParcel writes them. GratiaProduct.CREATOR rebuilds each content
 * entry.
 */
package th.co.torlatro.gratia.gratia.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GratiaPagerModel() : Parcelable {
    /**
     * Null when the JSON has no "content" key; writeTypedList writes a marker for null, and
     * createTypedArrayList reads that marker back as null.
     */
    @SerializedName("content")
    var content: List<GratiaProduct>? = null

    @SerializedName("last")
    var last : Boolean = false

    @SerializedName("totalPages")
    var totalPages: Int = 0

    @SerializedName("totalElements")
    var totalElements: Int = 0

    @SerializedName("first")
    var first: Boolean = false

    @SerializedName("numberOfElements")
    var numberOfElements: Int = 0

    @SerializedName("size")
    var size: Int = 0

    @SerializedName("number")
    var pageNumber: Int = 0

    constructor(parcel: Parcel) : this() {
        content = parcel.createTypedArrayList(GratiaProduct.CREATOR)
        // Booleans are stored as one byte: 1 for true and 0 for false. Any byte other than 0 reads
        // back as true.
        last = parcel.readByte() != 0.toByte()
        totalPages = parcel.readInt()
        totalElements = parcel.readInt()
        first = parcel.readByte() != 0.toByte()
        numberOfElements = parcel.readInt()
        size = parcel.readInt()
        pageNumber = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(content)
        parcel.writeByte(if (last) 1 else 0)
        parcel.writeInt(totalPages)
        parcel.writeInt(totalElements)
        parcel.writeByte(if (first) 1 else 0)
        parcel.writeInt(numberOfElements)
        parcel.writeInt(size)
        parcel.writeInt(pageNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a Parcelable's creator by that field name.
     */
    companion object CREATOR : Parcelable.Creator<GratiaPagerModel> {
        override fun createFromParcel(parcel: Parcel): GratiaPagerModel {
            return GratiaPagerModel(parcel)
        }

        override fun newArray(size: Int): Array<GratiaPagerModel?> {
            return arrayOfNulls(size)
        }
    }
}
