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
         * One listener for the whole process; setting a new one replaces the old. Until it is set,
         * arrival and click events are dropped.
         */
        private var msssageclied: MessageCliked? = null
        fun setOnNotificationMessageClicked(msssageclied: MessageCliked) {
            this.msssageclied = msssageclied
        }
    }

    override fun onReceiveServicePid(p0: Context?, p1: Int) {

    }

    override fun onReceiveMessageData(p0: Context?, p1: GTTransmitMessage) {
        val appid = p1.appid
        val taskid = p1.taskId
        val messageid = p1.messageId
        val payload = p1.payload
        val pkg = p1.pkgName
        val cid = p1.clientId
    }

    override fun onReceiveOnlineState(p0: Context?, p1: Boolean) {

    }

    override fun onNotificationMessageArrived(p0: Context?, p1: GTNotificationMessage?) {
        // Arrivals may carry a null message; it is passed on unchanged.
        if(msssageclied!=null)msssageclied!!.messageArrived(p1)
    }

    override fun onNotificationMessageClicked(p0: Context?, p1: GTNotificationMessage) {
        if(msssageclied!=null)msssageclied!!.massageCliked(p1)
    }

    override fun onReceiveCommandResult(p0: Context?, p1: GTCmdMessage?) {

    }

    override fun onReceiveClientId(p0: Context?, p1: String?) {
       // The alias is the stored "phone" value and is bound only while logged in. Otherwise the
       // new client id is not used.
       if(BaseApplication.isLogIn) PushManager.getInstance().bindAlias(this,SharedPreferenceUtil.readFromPreference(this, "phone"))
    }
}
