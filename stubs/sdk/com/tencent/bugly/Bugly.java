// Stand-in for the Bugly SDK's entry point: records the init call; no crash reporting, no network.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context context;
    public static String appId;
    public static boolean debug;

    public static void init(Context context, String appId, boolean debug) {
        Bugly.context = context;
        Bugly.appId = appId;
        Bugly.debug = debug;
    }
}
