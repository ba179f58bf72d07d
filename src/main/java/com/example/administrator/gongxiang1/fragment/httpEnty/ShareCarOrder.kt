/*
 * Parcelable order record: a nullable Long id followed by thirteen nullable Strings covering
 * times, payment and amounts. writeToParcel writes id with writeValue and the rest with
 * writeString, and the Parcel constructor reads them back in the same sequence.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

class ShareCarOrder() : Parcelable {
    var id: Long? = null
    var orderNum: String? = null
    var carPhoneUrl: String? = null
    var distance: String? = null
    var transportWay: String? = null
    var appointmentTime: String? = null
    var taximeterTime: String? = null
    var createDate: String? = null
    var modifyDate: String? = null
    var refundTime: String? = null
    var paymentStatus: String? = null
    var paymentType: String? = null
    var integral: String? = null
    /**
     * favourablePrice is a String here, unlike the Double? field of the same name in
     * MemberOrderListEnt, so the values are not interchangeable without parsing.
     */
    var favourablePrice: String? = null

    constructor(parcel: Parcel) : this() {
        // A null id round-trips as null because readValue reads back the tag that writeValue
        // wrote.
        id = parcel.readValue(javaClass.classLoader) as Long?
        orderNum = parcel.readString()
        carPhoneUrl = parcel.readString()
        distance = parcel.readString()
        transportWay = parcel.readString()
        appointmentTime = parcel.readString()
        taximeterTime = parcel.readString()
        createDate = parcel.readString()
        modifyDate = parcel.readString()
        refundTime = parcel.readString()
        paymentStatus = parcel.readString()
        paymentType = parcel.readString()
        integral = parcel.readString()
        // Read last, matching the last write. A field added to only one side shifts every value
        // after it.
        favourablePrice = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(orderNum)
        parcel.writeString(carPhoneUrl)
        parcel.writeString(distance)
        parcel.writeString(transportWay)
        parcel.writeString(appointmentTime)
        parcel.writeString(taximeterTime)
        parcel.writeString(createDate)
        parcel.writeString(modifyDate)
        parcel.writeString(refundTime)
        parcel.writeString(paymentStatus)
        parcel.writeString(paymentType)
        parcel.writeString(integral)
        parcel.writeString(favourablePrice)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so the platform finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ShareCarOrder> {
        override fun createFromParcel(parcel: Parcel) = ShareCarOrder(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ShareCarOrder>(size)
    }
}
