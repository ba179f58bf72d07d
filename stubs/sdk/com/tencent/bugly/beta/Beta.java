// Stand-in for the Bugly upgrade module's Beta: keeps the app's settings; there is no upgrade server, so no
// upgrade is ever known (getUpgradeInfo() is null) and a check finds none.
package com.tencent.bugly.beta;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static long upgradeCheckPeriod;
    public static long initDelay;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static boolean showInterruptedStrategy;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();

    public static UpgradeInfo getUpgradeInfo() { return null; }

    /** Finds no upgrade, so nothing is shown. */
    public static void checkUpgrade() {}
}
