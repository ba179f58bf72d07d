/*
 * Parcelable bundle of three nested Parcelables: FindListEnt, MemberOrderListEnt and CostDetails.
 * Each is written with writeParcelable and, on read, rebuilt through its own CREATOR in the same
 * order.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

class FindCostDetailsEnt() : Parcelable {
    var serviceType: FindListEnt? = null
    var memberOrder: MemberOrderListEnt? = null
    var costDetails: CostDetails? = null

    constructor(parcel: Parcel) : this() {
        // readParcelable uses this class's loader to find each nested CREATOR. A null field was
        // written as a null marker and reads back as null.
        serviceType = parcel.readParcelable(javaClass.classLoader)
        memberOrder = parcel.readParcelable(javaClass.classLoader)
        costDetails = parcel.readParcelable(javaClass.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(serviceType, flags)
        parcel.writeParcelable(memberOrder, flags)
        parcel.writeParcelable(costDetails, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FindCostDetailsEnt> {
        override fun createFromParcel(parcel: Parcel) = FindCostDetailsEnt(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FindCostDetailsEnt>(size)
    }
}
