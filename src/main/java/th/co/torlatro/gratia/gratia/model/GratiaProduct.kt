/*
 * Describes one product as Gson reads it from JSON: id, name, images, two lists of title and text
 * entries, two Long timestamps, a view count and a video id. It is Parcelable so it can travel
 * inside GratiaPagerModel's content list. The parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package th.co.torlatro.gratia.gratia.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import th.co.torlatro.gratia.image.ImageModel

class GratiaProduct() : Parcelable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("images")
    var images: List<ImageModel>? = null

    @SerializedName("details")
    var details: List<GratiaItemDetailModel>? = null

    /**
     * Each entry is one row of the sub-detail list; SubDetailViewHolder reads this list by row
     * position.
     */
    @SerializedName("subDetails")
    var subDetails: List<GratiaItemDetailModel>? = null

    /**
     * Stays 0 when the JSON omits the key, because Gson builds the object with the no-argument
     * constructor.
     */
    @SerializedName("createDtm")
    var createDtm: Long = 0

    @SerializedName("updateDtm")
    var updateDtm: Long = 0

    @SerializedName("totalView")
    var totalView: String? = null

    @SerializedName("youtubeId")
    var youtubeId : String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        // Each nested list is rebuilt through its own element CREATOR; a list written as null
        // comes back as null.
        images = parcel.createTypedArrayList(ImageModel.CREATOR)
        details = parcel.createTypedArrayList(GratiaItemDetailModel.CREATOR)
        subDetails = parcel.createTypedArrayList(GratiaItemDetailModel.CREATOR)
        createDtm = parcel.readLong()
        updateDtm = parcel.readLong()
        totalView = parcel.readString()
        youtubeId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeTypedList(images)
        parcel.writeTypedList(details)
        parcel.writeTypedList(subDetails)
        parcel.writeLong(createDtm)
        parcel.writeLong(updateDtm)
        parcel.writeString(totalView)
        parcel.writeString(youtubeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GratiaProduct> {
        override fun createFromParcel(parcel: Parcel): GratiaProduct {
            return GratiaProduct(parcel)
        }

        override fun newArray(size: Int): Array<GratiaProduct?> {
            return arrayOfNulls(size)
        }
    }
}
