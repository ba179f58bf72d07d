/*
 * Parcelable entry with a non-null Int id, a non-null name and a nullable image URL, written and
 * read in that order.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * A service type (tab) of findServiceTypeList.
 */
class FindListEnt() : Parcelable {
    /**
     * id defaults to 0 and travels with writeInt and readInt, so it cannot be null.
     */
    var id: Int = 0
    var serviceName: String = ""
    var serviceImageUrl: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // A null string in the parcel becomes an empty name, which keeps serviceName non-null.
        serviceName = parcel.readString() ?: ""
        serviceImageUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(serviceName)
        parcel.writeString(serviceImageUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FindListEnt> {
        override fun createFromParcel(parcel: Parcel) = FindListEnt(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FindListEnt>(size)
    }
}
