/*
 * Flat nullable holder of member fields, balances and deposits; the nested Versions holds only a
 * url.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

/**
 * General payload of the plain calls; also the row of memberIntegrationDetailList.
 */
class Data {
    /* 登录结果：会员信息 */
    var id: Long? = null
    var mobile: String? = null
    var nickName: String? = null
    var headUrl: String? = null
    var token: String? = null
    var integral: String? = null
    var modifyDate: String? = null
    var accountfor: String? = null
    var balance: String? = null
    var count: Int? = null
    /**
     * depositStatus is a non-null Boolean that defaults to false, while depositFree can be null,
     * so the two read differently when unset.
     */
    var depositStatus: Boolean = false
    var depositFree: Boolean? = null
    var deposit: DepositEnt? = null
    var deposits: MutableList<DepositEnt>? = null
    var versions: Versions? = null

    class Versions {
        var url: String? = null
    }
}
