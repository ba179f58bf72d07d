/*
 * Holds an order's id and order number; either may be null.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class getActualPriceEnt {
    var id: Long? = null
    var orderNum: String? = null
}
