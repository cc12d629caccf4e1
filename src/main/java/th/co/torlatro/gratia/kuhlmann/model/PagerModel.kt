/*
 * Wraps one page of KuhlmannProduct results parsed by Gson, with flags and counts that describe
 * where the page sits in the whole result set. The products and those counts are parcelled
 * together, in one fixed order.
 */
package th.co.torlatro.gratia.kuhlmann.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PagerModel(): Parcelable {

    @SerializedName("content")
    var content: List<KuhlmannProduct>? = null

    @SerializedName("last")
    var last:Boolean = false

    @SerializedName("totalElements")
    var totalElements: Int = 0

    @SerializedName("totalPages")
    var totalPages: Int = 0

    @SerializedName("first")
    var first:Boolean = false

    @SerializedName("numberOfElements")
    var numberOfElements: Int = 0

    @SerializedName("size")
    var size: Int = 0

    /**
     * The JSON key is "number" but the property is pageNumber, so renaming the property leaves
     * parsing unchanged, while changing the key breaks it.
     */
    @SerializedName("number")
    var pageNumber: Int = 0

    constructor(parcel: Parcel) : this() {
        content = parcel.createTypedArrayList(KuhlmannProduct)
        // Each flag travels as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        last = parcel.readByte() != 0.toByte()
        totalElements = parcel.readInt()
        totalPages = parcel.readInt()
        first = parcel.readByte() != 0.toByte()
        numberOfElements = parcel.readInt()
        size = parcel.readInt()
        pageNumber = parcel.readInt()
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(content)
        parcel.writeByte(if (last) 1 else 0)
        parcel.writeInt(totalElements)
        parcel.writeInt(totalPages)
        parcel.writeByte(if (first) 1 else 0)
        parcel.writeInt(numberOfElements)
        parcel.writeInt(size)
        parcel.writeInt(pageNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PagerModel> {
        override fun createFromParcel(parcel: Parcel): PagerModel {
            return PagerModel(parcel)
        }

        override fun newArray(size: Int): Array<PagerModel?> {
            return arrayOfNulls(size)
        }
    }
}
