/*
 * Holds one product record that Gson fills from the JSON keys named in @SerializedName, and that
 * can be passed between Android components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them. Nested image, detail and item lists are delegated
 * to the CREATOR of their own element types. A change to the field order in one method must be
 * mirrored in the other, or every later value is misread.
 */
package th.co.torlatro.gratia.kuhlmann.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import th.co.torlatro.gratia.image.ImageModel

class KuhlmannProduct() : Parcelable {

    /**
     * Starts as "0", so a product built by the no-arg constructor, or parsed from JSON that lacks
     * this key, reports zero views; the count is kept as a String, not a number.
     */
    @SerializedName("totalView")
    var totalView: String? = "0"

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("subcategory")
    var subCategory: String? = null

    @SerializedName("images")
    var images: List<ImageModel>? = null

    @SerializedName("detailImages")
    var detailImages: List<ImageModel>? = null

    @SerializedName("colorImages")
    var colorImages: List<ImageModel>? = null

    @SerializedName("details")
    var details: List<ProductDetailModel>? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("priceDetail")
    var priceDetail: String? = null

    @SerializedName("grades")
    var grades: List<String>? = null

    @SerializedName("itemDetails")
    var itemDetails: List<ItemDetailModel>? = null

    /**
     * Both timestamps are non-null Longs defaulting to 0L, so a missing key reads as 0 rather than
     * null.
     */
    @SerializedName("createDtm")
    var createDtm: Long = 0L

    @SerializedName("updateDtm")
    var updateDtm: Long = 0L

    /**
     * Rebuilds the object from a parcel; a list that writeTypedList wrote as null comes back null
     * here, not empty.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        category = parcel.readString()
        subCategory = parcel.readString()
        images = parcel.createTypedArrayList(ImageModel)
        detailImages = parcel.createTypedArrayList(ImageModel)
        colorImages = parcel.createTypedArrayList(ImageModel)
        details = parcel.createTypedArrayList(ProductDetailModel)
        price = parcel.readString()
        priceDetail = parcel.readString()
        grades = parcel.createStringArrayList()
        itemDetails = parcel.createTypedArrayList(ItemDetailModel)
        createDtm = parcel.readLong()
        updateDtm = parcel.readLong()
        // Read last because writeToParcel writes it last, even though it is declared first; moving
        // only one of the two calls shifts every value after it.
        totalView = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        parcel.writeTypedList(images)
        parcel.writeTypedList(detailImages)
        parcel.writeTypedList(colorImages)
        parcel.writeTypedList(details)
        parcel.writeString(price)
        parcel.writeString(priceDetail)
        parcel.writeStringList(grades)
        parcel.writeTypedList(itemDetails)
        parcel.writeLong(createDtm)
        parcel.writeLong(updateDtm)
        parcel.writeString(totalView)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KuhlmannProduct> {
        override fun createFromParcel(parcel: Parcel): KuhlmannProduct {
            return KuhlmannProduct(parcel)
        }

        override fun newArray(size: Int): Array<KuhlmannProduct?> {
            return arrayOfNulls(size)
        }
    }
}
