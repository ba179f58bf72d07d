/*
 * Nullable coupon fields; minimumPrice and endDate are kept as unparsed Strings.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class Coupon {
    var id: Int? = null
    var name: String? = null
    var minimumPrice: String? = null
    var endDate: String? = null
    var introduction: String? = null
}
