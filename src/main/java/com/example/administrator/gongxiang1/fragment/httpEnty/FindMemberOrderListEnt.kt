/*
 * Wraps a single nullable MemberOrderListEnt field, memberOrder.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class FindMemberOrderListEnt {
    var memberOrder: MemberOrderListEnt? = null
}
