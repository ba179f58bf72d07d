/*
 * Reply body of /updateMemberIntegration, carrying needIntegral as text.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class UpdateMemberIntegrationEnt {
    var needIntegral: String? = null
}
