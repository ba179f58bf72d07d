package com.example.administrator.gongxiang1.utils.uiutils

import android.os.Parcel
import android.os.Parcelable

class LeiXingEnt(var transportWay: String?, var serviceName: String?, var motorcycleType: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transportWay)
        dest.writeString(serviceName)
        dest.writeString(motorcycleType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LeiXingEnt> {
        override fun createFromParcel(source: Parcel) = LeiXingEnt(source.readString(), source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<LeiXingEnt>(size)
    }
}
