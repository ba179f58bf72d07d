// Stand-in for the Baidu map SDK's Overlay: something shown on a BaiduMap, with the caller's extra data.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    final Bundle extraInfo;

    Overlay(Bundle extraInfo) { this.extraInfo = extraInfo; }

    public Bundle getExtraInfo() { return extraInfo; }
}
