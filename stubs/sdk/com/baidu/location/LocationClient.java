// Stand-in for the Baidu location SDK's LocationClient. There is no radio: start() (when not yet started) posts a fix
// on the main looper to the registered listeners, then one every scan span (the option's, when 1000 ms or more)
// while started; requestLocation() posts one more. The fix comes from the system properties location.latitude /
// location.longitude / location.city / location.address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {}

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) { listeners.remove(listener); }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void start() {
        if (started) return;
        started = true;
        main.post(this::scan);
    }

    private void scan() {
        if (!started) return;
        deliver();
        if (option != null && option.scanSpan >= 1000) main.postDelayed(this::scan, option.scanSpan);
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() { return started; }

    /** Returns 0 when a fix was requested, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        postFix();
        return 0;
    }

    private void postFix() {
        main.post(() -> {
            if (started) deliver();
        });
    }

    private void deliver() {
        BDLocation fix = currentFix();
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
    }

    /** The device position the settings describe (defaults: Tian'anmen, Beijing). */
    public static BDLocation currentFix() {
        BDLocation fix = new BDLocation();
        fix.setLatitude(Double.parseDouble(System.getProperty("location.latitude", "39.9087")));
        fix.setLongitude(Double.parseDouble(System.getProperty("location.longitude", "116.3975")));
        fix.setCity(System.getProperty("location.city", "北京市"));
        fix.setAddrStr(System.getProperty("location.address", "北京市东城区东长安街"));
        return fix;
    }
}
