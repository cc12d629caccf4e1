/*
 * Holds category data that Gson fills from the JSON keys in SerializedName and that is passed
 * between Android components as a Parcelable. A parcel stores values without names, so the Parcel
 * constructor and writeToParcel must handle the fields in the same order. Subcategories go in and
 * out as a typed list through SubCategories' creator, and the CREATOR companion lets the platform
 * rebuild instances.
 */
package th.co.torlatro.gratia.kuhlmann.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Category() : Parcelable{

    @SerializedName("id")
    var id: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("value")
    var value: String? = null
    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null
    @SerializedName("coverImageWidth")
    var coverImageWidth: Int = 0
    @SerializedName("coverImageHeight")
    var coverImageHeight: Int = 0
    @SerializedName("subcategories")
    var subcategories: List<SubCategories>? = null
    @SerializedName("uploadImage")
    var uploadImage: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        value = parcel.readString()
        coverImageUrl = parcel.readString()
        coverImageWidth = parcel.readInt()
        coverImageHeight = parcel.readInt()
        // Reads back the list written by writeTypedList, and a null list written there is read
        // back as null.
        subcategories = parcel.createTypedArrayList(SubCategories)
        uploadImage = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(coverImageUrl)
        parcel.writeInt(coverImageWidth)
        parcel.writeInt(coverImageHeight)
        parcel.writeTypedList(subcategories)
        parcel.writeString(uploadImage)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

}
