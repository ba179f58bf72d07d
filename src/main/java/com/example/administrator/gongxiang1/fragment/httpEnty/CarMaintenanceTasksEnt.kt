/*
 * Task record that can travel inside an Intent or Bundle as a Parcelable. writeToParcel writes id
 * and then four strings, and the Parcel constructor reads them back in that same order.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

class CarMaintenanceTasksEnt() : Parcelable {
    var id: Long? = null
    var taskname: String? = null
    var licenseNumber: String? = null
    var createDate: String? = null
    var modifyDate: String? = null

    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue, so a null id survives the round trip, which writeLong
        // could not do.
        id = parcel.readValue(javaClass.classLoader) as Long?
        taskname = parcel.readString()
        licenseNumber = parcel.readString()
        createDate = parcel.readString()
        modifyDate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(taskname)
        parcel.writeString(licenseNumber)
        parcel.writeString(createDate)
        parcel.writeString(modifyDate)
    }

    override fun describeContents() = 0

    /**
     * The companion is named CREATOR so Android finds the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<CarMaintenanceTasksEnt> {
        override fun createFromParcel(parcel: Parcel) = CarMaintenanceTasksEnt(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CarMaintenanceTasksEnt>(size)
    }
}
