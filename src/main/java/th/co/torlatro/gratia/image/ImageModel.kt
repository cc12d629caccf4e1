/*
 * Holds an image's URL and pixel size, filled from JSON by Gson through the serialized names and
 * passed between Android components as a Parcelable.
 */
package th.co.torlatro.gratia.image

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ImageModel(): Parcelable {
    @SerializedName("imageUrl")
    var imageUrl: String? = null
    @SerializedName("width")
    var width: Int = 0
    @SerializedName("height")
    var height: Int = 0

    /**
     * Reads the fields in the same order writeToParcel writes them (string, then two ints);
     * changing one order without the other would mix up the values.
     */
    constructor(parcel: Parcel) : this() {
        imageUrl = parcel.readString()
        width = parcel.readInt()
        height = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageModel> {
        override fun createFromParcel(parcel: Parcel): ImageModel {
            return ImageModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
