/*
 * Reply body of /findCarRentalAndAreaList; its integral and price values arrive as text.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class ZuCheBaseEnt {
    var needIntegrate: String? = null
    var favourablePrice: String? = null
    var memberIntegration: String? = null
}
