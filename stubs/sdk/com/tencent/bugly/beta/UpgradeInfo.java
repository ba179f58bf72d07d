// Stand-in for the Bugly upgrade module's UpgradeInfo (an available new version; never produced here).
package com.tencent.bugly.beta;

public class UpgradeInfo {}
