// Stand-in for the Baidu map SDK's BaiduMapRoutePlan, which hands a route to the Baidu Map app. That app is the
// host's, so the requests are only recorded: lastDrivingRoute, lastWalkingRoute.
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {
    public static RouteParaOption lastDrivingRoute;
    public static RouteParaOption lastWalkingRoute;

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) { lastDrivingRoute = option; }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) { lastWalkingRoute = option; }
}
