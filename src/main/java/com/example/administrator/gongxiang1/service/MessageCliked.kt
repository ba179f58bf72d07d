/*
 * Listener for push notifications: a click carries a non-null message, but an arrival may pass
 * null.
 */
package com.example.administrator.gongxiang1.service

import com.igexin.sdk.message.GTNotificationMessage

interface MessageCliked{
    fun massageCliked(message:GTNotificationMessage)
    fun messageArrived(message:GTNotificationMessage?)
}
