/*
 * Holds a nearby car list, an untyped dataArray and a balance, all nullable.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class FindAroundSearchEnt {
    var findShareCarNearbyList: MutableList<ShareCar>? = null
    var dataArray: MutableList<Any>? = null
    var balance: String? = null
}
