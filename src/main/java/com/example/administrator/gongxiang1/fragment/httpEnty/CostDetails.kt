/*
 * Parcelable holder of an order's price parts. Eight fields are Strings written with writeString
 * and read with readString. insurancePrice alone is a Double? carried with writeValue and
 * readValue. Reads in the Parcel constructor must follow the exact write order, or every later
 * field shifts.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Cost lines of an order.
 */
class CostDetails() : Parcelable {
    var initiatePrice: String? = null
    var carInsurance: String? = null
    var dispatchFee: String? = null
    var mileagePrice: String? = null
    var durationPrice: String? = null
    var preferentialPrice: String? = null
    /**
     * Unlike the String fields around it, this one is numeric, so callers can compute with it but
     * must handle null.
     */
    var insurancePrice: Double? = null
    var integralPrice: String? = null
    var tip: String? = null

    constructor(parcel: Parcel) : this() {
        initiatePrice = parcel.readString()
        carInsurance = parcel.readString()
        dispatchFee = parcel.readString()
        mileagePrice = parcel.readString()
        durationPrice = parcel.readString()
        preferentialPrice = parcel.readString()
        // Sits seventh, between preferentialPrice and integralPrice, matching its slot in
        // writeToParcel.
        insurancePrice = parcel.readValue(javaClass.classLoader) as Double?
        integralPrice = parcel.readString()
        tip = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(initiatePrice)
        parcel.writeString(carInsurance)
        parcel.writeString(dispatchFee)
        parcel.writeString(mileagePrice)
        parcel.writeString(durationPrice)
        parcel.writeString(preferentialPrice)
        parcel.writeValue(insurancePrice)
        parcel.writeString(integralPrice)
        parcel.writeString(tip)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CostDetails> {
        override fun createFromParcel(parcel: Parcel) = CostDetails(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CostDetails>(size)
    }
}
