// Stand-in for the Baidu map SDK's PoiParaOption: a nearby search (keyword, centre, radius in metres).
package com.baidu.mapapi.utils.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiParaOption {
    private String key;
    private LatLng center;
    private int radius;

    public PoiParaOption key(String key) { this.key = key; return this; }
    public PoiParaOption center(LatLng center) { this.center = center; return this; }
    public PoiParaOption radius(int radius) { this.radius = radius; return this; }

    public String getKey() { return key; }
    public LatLng getCenter() { return center; }
    public int getRadius() { return radius; }
}
