/*
 * Parcelable car row that carries five Strings plus two nested Parcelables, ShareCarX and
 * ShareCarPriceRule. Writing puts the strings first and then the nested objects through
 * writeParcelable, and reading mirrors that order.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * A car row of the car lists and the nearby map; latitude and longitude are split from coordinatePoint by the app.
 */
class ShareCar() : Parcelable {
    var distance: String? = null
    var coordinatePoint: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var carPhoneUrl: String? = null
    var shareCar: ShareCarX? = null
    /**
     * ShareCarPriceRule is parcelled in full inside this row, so its own field order also matters
     * here.
     */
    var shareCarPriceRule: ShareCarPriceRule? = null

    constructor(parcel: Parcel) : this() {
        distance = parcel.readString()
        coordinatePoint = parcel.readString()
        latitude = parcel.readString()
        longitude = parcel.readString()
        carPhoneUrl = parcel.readString()
        // readParcelable looks up each nested class's CREATOR with this class loader and returns
        // null where a null was written.
        shareCar = parcel.readParcelable(javaClass.classLoader)
        shareCarPriceRule = parcel.readParcelable(javaClass.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(distance)
        parcel.writeString(coordinatePoint)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(carPhoneUrl)
        parcel.writeParcelable(shareCar, flags)
        parcel.writeParcelable(shareCarPriceRule, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShareCar> {
        override fun createFromParcel(parcel: Parcel) = ShareCar(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ShareCar>(size)
    }
}
