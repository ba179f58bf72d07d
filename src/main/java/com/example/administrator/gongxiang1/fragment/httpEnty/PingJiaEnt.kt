/*
 * Holds a single nullable String field, evaluationName, and nothing else.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class PingJiaEnt {
    var evaluationName: String? = null
}
