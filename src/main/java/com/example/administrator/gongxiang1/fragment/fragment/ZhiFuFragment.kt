/*
 * Runs the payment screen for an order: it fills a summary view picked by the order-type tag from
 * its arguments, shows the price and points cost returned by the server, and lets the user choose
 * a payment channel. Every server call goes through the shared ZhiFufPre presenter in pairs: a
 * no-argument method builds the JSON request from fields such as memberOrderId, couponId, orderNum
 * and the tag, and the overload taking an HttpInEnty handles the reply. Picking a channel opens a
 * confirmation dialog, and confirming starts WeChat, Alipay, points or account payment; success
 * paths end in dismisDialog, which leaves the screen and may open the evaluation screen.
 * initMyView must run before any click, dialog or dismisDialog call, because it creates
 * alertDialog. Coupon choices arrive through a sticky EventBus event that changes couponId and
 * decides which cost-details request onResume sends.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.CostDetailsActivity
import com.example.administrator.gongxiang1.activity.activity.EvaluateActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.ZhiFufCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Coupon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrder
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarX
import com.example.administrator.gongxiang1.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.fragment.presenter.ZhiFufPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.uiutils.ToastUtils
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUEnt
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.MessageEvent
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import rx.Observable
import rx.functions.Action1

/**
 * Serves both as the view interface for ZhiFufPre and as the click listener for every screen
 * button and dialog button wired in initMyView.
 */
class ZhiFuFragment : BaseFragment<ZhiFufCon.IView, ZhiFufPre>(), ZhiFufCon.IView {
    /**
     * Request body for the WeChat signing call; couponId stays -1 until a coupon event sets it,
     * and is sent as it stands.
     */
    override fun wChatpaySign(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("memberOrderId",memberOrderId)
        jsonObject.put("couponId",couponId)
        return jsonObject
    }

