/*
 * Declares a contract for one request: the view builds the JSONObject, and the result comes back
 * through the same-named overload.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.activity.OnHttpCallBack
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.memberIntegrationDetailListEnt
import org.json.JSONObject

class JiFenfragmentCon {
    interface IView {
        fun findMemberIntegrationDetailList(): JSONObject
        /**
         * The result wraps a single memberIntegrationDetailListEnt object rather than a Kotlin
         * List, so the view gets one object, not a collection.
         */
        fun findMemberIntegrationDetailList(t: HttpInEnty<memberIntegrationDetailListEnt>)

    }

    interface IPre {
        fun findMemberIntegrationDetailList( iView: IView)
    }

    interface IModel {
        fun findMemberIntegrationDetailList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>>)
    }
}
