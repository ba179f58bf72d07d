/*
 * Parcelable deposit record. Its first four fields are nullable boxed values sent with writeValue,
 * and depositType and createDate follow as strings. The Parcel constructor reads all six back in
 * the same order.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

class DepositEnt() : Parcelable {
    var id: Long? = null
    var deposit: Double? = null
    var depositFree: Boolean? = null
    var status: Boolean? = null
    var depositType: String? = null
    var createDate: String? = null

    constructor(parcel: Parcel) : this() {
        // Each readValue casts to the boxed type written for that slot. If the order does not
        // match, the cast throws ClassCastException.
        id = parcel.readValue(javaClass.classLoader) as Long?
        deposit = parcel.readValue(javaClass.classLoader) as Double?
        depositFree = parcel.readValue(javaClass.classLoader) as Boolean?
        status = parcel.readValue(javaClass.classLoader) as Boolean?
        depositType = parcel.readString()
        createDate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(deposit)
        parcel.writeValue(depositFree)
        parcel.writeValue(status)
        parcel.writeString(depositType)
        parcel.writeString(createDate)
    }

    /**
     * Returns 0 because no file descriptors are carried.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DepositEnt> {
        override fun createFromParcel(parcel: Parcel) = DepositEnt(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DepositEnt>(size)
    }
}
