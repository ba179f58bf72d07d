/*
 * Holds one car's details and lets it travel between Android components as a Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * The car itself, as nested in list rows and order replies.
 */
class ShareCarX() : Parcelable {
    var id: Long? = null
    var sn: String? = null
    var vehicleNo: String? = null
    var vehicleColor: String? = null
    var carModelName: String? = null
    var seat: String? = null
    var fuelType: String? = null
    var power: String? = null
    var enduranceMileage: String? = null
    var oilmass: String? = null
    var rules: List<ShareCarPriceRule>? = null

    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue, so a null id comes back as null instead of failing.
        id = parcel.readValue(javaClass.classLoader) as Long?
        sn = parcel.readString()
        vehicleNo = parcel.readString()
        vehicleColor = parcel.readString()
        carModelName = parcel.readString()
        seat = parcel.readString()
        fuelType = parcel.readString()
        power = parcel.readString()
        enduranceMileage = parcel.readString()
        oilmass = parcel.readString()
        // Needs ShareCarPriceRule's own Creator; a list written as null is read back as null.
        rules = parcel.createTypedArrayList(ShareCarPriceRule)
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(sn)
        parcel.writeString(vehicleNo)
        parcel.writeString(vehicleColor)
        parcel.writeString(carModelName)
        parcel.writeString(seat)
        parcel.writeString(fuelType)
        parcel.writeString(power)
        parcel.writeString(enduranceMileage)
        parcel.writeString(oilmass)
        parcel.writeTypedList(rules)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShareCarX> {
        override fun createFromParcel(parcel: Parcel) = ShareCarX(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ShareCarX>(size)
    }
}
