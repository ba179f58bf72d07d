// Stand-in for the Baidu map SDK's MapView: no tiles. It draws a light plain background, a red dot per marker and
// a blue dot for the device position (when location display is enabled), all fitted into the view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
    }

    public BaiduMap getMap() { return map; }

    /** No zoom controls are drawn, so there is nothing to show or hide. */
    public void showZoomControls(boolean show) {}

    /** Lifecycle hooks of the real renderer; this view has no renderer to resume, pause or free. */
    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Marker> markers = map.getMarkers();
        MyLocationData me = map.isMyLocationShown() ? map.getLocationData() : null;
        if (markers.isEmpty() && me == null) return;
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (Marker m : markers) {
            minLat = Math.min(minLat, m.position.latitude); maxLat = Math.max(maxLat, m.position.latitude);
            minLng = Math.min(minLng, m.position.longitude); maxLng = Math.max(maxLng, m.position.longitude);
        }
        if (me != null) {
            minLat = Math.min(minLat, me.latitude); maxLat = Math.max(maxLat, me.latitude);
            minLng = Math.min(minLng, me.longitude); maxLng = Math.max(maxLng, me.longitude);
        }
        float d = getResources().getDisplayMetrics().density;
        float pad = 16 * d, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        double spanLat = maxLat - minLat, spanLng = maxLng - minLng;
        paint.setColor(Color.RED);
        for (Marker m : markers) {
            canvas.drawCircle(x(m.position.longitude, minLng, spanLng, pad, w), y(m.position.latitude, maxLat, spanLat, pad, h), 5 * d, paint);
        }
        if (me != null) {
            paint.setColor(Color.BLUE);
            canvas.drawCircle(x(me.longitude, minLng, spanLng, pad, w), y(me.latitude, maxLat, spanLat, pad, h), 6 * d, paint);
        }
    }

    private static float x(double lng, double minLng, double span, float pad, float w) {
        return span == 0 ? pad + w / 2 : (float) (pad + (lng - minLng) / span * w);
    }

    private static float y(double lat, double maxLat, double span, float pad, float h) {
        return span == 0 ? pad + h / 2 : (float) (pad + (maxLat - lat) / span * h);
    }
}
