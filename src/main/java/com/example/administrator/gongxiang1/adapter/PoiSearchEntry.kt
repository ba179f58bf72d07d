package com.example.administrator.gongxiang1.adapter

/**
 * A place suggestion: its name (key) and address.
 */
class PoiSearchEntry {
    var key: String? = null
    var address: String? = null
}
