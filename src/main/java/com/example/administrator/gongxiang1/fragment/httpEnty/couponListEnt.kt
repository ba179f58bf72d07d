/*
 * Wraps a list of Coupon; a new instance starts with an empty list.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class couponListEnt {
    var couponList: List<Coupon> = ArrayList()
}
