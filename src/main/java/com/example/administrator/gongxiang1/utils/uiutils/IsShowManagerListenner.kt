/*
 * PopWindowManager calls this with true on show and false on dismiss.
 */
package com.example.administrator.gongxiang1.utils.uiutils

interface IsShowManagerListenner {
    fun isShow(isShow: Boolean)
}
