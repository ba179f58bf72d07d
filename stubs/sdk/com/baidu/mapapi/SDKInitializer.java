// Stand-in for the Baidu map SDK's SDKInitializer: keeps the settings it is given; no native engine, no network.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static Context context;
    public static CoordType coordType;
    public static boolean httpsEnable;

    public static void initialize(Context context) { SDKInitializer.context = context; }

    public static void setCoordType(CoordType type) { coordType = type; }

    public static void setHttpsEnable(boolean enable) { httpsEnable = enable; }
}
