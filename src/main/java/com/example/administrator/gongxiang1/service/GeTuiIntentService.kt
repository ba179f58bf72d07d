/*
 * Receives push SDK callbacks and hands notification arrivals and clicks to one listener kept in
 * the companion object; setting a new listener replaces the old one, and with none set both events
 * are dropped. When the SDK reports a client id while the app is logged in, the device is bound to
 * an alias read from the stored "phone" preference.
 */
package com.example.administrator.gongxiang1.service

import android.content.Context
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

class GeTuiIntentService: GTIntentService() {
    companion object {
        /**
         * Held in the companion, so it is shared by every instance of the service and stays set
         * until replaced.
         */
        private var msssageclied: MessageCliked? = null
        fun setOnNotificationMessageClicked(msssageclied: MessageCliked) {
            this.msssageclied = msssageclied
        }
    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {

    }

    override fun onReceiveMessageData(context: Context?, message: GTTransmitMessage) {
        val appid = message.appid
        val taskid = message.taskId
        val messageid = message.messageId
        val payload = message.payload
        val pkg = message.pkgName
        val cid = message.clientId
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {

    }

    override fun onNotificationMessageArrived(context: Context?, message: GTNotificationMessage?) {
        if(msssageclied!=null)msssageclied!!.messageArrived(message)
    }

    override fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage) {
        if(msssageclied!=null)msssageclied!!.massageCliked(message)
    }

    override fun onReceiveCommandResult(context: Context?, message: GTCmdMessage?) {

    }

    override fun onReceiveClientId(context: Context?, clientId: String?) {
       // The alias is bound only if the login flag is already set when the client id arrives.
       if(BaseApplication.isLogIn) PushManager.getInstance().bindAlias(this,SharedPreferenceUtil.readFromPreference(this, "phone"))
    }
}
