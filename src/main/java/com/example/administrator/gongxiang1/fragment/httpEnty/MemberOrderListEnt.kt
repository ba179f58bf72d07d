/*
 * Parcelable order with fourteen fields. The nullable id and favourablePrice travel as boxed
 * values through writeValue and readValue, and the twelve Strings between them use writeString and
 * readString. The Parcel constructor must read in exactly the order writeToParcel writes, because
 * a parcel carries no field names.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * A member order, as listed for invoicing and nested as memberOrder.
 */
class MemberOrderListEnt() : Parcelable {
    var id: Long? = null
    var orderNum: String? = null
    var startPoint: String? = null
    var endPoint: String? = null
    var startAddress: String? = null
    var endAddress: String? = null
    var motorcycleType: String? = null
    var transportWay: String? = null
    var appointment: String? = null
    var memberNum: String? = null
    var carpoolingState: String? = null
    var estAmount: String? = null
    var callContactState: String? = null
    /**
     * This is a Double? here, whereas ShareCarOrder keeps favourablePrice as a String.
     */
    var favourablePrice: Double? = null

    constructor(parcel: Parcel) : this() {
        // readValue restores the boxed Long or null that writeValue stored, so a missing id stays
        // null.
        id = parcel.readValue(javaClass.classLoader) as Long?
        orderNum = parcel.readString()
        startPoint = parcel.readString()
        endPoint = parcel.readString()
        startAddress = parcel.readString()
        endAddress = parcel.readString()
        motorcycleType = parcel.readString()
        transportWay = parcel.readString()
        appointment = parcel.readString()
        memberNum = parcel.readString()
        carpoolingState = parcel.readString()
        estAmount = parcel.readString()
        callContactState = parcel.readString()
        // Read last to mirror writeToParcel; moving only one side misaligns every field after it.
        favourablePrice = parcel.readValue(javaClass.classLoader) as Double?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(orderNum)
        parcel.writeString(startPoint)
        parcel.writeString(endPoint)
        parcel.writeString(startAddress)
        parcel.writeString(endAddress)
        parcel.writeString(motorcycleType)
        parcel.writeString(transportWay)
        parcel.writeString(appointment)
        parcel.writeString(memberNum)
        parcel.writeString(carpoolingState)
        parcel.writeString(estAmount)
        parcel.writeString(callContactState)
        // To add a field, append it here and read it at the same point in the Parcel constructor.
        parcel.writeValue(favourablePrice)
    }

    override fun describeContents() = 0

    /**
     * Parcelable.Creator that rebuilds an order from a parcel or allocates an array of nulls for
     * it.
     */
    companion object CREATOR : Parcelable.Creator<MemberOrderListEnt> {
        override fun createFromParcel(parcel: Parcel) = MemberOrderListEnt(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MemberOrderListEnt>(size)
    }
}
