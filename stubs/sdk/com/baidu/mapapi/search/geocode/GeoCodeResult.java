// Stand-in for the Baidu map SDK's forward-geocoding result (never produced here: only reverse geocoding is asked for).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {}
