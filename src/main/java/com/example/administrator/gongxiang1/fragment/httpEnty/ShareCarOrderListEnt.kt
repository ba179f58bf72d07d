/*
 * Wraps one nullable list of ShareCarOrderEnt entries, shareCarOrderList.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class ShareCarOrderListEnt {
    var shareCarOrderList: List<ShareCarOrderEnt>? = null
}
