/*
 * Carries one title and text pair that Gson fills and that is parcelled as two strings;
 * KuhlmannProduct parcels a list of these through this CREATOR.
 */
package th.co.torlatro.gratia.kuhlmann.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ProductDetailModel() : Parcelable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("text")
    var text: String? = null

    /**
     * Reads title before text to match writeToParcel; swapping the order on only one side would
     * swap the two values after unparcelling.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        text = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailModel> {
        override fun createFromParcel(parcel: Parcel): ProductDetailModel {
            return ProductDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductDetailModel?> {
            return arrayOfNulls(size)
        }
    }

}
