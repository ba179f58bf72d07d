/*
 * Keeps an initialised flag and the last route's two ends; routePlanToNavi refuses to run until
 * InitDaoHang has set the flag.
 */
package com.example.administrator.gongxiang1.utils.universalutils.baidumaputils

import android.app.Activity
import android.os.Handler
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption

/**
 * 导航：hands the route to the Baidu Map app and tells the caller's handler how it went
 * (1000 planning started, 8000 route handed over, 1003 navigation unavailable).
 */
object DaoHangUtils {
    private var isInit = false
    var startNode: RoutePlanEnt? = null
    var endNode: RoutePlanEnt? = null

    fun InitDaoHang(activity: Activity) {
        isInit = true
    }

    fun routePlanToNavi(start: RoutePlanEnt, end: RoutePlanEnt, activity: Activity, s: String, handler: Handler) {
        if (!isInit) {
            handler.sendEmptyMessage(1003)
            return
        }
        // Once initialised, the handler gets 1000 first, then 8000 on success, or 1003 if opening
        // the route throws.
        handler.sendEmptyMessage(1000)
        try {
            val option = RouteParaOption()
                    .startPoint(LatLng(start.latitude, start.longitude)).startName(start.name)
                    .endPoint(LatLng(end.latitude, end.longitude)).endName(end.name)
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, activity)
            // The ends are recorded only after the map app call returns without throwing, so a
            // failed attempt keeps the previous route for DaoHangActivity.
            startNode = start
            endNode = end
            handler.sendEmptyMessage(8000)
        } catch (e: Exception) {
            handler.sendEmptyMessage(1003)
        }
    }
}
