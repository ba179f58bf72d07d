package com.example.administrator.gongxiang1.fragment.myview

import android.os.Parcel
import android.os.Parcelable

/**
 * A parking / return point; coordinatePoint is "lat,lng".
 */
class ParkListEnt() : Parcelable {
    var coordinatePoint: String? = null

    constructor(parcel: Parcel) : this() {
        coordinatePoint = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coordinatePoint)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ParkListEnt> {
        override fun createFromParcel(parcel: Parcel) = ParkListEnt(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ParkListEnt>(size)
    }
}
