/*
 * One reward item: a name and an amount kept as a String.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class FindCarRewardItemsListEnt {
    var name: String? = null
    var amount: String? = null
}
