/*
 * Parcelable price rule: a nullable Long id and ten nullable Strings for price, mileage, time,
 * fees and pledge. The id goes through writeValue and readValue and the Strings through
 * writeString and readString, with both sides in the same order.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

class ShareCarPriceRule() : Parcelable {
    var id: Long? = null
    var title: String? = null
    /**
     * Amounts here are Strings, so the caller must parse them before doing any arithmetic.
     */
    var price: String? = null
    var coverCharge: String? = null
    var kilometres: String? = null
    var basicLength: String? = null
    var excessMileagePrice: String? = null
    var overTimePrice: String? = null
    var dispatchFee: String? = null
    var carInsurance: String? = null
    var cashPledge: String? = null

    constructor(parcel: Parcel) : this() {
        // readValue returns the boxed Long, or null, written by writeValue at the same slot.
        id = parcel.readValue(javaClass.classLoader) as Long?
        title = parcel.readString()
        price = parcel.readString()
        coverCharge = parcel.readString()
        kilometres = parcel.readString()
        basicLength = parcel.readString()
        excessMileagePrice = parcel.readString()
        overTimePrice = parcel.readString()
        dispatchFee = parcel.readString()
        carInsurance = parcel.readString()
        // Read last, as writeToParcel writes it last. ShareCar nests this parcel, so a change here
        // affects both classes.
        cashPledge = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeString(price)
        parcel.writeString(coverCharge)
        parcel.writeString(kilometres)
        parcel.writeString(basicLength)
        parcel.writeString(excessMileagePrice)
        parcel.writeString(overTimePrice)
        parcel.writeString(dispatchFee)
        parcel.writeString(carInsurance)
        parcel.writeString(cashPledge)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShareCarPriceRule> {
        override fun createFromParcel(parcel: Parcel) = ShareCarPriceRule(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ShareCarPriceRule>(size)
    }
}
