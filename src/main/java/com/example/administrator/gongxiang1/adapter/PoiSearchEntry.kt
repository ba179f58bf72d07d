package com.example.administrator.gongxiang1.adapter

/**
 * A place suggestion: its name (key) and address, and the point and city SearchActivity returns.
 */
class PoiSearchEntry {
    var key: String? = null
    var address: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var city: String? = null
}
