// Stand-in for UltimateBar's colour builder: sets the window's status bar (and optionally navigation bar) colour.
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class UltimateBar {
    private final Activity activity;
    private final int statusColor;
    private final boolean applyNav;
    private final int navColor;

    private UltimateBar(Activity activity, int statusColor, boolean applyNav, int navColor) {
        this.activity = activity;
        this.statusColor = statusColor;
        this.applyNav = applyNav;
        this.navColor = navColor;
    }

    public static ColorBuilder newColorBuilder() { return new ColorBuilder(); }

    /**
     * Sets the colours only through Window calls that exist from Android 5.0; UltimateBar itself
     * also tints Android 4.4 status bars through an added view.
     */
    public void apply() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        if (applyNav) window.setNavigationBarColor(navColor);
    }

    public static class ColorBuilder {
        private int statusColor;
        private boolean applyNav;
        private int navColor;

        public ColorBuilder statusColor(int color) { statusColor = color; return this; }
        public ColorBuilder applyNav(boolean apply) { applyNav = apply; return this; }
        public ColorBuilder navColor(int color) { navColor = color; return this; }

        public UltimateBar build(Activity activity) { return new UltimateBar(activity, statusColor, applyNav, navColor); }
    }
}
