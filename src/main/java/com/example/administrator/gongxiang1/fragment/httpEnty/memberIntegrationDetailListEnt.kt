/*
 * Wraps a list of Data rows, empty on construction rather than null.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class memberIntegrationDetailListEnt {
    var memberIntegrationDetailList: List<Data> = ArrayList()
}
