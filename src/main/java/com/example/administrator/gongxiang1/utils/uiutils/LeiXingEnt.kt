/*
 * Carries three nullable strings between components as a Parcelable. The parcel constructor must
 * read the fields in exactly the order writeToParcel writes them.
 */
package com.example.administrator.gongxiang1.utils.uiutils

import android.os.Parcel
import android.os.Parcelable

/**
 * A price type: how (transportWay) and with which car (motorcycleType) a service is used.
 */
class LeiXingEnt() : Parcelable {
    var transportWay: String? = null
    var serviceName: String? = null
    var motorcycleType: String? = null

    constructor(parcel: Parcel) : this() {
        transportWay = parcel.readString()
        serviceName = parcel.readString()
        motorcycleType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transportWay)
        parcel.writeString(serviceName)
        parcel.writeString(motorcycleType)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that
     * Android's Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<LeiXingEnt> {
        override fun createFromParcel(parcel: Parcel) = LeiXingEnt(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LeiXingEnt>(size)
    }
}
