// Stand-in for the Baidu map SDK's RouteParaOption: start and end of a route (points and names).
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    private LatLng startPoint;
    private String startName;
    private LatLng endPoint;
    private String endName;

    public RouteParaOption startPoint(LatLng point) { startPoint = point; return this; }
    public RouteParaOption startName(String name) { startName = name; return this; }
    public RouteParaOption endPoint(LatLng point) { endPoint = point; return this; }
    public RouteParaOption endName(String name) { endName = name; return this; }

    public LatLng getStartPoint() { return startPoint; }
    public String getStartName() { return startName; }
    public LatLng getEndPoint() { return endPoint; }
    public String getEndName() { return endName; }
}
