/*
 * A bound service that, once its binder is called with an activity and a request body, polls the
 * trip endpoint for the member's order. A 201 reply opens a dialog that cannot be cancelled.
 * Confirming it builds an order request from that reply, opens the response screen and stops
 * polling. Codes 2000 or 2001 while logged in clear stored preferences and send the user to login.
 * Unbinding stops the poll and dismisses an open dialog, so the binding's lifetime bounds the
 * polling.
 */
package com.example.administrator.gongxiang1.service

import android.app.AlertDialog
import android.app.Service
import android.content.DialogInterface
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import com.example.administrator.gongxiang1.utils.uiutils.ToastUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MyHuiFuService:Service() {
    /**
     * Handle of the running interval. It is set to null whenever polling stops, so a second stop
     * does nothing.
     */
    var subscribe: Subscription?=null
    /**
     * Built again for each 201 response that finds it closed, so its message, confirm handler and
     * activity come from that response's poll; an open one is kept.
     */
    var alertDialog: AlertDialog?=null
    override fun onBind(intent: Intent): IBinder? {
        // Each bind gets a new binder, but every binder drives the same service fields.
        return MyBinder()
    }

    inner class MyBinder:Binder(){
        fun findMemberDuringTrip(mainActivity: MainActivity,findMemberDuringTrip: JSONObject) {
            findMemberDuringTrips(mainActivity,findMemberDuringTrip)
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Stopping the interval here means the poll never outlives the binding that started it.
        if(subscribe!=null){
            subscribe?.unsubscribe()
            subscribe=null
        }
        if(alertDialog!=null){
            // Only a visible dialog is dismissed, and the reference is kept. After a rebind, a 201
            // reply finds it not showing and rebuilds it.
            if(alertDialog!!.isShowing){
                alertDialog?.dismiss()
            }
        }
        return super.onUnbind(intent)
    }

    // Polls every 5 seconds for an order still in progress
    private fun findMemberDuringTrips(mainActivity: MainActivity,findMemberDuringTrip: JSONObject) {
        // Ticks at 0 s, 5 s, 10 s and so on, on a new thread, and each tick fires one request. The
        // timer keeps running until subscribe is unsubscribed, however any single request ends.
        subscribe = Observable.interval(0,5, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).subscribe(object: Action1<Long?> {
            override  fun call(l:Long?) {
                // While this flag is set, ticks are skipped without sending a request. The timer
                // keeps going, so requests resume on the first tick after the flag clears.
                if(BaseApplication.isTabTag){
                    return
                }
                RetrofitUtils.findMemberOrderEnt("/findMemberDuringTrip",findMemberDuringTrip).subscribe (object: Subscriber<HttpInEnty<FindMemberOrderListEnt>>() {
                    override fun onError(e: Throwable?) {
                        // This ends only the subscriber for this one request; the interval goes
                        // on, so the next tick tries again.
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<FindMemberOrderListEnt>) {
                        // 201 means the order needs the user's answer. The confirm handler below
                        // closes over this reply, t, for its order fields.
                        if(t.code==201){
                            val onClickListener = object : DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface, i: Int) {
                                    val saveMemberOrdeJson = JSONObject()
                                    // The stored id is read as a long and sent as a string, while
                                    // the two tab values go in unchanged.
                                    saveMemberOrdeJson.put("merberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id").toString())
                                    saveMemberOrdeJson.put("serviceTypeId",BaseApplication.tabServiceTypeTag)
                                    saveMemberOrdeJson.put("areaId",BaseApplication.tabTag)
                                    val memberOrder= t.data?.memberOrder
                                    saveMemberOrdeJson.put("startPoint",memberOrder?.startPoint)
                                    saveMemberOrdeJson.put("endPoint",memberOrder?.endPoint)
                                    saveMemberOrdeJson.put("startAddress",memberOrder?.startAddress)
                                    saveMemberOrdeJson.put("endAddress",memberOrder?.endAddress)
                                    saveMemberOrdeJson.put("motorcycleType",memberOrder?.motorcycleType)
                                    saveMemberOrdeJson.put("transportWay",memberOrder?.transportWay)
                                    saveMemberOrdeJson.put("appointment",memberOrder?.appointment)
                                    saveMemberOrdeJson.put("memberNum",memberOrder?.memberNum)
                                    saveMemberOrdeJson.put("carpoolingState",memberOrder?.carpoolingState)
                                    saveMemberOrdeJson.put("estAmount",memberOrder?.estAmount)
                                    saveMemberOrdeJson.put("callContactState",memberOrder?.callContactState)
                                    // Tags the order with the platform and the installed version
                                    // name, e.g. android1.2 for version 1.2.
                                    saveMemberOrdeJson.put("remark","android"+BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionName)
                                    val bundle = Bundle()
                                    bundle.putString("saveMemberOrdeJson", saveMemberOrdeJson.toString())
                                    bundle.putInt("ForResponseActivityTag",2003)
                                    bundle.putString("orderNum",memberOrder!!.orderNum)
                                    bundle.putLong("memberOrderId",memberOrder.id!!)
                                     mainActivity.openActivity(ForResponseActivity::class.java, false, bundle)
                                    di.dismiss()
                                    // Polling stops only after a confirmation; until then each 201
                                    // tick finds the dialog still on screen.
                                    if(subscribe!=null){
                                        subscribe?.unsubscribe()
                                        subscribe=null
                                    }
                                }
                            }
                            // Because the dialog cannot be cancelled, its confirm button is the
                            // only way to close it, and that is also what stops polling.
                            if(alertDialog==null||!alertDialog!!.isShowing){
                                alertDialog = AlertDialog.Builder(mainActivity).setCancelable(false).setTitle("提示").setMessage(t.msg).setPositiveButton("确认",onClickListener).create()
                            }
                            if(alertDialog!=null&&!alertDialog!!.isShowing){
                                alertDialog!!.show()
                            }
                        }else{
                            // 2000 and 2001 force a logout, but only while the login flag is set.
                            // Otherwise the reply only clears the order flag below.
                            if(t.code==2000||t.code==2001){
                                // Any exception from the toast, the preference clearing or the
                                // navigation is swallowed, so the steps after a failure are
                                // skipped silently.
                                try {
                                    if(BaseApplication.isLogIn){
                                        // Again ends just this request's subscriber; the interval
                                        // itself is not stopped here.
                                        unsubscribe()
                                        ToastUtils.showShortToast(mainActivity,t.msg)
                                        SharedPreferenceUtil.deletAll(BaseApplication.context)
                                        mainActivity.openActivity(LogInActivity::class.java, true, null)
                                    }
                                }catch (ex:Exception){
                                }
                            }
                            // Every reply other than 201 clears the order flag, whatever its code.
                            BaseApplication.isOrderTag=false
                        }
                    }

                    override fun onCompleted() {
                    }
                })
            }
        })
    }
}
