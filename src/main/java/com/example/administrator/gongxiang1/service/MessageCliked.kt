package com.example.administrator.gongxiang1.service

import com.igexin.sdk.message.GTNotificationMessage

/**
 * Receives push events. Clicks always carry a message; arrivals may carry null.
 */
interface MessageCliked{
    fun massageCliked(p1:GTNotificationMessage)
    fun messageArrived(p1:GTNotificationMessage?)
}
