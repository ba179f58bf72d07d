// Stand-in for the Baidu map SDK's BaiduMapPoiSearch, which hands a search to the Baidu Map app. That app is the
// host's, so the request is only recorded: lastNearbySearch.
package com.baidu.mapapi.utils.poi;

import android.content.Context;

public class BaiduMapPoiSearch {
    public static PoiParaOption lastNearbySearch;

    public static void openBaiduMapPoiNearbySearch(PoiParaOption option, Context context) {
        lastNearbySearch = option;
    }
}
