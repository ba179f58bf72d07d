/*
 * Wraps Baidu location and map calls. openLocation and stopLocation set up and tear down a
 * LocationClient. The marker helpers draw a list of points, attaching each item to its marker, and
 * both variants clear the whole map first, so only the latest list stays visible.
 */
package com.example.administrator.gongxiang1.utils.universalutils.baidumaputils

import android.os.Bundle
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCar
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt

/**
 * 百度地图：定位与覆盖物
 */
object BaiduMapUtils {
    /* 开启定位；重复调用只注册一次监听 */
    fun openLocation(map: BaiduMap?, listener: BDLocationListener, client: LocationClient, showOnMap: Boolean) {
        map?.setMyLocationEnabled(showOnMap)
        client.registerLocationListener(listener)
        // A fresh option asks for a fix every 1000 ms in bd09ll coordinates with address details;
        // a client that is already running gets an immediate request instead of a second start.
        val option = LocationClientOption()
        option.setOpenGps(true)
        option.setCoorType("bd09ll")
        option.setScanSpan(1000)
        option.setIsNeedAddress(true)
        client.setLocOption(option)
        if (client.isStarted) client.requestLocation() else client.start()
    }

    fun stopLocation(map: BaiduMap?, client: LocationClient, listener: BDLocationListener) {
        // Undoes openLocation in reverse: the listener is removed before the client stops, and
        // then the my-location layer is turned off.
        client.unRegisterLocationListener(listener)
        client.stop()
        map?.setMyLocationEnabled(false)
    }

    fun getBitmapDescriptorFactory(resId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(resId)

    fun addMarker(map: BaiduMap, point: LatLng, icon: BitmapDescriptor) {
        map.addOverlay(MarkerOptions().position(point).icon(icon))
    }

    /* 周边车辆：清除旧标注后按 latitude/longitude 标注 */
    fun addMarkers(map: BaiduMap, list: MutableList<ShareCar>, icon: BitmapDescriptor) {
        map.clear()
        list.forEach {
            // Cars whose latitude or longitude is missing or not numeric are skipped; each marker
            // stores its car under the key ShareCar for click handling.
            val lat = it.latitude?.toDoubleOrNull() ?: return@forEach
            val lng = it.longitude?.toDoubleOrNull() ?: return@forEach
            map.addOverlay(MarkerOptions().position(LatLng(lat, lng)).icon(icon).extraInfo(Bundle().apply { putParcelable("ShareCar", it) }))
        }
    }

    /* 停车场/还车点：位置取自 coordinatePoint "lat,lng"，点击时从 extraInfo 取回 */
    fun addMarkers1(map: BaiduMap, list: MutableList<ParkListEnt>, icon: BitmapDescriptor) {
        map.clear()
        list.forEach {
            // For "30.5,114.3" the marker goes to LatLng(30.5, 114.3). Fewer than two parts or a
            // non-numeric part skips the entry, and extra parts are ignored.
            val point = it.coordinatePoint?.split(",") ?: return@forEach
            if (point.size < 2) return@forEach
            val lat = point[0].toDoubleOrNull() ?: return@forEach
            val lng = point[1].toDoubleOrNull() ?: return@forEach
            map.addOverlay(MarkerOptions().position(LatLng(lat, lng)).icon(icon).extraInfo(Bundle().apply { putParcelable("ParkListEnt", it) }))
        }
    }

    fun getLatng(lat: Double, lng: Double): LatLng = LatLng(lat, lng)

    fun getLatng(location: BDLocation): LatLng = LatLng(location.latitude, location.longitude)
}
