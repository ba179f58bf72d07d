/*
 * Holds one park entry and can pass between Android components as a Parcelable. writeToParcel
 * flattens the five fields, and the Parcel constructor restores them.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.os.Parcel
import android.os.Parcelable

/**
 * A parking / return point; coordinatePoint is "lat,lng", distance is km from the searched centre.
 */
class ParkListEnt() : Parcelable {
    var coordinatePoint: String? = null
    var id: Long? = null
    var parkName: String? = null
    var address: String? = null
    var distance: String? = null

    constructor(parcel: Parcel) : this() {
        coordinatePoint = parcel.readString()
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        parkName = parcel.readString()
        address = parcel.readString()
        distance = parcel.readString()
    }

    /**
     * The write order coordinatePoint, id, parkName, address, distance must match the read order
     * in the Parcel constructor. The id goes through writeValue so that a null id survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coordinatePoint)
        parcel.writeValue(id)
        parcel.writeString(parkName)
        parcel.writeString(address)
        parcel.writeString(distance)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ParkListEnt> {
        override fun createFromParcel(parcel: Parcel) = ParkListEnt(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ParkListEnt>(size)
    }
}
