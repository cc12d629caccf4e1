/*
 * Holds item detail data: an image URL and its size, a name, detail text and four integer grades
 * C, D, P and R. Gson fills it from the matching JSON keys, and it is passed between components as
 * a Parcelable. Values are written and read in the same order, so a new field must go at the same
 * position in both writeToParcel and the Parcel constructor.
 */
package th.co.torlatro.gratia.kuhlmann.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ItemDetailModel(): Parcelable {
    @SerializedName("imageUrl")
    var imageUrl: String? = null
    @SerializedName("width")
    var width: Int = 0
    @SerializedName("height")
    var height: Int = 0
    @SerializedName("name")
    var name: String? = null
    @SerializedName("detail")
    var detail: String? = null
    /**
     * Grades stay at 0 when the JSON leaves them out, as width and height do.
     */
    @SerializedName("gradeC")
    var gradeC: Int = 0
    @SerializedName("gradeD")
    var gradeD: Int = 0
    @SerializedName("gradeP")
    var gradeP: Int = 0
    @SerializedName("gradeR")
    var gradeR: Int = 0

    constructor(parcel: Parcel) : this() {
        imageUrl = parcel.readString()
        width = parcel.readInt()
        height = parcel.readInt()
        name = parcel.readString()
        detail = parcel.readString()
        // The four grades come after detail in this exact order, matching writeToParcel.
        gradeC = parcel.readInt()
        gradeD = parcel.readInt()
        gradeP = parcel.readInt()
        gradeR = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(name)
        parcel.writeString(detail)
        parcel.writeInt(gradeC)
        parcel.writeInt(gradeD)
        parcel.writeInt(gradeP)
        parcel.writeInt(gradeR)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemDetailModel> {
        override fun createFromParcel(parcel: Parcel): ItemDetailModel {
            return ItemDetailModel(parcel)
        }

        /**
         * Makes an empty array that the platform fills when it unparcels an array of items.
         */
        override fun newArray(size: Int): Array<ItemDetailModel?> {
            return arrayOfNulls(size)
        }
    }


}