    /**
     * Closes the loading dialog, and on code 200 stores the returned appId in BaseApplication,
     * registers it and sends a PayReq built from the reply fields. The request is sent only when
     * the installed WeChat reports an API level at or above the fixed threshold; otherwise only
     * the server message appears. That message toast is shown whatever the code.
     */
    override fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.getCode() == 200) {
            // The !! throws if the reply carries no data or no appId.
            BaseApplication.appId = t.getData()?.appId!!
            val msgApi = WXAPIFactory.createWXAPI(context, null)
            // 将该app注册到微信
            msgApi.registerApp(t.getData()?.appId)
            val wxPayRequest = PayReq()
            val isPaySupported = msgApi.getWXAppSupportAPI() >= 620823808
            if (isPaySupported) {
                wxPayRequest.appId = t.getData()?.appId
                wxPayRequest.partnerId = t.getData()?.mch_id
                wxPayRequest.prepayId = t.getData()?.prepay_id
                wxPayRequest.packageValue = "Sign=WXPay"
                wxPayRequest.nonceStr = t.getData()?.nonceStr
                wxPayRequest.timeStamp = t.getData()?.timeStamp
                wxPayRequest.sign = t.getData()?.paySign
                msgApi.sendReq(wxPayRequest)
            }
        }
        showToast(t.getMsg())
    }

    /**
     * On code 200 this leaves the screen through dismisDialog and reports the points spent; for
     * example needIntegral 50 gives "支付成功，使用50个积分". Any other code shows the server message. The
     * Boolean parameter is not read here.
     */
    override fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>,b:Boolean) {
        if (InitLoginingDlg.isShowing()) {
        InitLoginingDlg.closeLoginingDlg()
        }
        if (t.getCode() == 200) {
            dismisDialog()
            showToast("支付成功，使用"+t.getData()?.needIntegral+"个积分")
        }else{
            showToast(t.getMsg())
        }
    }

    /**
     * Builds the points-payment request. Tag 0 sends orderNum, tag 1 sends orderId plus source
     * "1", and other tags send neither. memberInfoId comes from the preference key "id".
     */
    override fun updateMemberIntegration(): JSONObject {
        var jsonObject = JSONObject()
        if(zhiFuFragmentTag!=null&&zhiFuFragmentTag==0){
            jsonObject.put("orderNum",orderNum)
        }
        if(zhiFuFragmentTag!=null&&zhiFuFragmentTag==1){
            jsonObject.put("orderId",memberOrderId)
            jsonObject.put("source","1")
        }
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context!!,"id"))
        jsonObject.put("couponId",couponId)
        return jsonObject
    }


    /**
     * shareCar and shareCarOrder are set only for tag 1; they fill the shared-car summary and
     * supply the ids for the cost-details screen.
     */
    private var shareCar: ShareCarX?=null
    private var shareCarOrder: ShareCarOrder?=null
    private lateinit var alertDialog:AlertDialog
    private lateinit var alertDialogView: View
    private var couponListEnt: List<Coupon>?=null
    /**
     * Order-type tag read in initMyView from the "ZhiFuFragmentTag" argument. It becomes null when
     * there are no arguments and 0 when the key is absent, since Bundle.getInt defaults to 0.
     */
    private var zhiFuFragmentTag: Int? = -1
    private var memberOrderId:Long?=-1L
    private var orderNum:String?=""
    /**
     * Stays -1 until zhiFuEvent receives a coupon selection (case 60).
     */
    private var couponId:Int?=-1
    /**
     * True makes onResume request the find* cost details with no coupon; false makes it request
     * update* details that include couponId.
     */
    private var saveCostDetailsTag=true
    /**
     * Summary view inflated per tag and added into the zhifu_fragment frame; onDestroyView removes
     * it again.
     */
    private var tingCheZhiFuview:View?=null
    /**
     * needIntegrate and favourablePrice hold the strings from the latest details reply; they are
     * used in the confirmation texts built by onClick.
     */
    private var needIntegrate:String?=""
    private var favourablePrice:String?=""

    /**
     * A single presenter instance is shared by every fragment instance. createPresenter returns
     * it, and all requests are made through it directly.
     */
    companion object {
        var  insctence = ZhiFuFragment()
        var  zhiFufPre =ZhiFufPre()

    }

    override fun createPresenter(): ZhiFufPre = zhiFufPre

    /**
     * On code 200 the data is the Alipay order string. payV2 blocks while the Alipay UI runs, so
     * it is called on a new thread. Its result map is wrapped in a JSONObject and posted to
     * handler, so the result is handled on the thread that owns handler.
     */
    override fun paySign(t: HttpInEnty<String>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.getCode() == 200) {
            val payRunnable = Runnable {
                val alipay = PayTask(mActivity)
                val result = alipay.payV2(t.getData(), true)
                val resultJson = JSONObject(result)
                val message = Message()
                message.what = SDK_PAY_FLAG
                message.obj = resultJson
                handler.sendMessage(message)
            }

            // 必须异步调用
            val payThread = Thread(payRunnable)
            payThread.start()
        } else {
            showToast(t.getMsg())
        }
    }

    /**
     * what value that marks Alipay result messages posted to handler.
     */
    private var SDK_PAY_FLAG: Int=0
    /**
     * Created with the looper of the thread that constructs the fragment. A resultStatus of "9000"
     * is treated as success and runs dismisDialog; any other status shows the memo text. Any
     * exception while reading the result ends handling with no message.
     */
    private var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                if (msg.what == SDK_PAY_FLAG) {
                    val jsonObject = msg.obj as JSONObject
                    val resultStatus = jsonObject.getString("resultStatus")
                    if (resultStatus == "9000") {
                        dismisDialog()
                    } else {
                        ToastUtils.showShortToast(context!!, jsonObject.getString("memo"))
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Alipay signing request; source "1" is added only for tag 1, and couponId and memberOrderId
     * are always sent.
     */
    override fun paySign(): JSONObject {
        var jsonObject = JSONObject()
        if(zhiFuFragmentTag!=null&&zhiFuFragmentTag==1){
        jsonObject.put("source","1")}
        jsonObject.put("couponId",couponId)//优惠券ID
        jsonObject.put("memberOrderId",memberOrderId)//订单ID
        return jsonObject
    }

    /**
     * Called on every successful payment path. It closes the confirmation dialog and pops this
     * screen with onBackPressed. For any tag other than 3 it then opens EvaluateActivity with the
     * tag and order id.
     */
    private fun dismisDialog() {
        alertDialog.dismiss()
        mActivity.onBackPressed()
        if(zhiFuFragmentTag==null||zhiFuFragmentTag!=3){
            var bundle = Bundle()
            bundle.putInt("zhiFuFragmentTag",zhiFuFragmentTag!!)
            bundle.putLong("memberOrderId",memberOrderId!!)
            openActivity(EvaluateActivity::class.java,false,bundle)

        }
    }

    /**
     * Common failure callback: closes the loading dialog and shows a network-error toast. Any
     * exception raised here is ignored.
     */
    override fun onFaild(errorMsg: String?) {
        try{
            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.closeLoginingDlg()
            }
            showToast("网络异常")
        }catch (e:Exception){

        }


    }

    /**
     * Rental reply after a coupon is applied; it fills the same three fields as
     * findCarRentalDetails. For example, favourablePrice "12.5" shows "12.5元". A non-200 reply
     * keeps the earlier values.
     */
    override fun updateCarRentalDetails(t: HttpInEnty<ZuCheBaseEnt>) {
        if (t.getCode() == 200) {
            needIntegrate=t.getData()?.needIntegrate
            favourablePrice=t.getData()?.favourablePrice
            requireView().findViewById<TextView>(R.id.zhifu_fragment_shuliang_tv).setText(t.getData()?.memberIntegration)
            requireView().findViewById<TextView>(R.id.zhifu_fragment_heji_tv).setText(t.getData()?.favourablePrice+"元")
            requireView().findViewById<TextView>(R.id.zhifu_fragment_jifen_dikou_tv).setText(t.getData()?.needIntegrate+"个积分")
        }
    }

    /**
     * Unlike findCarRentalDetails, this request includes couponId, so the server can return the
     * discounted price.
     */
    override fun updateCarRentalDetails(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("orderId",memberOrderId)
        jsonObject.put("couponId",couponId)//优惠券ID
        return jsonObject
    }

    /**
     * Rental reply with no coupon: stores the points and price, then shows the member's points,
     * the total in 元 and the points deduction.
     */
    override fun findCarRentalDetails(t: HttpInEnty<ZuCheBaseEnt>) {
        if (t.getCode() == 200) {
            needIntegrate=t.getData()?.needIntegrate
            favourablePrice=t.getData()?.favourablePrice
            requireView().findViewById<TextView>(R.id.zhifu_fragment_shuliang_tv).setText(t.getData()?.memberIntegration)
            requireView().findViewById<TextView>(R.id.zhifu_fragment_heji_tv).setText(t.getData()?.favourablePrice+"元")
            requireView().findViewById<TextView>(R.id.zhifu_fragment_jifen_dikou_tv).setText(t.getData()?.needIntegrate+"个积分")
        }
    }
    override fun findCarRentalDetails(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("orderId",memberOrderId)
        return jsonObject
    }


    /**
     * Shared-car counterpart of updateCarRentalDetails; it fills the same text views from a
     * GongXiangBaseEnt.
     */
    override fun updateShareCostDetails(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.getCode() == 200) {
            needIntegrate=t.getData()?.needIntegrate
            favourablePrice=t.getData()?.favourablePrice
            requireView().findViewById<TextView>(R.id.zhifu_fragment_shuliang_tv).setText(t.getData()?.memberIntegration)
            requireView().findViewById<TextView>(R.id.zhifu_fragment_heji_tv).setText(t.getData()?.favourablePrice+"元")
            requireView().findViewById<TextView>(R.id.zhifu_fragment_jifen_dikou_tv).setText(t.getData()?.needIntegrate+"个积分")
        }
    }

    /**
     * Shared-car update request: order id, coupon id and source "1".
     */
    override fun updateShareCostDetails(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("orderId",memberOrderId)
        jsonObject.put("couponId",couponId)//优惠券ID
        jsonObject.put("source","1")
        return jsonObject
    }


    /**
     * Created empty and passed unchanged to CostDetailsActivity for orders that are not tag 1.
     */
    private var findCostDetailsEnt = FindCostDetailsEnt()
    override fun findShareCarCostDetails(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.getCode() == 200) {
            needIntegrate=t.getData()?.needIntegrate
            favourablePrice=t.getData()?.favourablePrice
            requireView().findViewById<TextView>(R.id.zhifu_fragment_shuliang_tv).setText(t.getData()?.memberIntegration)
            requireView().findViewById<TextView>(R.id.zhifu_fragment_heji_tv).setText(t.getData()?.favourablePrice+"元")
            requireView().findViewById<TextView>(R.id.zhifu_fragment_jifen_dikou_tv).setText(t.getData()?.needIntegrate+"个积分")

        }
    }

    /**
     * Shared-car request with no coupon, used while saveCostDetailsTag is true.
     */
    override fun findShareCarCostDetails(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("orderId",memberOrderId)
        jsonObject.put("source","1")
        return jsonObject
    }

    /**
     * Coupon-list request; source is added only for tag 1. The memberOrderId !! throws if the
     * field was left null because there were no arguments.
     */
    override fun findCouponCodeList() :JSONObject{
        var jsonObject = JSONObject()
        if(zhiFuFragmentTag!=null&&zhiFuFragmentTag==1){
            jsonObject.put("source","1")
        }
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        jsonObject.put("memberOrderId",memberOrderId!!)
        return jsonObject
    }

    /**
     * Keeps the list so onClick can refuse to open the coupon screen when it is empty. The label
     * reads "无可用" for a null or empty list or a non-200 reply, and "有可用优惠券" otherwise.
     */
    override fun findCouponCodeList(t: HttpInEnty<couponListEnt>) {
        if (t.getCode() == 200) {
            couponListEnt = t?.getData()?.couponList
            if(t.getData()?.couponList==null||t.getData()?.couponList!!.isEmpty()){
                requireView().findViewById<TextView>(R.id.zhifu_fragment_isyouhui_tv).setText("无可用")
            }else{
                requireView().findViewById<TextView>(R.id.zhifu_fragment_isyouhui_tv).setText("有可用优惠券")
            }
        }else{
            requireView().findViewById<TextView>(R.id.zhifu_fragment_isyouhui_tv).setText("无可用")
        }
    }

    /**
     * Account-balance reply: on code 200 it leaves the screen and shows a success toast, then
     * shows the server message whatever the code.
     */
    override fun accountPay(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.getCode() == 200) {
            dismisDialog()
            showToast("支付成功")
        }
         showToast(t.getMsg())
    }

    /**
     * Account payment request; codeId is always sent as an empty string.
     */
    override fun accountPay(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        jsonObject.put("orderId",memberOrderId)
        jsonObject.put("codeId","")
        return jsonObject
    }

    /**
     * Runs on every resume, so coming back from the coupon screen requests new figures using the
     * couponId set by the event. Tag 1 loads coupons and, one second later, the shared-car cost.
     * Tag 2 loads only coupons. Tag 3 loads coupons and, one second later, the rental cost. Any
     * other tag requests nothing.
     */
    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        if(zhiFuFragmentTag==null||zhiFuFragmentTag!=1){
            if(zhiFuFragmentTag==null||zhiFuFragmentTag!=2){
                if(zhiFuFragmentTag!=null&&zhiFuFragmentTag==3){
                    zhiFufPre.findCouponCodeList(this,zhiFuFragmentTag!!)
                    // The timer callback checks saveCostDetailsTag when it fires, not when it is
                    // scheduled.
                    Observable.timer(1,TimeUnit.SECONDS).subscribe(object: Action1<Long> {
                        override fun call(aLong: Long?) {
                            if(saveCostDetailsTag){
                                zhiFufPre.findCarRentalDetails(this@ZhiFuFragment)
                            }else{
                                zhiFufPre.updateCarRentalDetails(this@ZhiFuFragment)
                            }
                        }
                    })
                }
            }else{
                zhiFufPre.findCouponCodeList(this,zhiFuFragmentTag!!)
            }
        }else{
            Log.i("saveCostDetailsTag_dede",""+couponId)
            zhiFufPre.findCouponCodeList(this,zhiFuFragmentTag!!)
            Observable.timer(1,TimeUnit.SECONDS).subscribe(object: Action1<Long> {
                override fun call(aLong: Long?) {
                    if(saveCostDetailsTag){
                        zhiFufPre.findShareCarCostDetails(this@ZhiFuFragment)
                    }else{
                        zhiFufPre.updateShareCostDetails(this@ZhiFuFragment)
                    }
                }
            })
        }

    }

    /**
     * Sticky, so an event posted before registration is still delivered after
     * EventBusUtils.register. Within "XingChengZhFragmentTag", what1 -2 shows a cancel toast, 0
     * leaves the screen, and 60 stores the coupon id. For example, data 7 sets couponId 7 and the
     * flag false, so the next onResume sends update*; data -1 sets the flag back to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED,sticky = true)
    fun zhiFuEvent(xingchengEvent: MessageEvent<EventBusUEnt<Int>>) {
        when (xingchengEvent.msg?.what) {
            "XingChengZhFragmentTag" -> {
                when (xingchengEvent.msg?.what1) {
                    -2 -> {
                        showToast("取消支付")
                    }
                    0 -> {
                        dismisDialog()
                    }
                    60-> {
                        couponId=xingchengEvent.msg?.data
                        saveCostDetailsTag=couponId==-1
                        Log.i("saveCostDetailsTag",saveCostDetailsTag.toString()+"==="+couponId)
                    }
                }
            }
        }

    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_zhi_fu;
    }

    /**
     * Reads the arguments, registers for events, resets the coupon flag and wires every click to
     * onClick. It then builds the summary for the tag: tag 3 hides the frame, tag 2 shows it, and
     * both use diandan_zhifu_view; tag 1 fills gongxiang_zhifu_view from shareCar and
     * shareCarOrder.
     */
    @SuppressLint("NewApi", "InflateParams")
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        zhiFuFragmentTag = arguments?.getInt("ZhiFuFragmentTag")
        memberOrderId = arguments?.getLong("memberOrderId")
        orderNum = arguments?.getString("orderNum")
        EventBusUtils.register(this)
        saveCostDetailsTag=true
        requireView().findViewById<TextView>(R.id.zhifu_fragment_details_tv).setOnClickListener(this@ZhiFuFragment)
        requireView().findViewById<RelativeLayout>(R.id.zhifu_fragment_youhuijuan_rl).setOnClickListener(this@ZhiFuFragment)
        requireView().findViewById<TextView>(R.id.zhifu_fragment_weixin_s).setOnClickListener(this@ZhiFuFragment)
        requireView().findViewById<TextView>(R.id.zhifubao_fragment_s).setOnClickListener(this@ZhiFuFragment)
        requireView().findViewById<LinearLayout>(R.id.zhifu_fragment_jifen_s).setOnClickListener(this@ZhiFuFragment)
        requireView().findViewById<TextView>(R.id.zhifu_fragment_yinhangka_s).setOnClickListener(this@ZhiFuFragment)
        requireView().findViewById<TextView>(R.id.zhifu_fragment_yikatong_s).setOnClickListener(this@ZhiFuFragment)
        requireView().findViewById<TextView>(R.id.zhifu_fragment_yue_s).setOnClickListener(this@ZhiFuFragment)

        if(zhiFuFragmentTag==null||zhiFuFragmentTag!=1){
            if(zhiFuFragmentTag==null||zhiFuFragmentTag!=2){
                if(zhiFuFragmentTag!=null&&zhiFuFragmentTag==3){
                    // For tag 3 the inflated summary is still added below, but the frame holding
                    // it stays hidden.
                    requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).visibility=View.GONE
                    tingCheZhiFuview=View.inflate(context, R.layout.diandan_zhifu_view, null)
                }
            }else{
                requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).visibility=View.VISIBLE
                tingCheZhiFuview=View.inflate(context, R.layout.diandan_zhifu_view, null)
            }
        }else{
            shareCar  = arguments?.getParcelable<ShareCarX>("shareCar")
            shareCarOrder = arguments?.getParcelable<ShareCarOrder>("shareCarOrder")
            requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).visibility=View.VISIBLE
            tingCheZhiFuview=View.inflate(context, R.layout.gongxiang_zhifu_view, null)
            // Builds the car text as model-color-seats, e.g. "SUV-白-5座"; a missing object gives
            // "null" in the text.
            tingCheZhiFuview!!.findViewById<TextView>(R.id.gongxiang_chexing_tv).setText(shareCar?.carModelName+"-"+shareCar?.vehicleColor+"-"+shareCar?.seat+"座")
            if(tingCheZhiFuview?.findViewById<TextView>(R.id.gx_zhifu_f_chepai_tv)!=null){
                tingCheZhiFuview!!.findViewById<TextView>(R.id.gx_zhifu_f_chepai_tv).setText(shareCar?.vehicleNo)
            }
            // The case-sensitive match on "timely" hides the appointment time; any other value, or
            // a null order, shows it.
            if(shareCarOrder?.transportWay.equals("timely",false)){
                tingCheZhiFuview!!.findViewById<TextView>(R.id.gongxiang_yuyue_shijian_tv).visibility=View.GONE
            }else{
                tingCheZhiFuview!!.findViewById<TextView>(R.id.gongxiang_yuyue_shijian_tv).visibility=View.VISIBLE
                tingCheZhiFuview!!.findViewById<TextView>(R.id.gongxiang_yuyue_shijian_tv).setText("预约时间："+shareCarOrder?.appointmentTime)
            }
            tingCheZhiFuview!!.findViewById<TextView>(R.id.gongxiang_yongche_shijian_tv).setText("用车时间："+shareCarOrder?.taximeterTime)
            tingCheZhiFuview!!.findViewById<TextView>(R.id.gongxiang_jieshu_shijian_tv).setText("结束时间："+shareCarOrder?.modifyDate)

        }
        requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).addView(tingCheZhiFuview)
        // The dialog is built once here and reused by every later showZhifuAlert call.
        val builder = AlertDialog.Builder(context!!)
        alertDialogView =  View.inflate(context, R.layout.during_zhifudialog_view, null)
        alertDialogView.findViewById<TextView>(R.id.queren_tv).setOnClickListener(this@ZhiFuFragment)
        alertDialogView.findViewById<TextView>(R.id.fanhui_tv).setOnClickListener(this@ZhiFuFragment)
        builder.setView(alertDialogView)
         alertDialog = builder.create()
    }


    /**
     * Sets the dialog text and shows it. It then replaces the confirm listener each time, so
     * confirming acts on the channel chosen last.
     */
    private fun showZhifuAlert(zhifuTag:Int, string: String) {
        alertDialogView.findViewById<TextView>(R.id.duirzhifudailog_zhifu_tv).text = string
        alertDialog.show()
        val queren_tv = alertDialogView.findViewById<TextView>(R.id.queren_tv)
        queren_tv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a connection it only shows a toast and returns, leaving the dialog open.
                if (!isNetConnectUtil.getConnectedType(context)) {
                    showToast("网络异常,无法完成支付,请稍后重试")
                    return
                }
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在加载安全支付环境", false)
                }
                if (alertDialog.isShowing) {
                    alertDialog.dismiss()
                }
                // Channel codes: 0 WeChat, 1 Alipay, 2 points, 5 account balance. Codes 3 and 4
                // close the loading and confirmation dialogs and show "暂未开通". For points, the last
                // argument is 1 for tag 1 and 0 otherwise.
                when (zhifuTag) {
                    0 -> {
                        zhiFufPre.wChatpaySign(this@ZhiFuFragment)
                    }
                    1 -> {
                        zhiFufPre.paySign(this@ZhiFuFragment,zhiFuFragmentTag!!)
                    }
                    2 -> {
                        if(zhiFuFragmentTag!=null&&zhiFuFragmentTag==1){
                            zhiFufPre.updateMemberIntegration(this@ZhiFuFragment,true,1)
                        }else{
                            zhiFufPre.updateMemberIntegration(this@ZhiFuFragment,true,0)
                        }


                    }
                    3 -> {
                        if (InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.closeLoginingDlg()
                        }
                        if (alertDialog.isShowing) {
                            alertDialog.dismiss()
                        }
                        showToast("暂未开通")
                    }
                    4-> {
                        if (InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.closeLoginingDlg()
                        }
                        if (alertDialog.isShowing) {
                            alertDialog.dismiss()
                        }
                        showToast("暂未开通")
                    }
                    5 -> {
                        zhiFufPre.accountPay(this@ZhiFuFragment)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * When isFastClick returns false the click is dropped. Otherwise the clicked view is compared
     * with each known view in turn, and the first match decides the action.
     */
    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        if(v== requireView().findViewById<TextView>(R.id.zhifu_fragment_details_tv)){
            // Tags other than 1 open cost details with code 6600 and the empty entity. Tag 1 sends
            // code 6601 with the order and car ids, whose !! throws if either object is missing.
            if(zhiFuFragmentTag==null||zhiFuFragmentTag!=1){
                var  bundle = Bundle()
                bundle.putParcelable("findCostDetailsEnt", findCostDetailsEnt)
                bundle.putInt("CostDetailsActivityTag",6600)
                openActivity(CostDetailsActivity::class.java,false,bundle)

            }else{
                var  bundle = Bundle()
                bundle.putInt("CostDetailsActivityTag",6601)
                bundle.putLong("orderId",shareCarOrder?.id!!)
                bundle.putLong("shareCarId",shareCar?.id!!)
                openActivity(CostDetailsActivity::class.java,false,bundle)
            }

        }else if(v== requireView().findViewById<RelativeLayout>(R.id.zhifu_fragment_youhuijuan_rl)){
            // The coupon screen opens only if the last coupon reply held at least one coupon.
            if(couponListEnt==null||couponListEnt!!.isEmpty()){
                showToast("暂无优惠券")
                return
            }
            // Reuses the shared YouHuiJuanFragment instance, replaces its arguments with code 1100
            // and the member and order ids, then loads it into response_fragment.
            val youHuiJuanFragment = YouHuiJuanFragment.insctence
            var bundle = Bundle()
            bundle.putInt("YouHuiJuanFragmentTag",1100)
            bundle.putLong("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
            bundle.putLong("memberOrderId",memberOrderId!!)
            youHuiJuanFragment.arguments = bundle
            uploadFragmentView(R.id.response_fragment,youHuiJuanFragment,true)
        }else if(v== requireView().findViewById<TextView>(R.id.zhifu_fragment_weixin_s)){
            // Button-to-channel mapping used by showZhifuAlert. The text includes the last
            // favourablePrice, e.g. "使用微信支付12.5元费用"; before any details reply it is empty.
            showZhifuAlert(0,"使用微信支付"+favourablePrice+"元费用")

        }else if(v== requireView().findViewById<TextView>(R.id.zhifubao_fragment_s)){
            showZhifuAlert(1,"使用支付宝支付"+favourablePrice+"元费用")

        }else if(v==requireView().findViewById<LinearLayout>(R.id.zhifu_fragment_jifen_s)){
            showZhifuAlert(2,"使用"+needIntegrate+"个积分支付费用")
        }
        else if(v==requireView().findViewById<TextView>(R.id.zhifu_fragment_yinhangka_s)){
            showZhifuAlert(3,"使用银行卡支付"+favourablePrice+"元费用")
        }
        else if(v==requireView().findViewById<TextView>(R.id.zhifu_fragment_yikatong_s)){
            showZhifuAlert(4,"使用一卡通支付"+favourablePrice+"元费用")
        }
        else if(v==requireView().findViewById<TextView>(R.id.zhifu_fragment_yue_s)){
            showZhifuAlert(5,"使用余额支付"+favourablePrice+"元费用")
        }
        else if(v == alertDialogView.findViewById<TextView>(R.id.fanhui_tv)){
            alertDialog.dismiss()
        }
    }

    /**
     * Removes the summary view so a later initMyView can add a fresh one. It also unregisters from
     * EventBus so coupon and payment events stop reaching this instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).removeAllViews()
        EventBusUtils.unregister(this)

    }


}
