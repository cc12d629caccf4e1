/*
 * Holds one title and text pair that Gson reads from the JSON keys "title" and "text". It is
 * Parcelable, so GratiaProduct can carry it in its details and subDetails lists.
 */
package th.co.torlatro.gratia.gratia.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GratiaItemDetailModel() : Parcelable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("text")
    var detail: String? = null

    /**
     * Reads fields in the same order writeToParcel writes them; swapping the order would put the
     * title into detail.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        detail = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GratiaItemDetailModel> {
        override fun createFromParcel(parcel: Parcel): GratiaItemDetailModel {
            return GratiaItemDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<GratiaItemDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
