/*
 * Holds one failure item, made of a nullable id and a nullable itemName.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class CarFailureItemListEnt {
    var id: Long? = null
    var itemName: String? = null
}
