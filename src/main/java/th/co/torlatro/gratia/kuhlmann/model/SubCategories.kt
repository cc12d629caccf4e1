/*
 * Holds a name and value pair parsed from JSON and passed between components as a Parcelable made
 * of two strings.
 */
package th.co.torlatro.gratia.kuhlmann.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SubCategories() : Parcelable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("value")
    var value: String? = null

    /**
     * A null string survives the round trip, since readString returns null for a value writeString
     * wrote as null; the order must stay name, then value.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        value = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubCategories> {
        override fun createFromParcel(parcel: Parcel): SubCategories {
            return SubCategories(parcel)
        }

        override fun newArray(size: Int): Array<SubCategories?> {
            return arrayOfNulls(size)
        }
    }

}
