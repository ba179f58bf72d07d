/*
 * Reply of /wxAppPayCashPledge, holding the signed fields needed to start an in-app payment.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class WeiChatPlayEnt {
    var appId: String? = null
    var mch_id: String? = null
    var prepay_id: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var paySign: String? = null
}
