// Stand-in for the Baidu map SDK's GeoCoder, without the map service: reverse geocoding answers on the main looper
// with the configured address (location.address) for the configured point (LocationClient.currentFix()), and with
// the point as "lat,lng" text for any other point.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng p = option.location;
        if (p == null) return false;
        BDLocation here = LocationClient.currentFix();
        boolean isHere = Math.abs(p.latitude - here.getLatitude()) < 1e-6 && Math.abs(p.longitude - here.getLongitude()) < 1e-6;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(isHere ? here.getAddrStr() : p.latitude + "," + p.longitude);
        main.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }
}
