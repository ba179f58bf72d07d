/*
 * Drives a verification screen for two modes chosen by the GX_YanZhengFragmentTag argument: 6200
 * shows the card, driving-licence and real-name status, and 6201 shows a deposit row for one
 * shared car. Each onResume asks the shared presenter for the member's status, and
 * getAuthentication(t) then paints each row or, in mode 6200 when all three checks are "1",
 * switches to GX_YanZheng_ok_Fragment. Tapping a row fills one reusable PopupWindow with one of
 * three child forms. The ID and licence forms upload two compressed photos, then send the typed
 * text. The deposit form starts a WeChat or Alipay payment whose outcome arrives through the
 * Handler or the EventBus subscriber. Each request shows InitLoginingDlg first, and its callback
 * closes it.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.GX_YanZhengfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.gongxiang1.fragment.presenter.GX_YanZhengfPre
import com.example.administrator.gongxiang1.utils.BitmapUtil
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.uiutils.UiUtils
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUEnt
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.MessageEvent
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.mv.SImagePicker
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File

import kotlinx.android.synthetic.main.fragment_gx__yan_zheng.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Serves as the view of the presenter contract: each request has a no-argument method that
 * supplies its JSON parameters and an overload that takes the HttpInEnty reply.
 */
class GX_YanZhengFragment : BaseFragment<GX_YanZhengfCon.IView, GX_YanZhengfPre>(), GX_YanZhengfCon.IView {
    /**
     * Both instances live for the whole process, so createPresenter hands every fragment the same
     * presenter, and other screens reach this screen through insctence.
     */
    companion object {
        var insctence: GX_YanZhengFragment = GX_YanZhengFragment()
        var gX_YanZhengfPre: GX_YanZhengfPre = GX_YanZhengfPre()
    }
    /**
     * Confirmation dialog for a payment; its text and confirm listener are reset on each
     * showZhifuAlert call.
     */
    private lateinit var alertDialog : AlertDialog
    private lateinit var alertDialogView : View

    /**
     * The three popup forms: child1 is the licence form, child2 the ID form and child3 the deposit
     * and payment form. They stay null until initMyView inflates them, and onClick dereferences
     * them with !!, so no click can be handled before initMyView runs.
     */
    private var renzheng_pop_child1 : View ?= null
    private var renzheng_pop_child2 : View ?= null
    private var renzheng_pop_child3 : View ?= null
    private lateinit var renZhengView: View

    /**
     * A single popup window shared by all three forms; onClick swaps its FrameLayout content
     * rather than creating new windows.
     */
    private lateinit var renZhengPopupWindow : PopupWindow

    /**
     * Stays -1 until initMyView reads the argument. It becomes null when the fragment has no
     * arguments and 0 when the key is missing, and in both cases none of the 6200 or 6201 branches
     * run.
     */
    private var GX_YanZhengFragmentTag : Int ?= -1

    /**
     * Filled from the arguments only in mode 6201, during onResume; Bundle.getLong returns 0 when
     * the key is absent.
     */
    private var shareCarId :Long ?= -1//共享车id

    private var renzheng_pop_child2_xingming_et : String = ""//实名认证姓名
    private var renzheng_pop_child2_shengfen_et : String = ""//实名认证身份证号

    private var renzheng_pop_child1_bianhao_et : String = ""//驾照认证驾照编号

    /**
     * Shown in the payment prompt text; it is replaced only when mode 6201 reports a deposit
     * status of "0".
     */
    private var carCashPledge : String ? = "0"//车辆押金

    /**
     * Shared failure callback for every request: it closes the loading dialog and shows a generic
     * network toast, and it swallows any exception thrown while doing so.
     */
    override fun onFaild(errMsg: String) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        }catch (e : java.lang.Exception){}
    }

    /**
     * Runs on every resume, not just the first, so the status is fetched again when the user
     * returns from a payment app or from the photo picker.
     */
    override fun onResume() {
        super.onResume()
        // Mode 6200 gives the deposit row tag 1, so a tap opens Gx_ShouKuan_Fragment instead of
        // the payment popup.
        if(GX_YanZhengFragmentTag == 6200){
            EventBusUtils.post(5009,mActivity::class.java.simpleName)
            gx_yanzheng_yanjin_tv.text = "收款账号"
            yajin_tv.text = "查看"
            gx_yanzheng_yajin_ll.tag = 1
        }
        // Mode 6201 gives the row tag 0, so a tap opens the child3 payment form.
        if(GX_YanZhengFragmentTag == 6201){
            EventBusUtils.post(5007,mActivity::class.java.simpleName)
            gx_yanzheng_yajin_ll.tag = 0
            gx_yanzheng_yanjin_tv.text = "押金缴纳"
            // Read before the request below, because getAuthentication() adds shareCarId to the
            // body in this mode.
            shareCarId = arguments?.getLong("shareCarId")
        }
        // The loading dialog is shown only when it isn't already up, so a repeated resume doesn't
        // stack dialogs; getAuthentication(t) closes it.
        if(isNetConnectUtil.getConnectedType(context)){
            if(!InitLoginingDlg.isShowing())
                InitLoginingDlg.showLoginingDlg("正在初始化数据，请稍后",false)
            gX_YanZhengfPre.getAuthentication(this)
        }else{
            showToast("网络异常，请稍后重试")
        }
    }

    /**
     * Builds the payment dialog, the popup and the three forms once per view creation, and wires
     * their clickable parts to onClick.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // Must be set before onResume, because every mode branch reads this value.
        GX_YanZhengFragmentTag = arguments?.getInt("GX_YanZhengFragmentTag")
        // Paired with the unregister in onDestroyView. Because the subscriber is sticky, the
        // latest matching sticky event is delivered as soon as registration happens.
        EventBusUtils.register(this)
        gx_yanzheng_jiashirenzheng_ll.setOnClickListener(this)
        gx_yanzheng_shenfenrenzheng_ll.setOnClickListener(this)
        gx_yanzheng_yajin_ll.setOnClickListener(this)
        //支付弹框
        var builder = AlertDialog.Builder(context!!)
        // The confirm button points at onClick here, but showZhifuAlert replaces that listener
        // with its own lambda before the dialog can be used.
        alertDialogView = View.inflate(context,R.layout.during_zhifudialog_view,null)
        alertDialogView.findViewById<TextView>(R.id.queren_tv).setOnClickListener(this)
        alertDialogView.findViewById<TextView>(R.id.fanhui_tv).setOnClickListener(this)
        builder.setView(alertDialogView)
        alertDialog = builder.create()


        //pop弹起框
        renZhengView = View.inflate(context,R.layout.renzheng_pop,null)
        // The close icon lives in the popup frame itself, so it works whichever form is currently
        // shown.
        renZhengView.findViewById<ImageView>(R.id.renzheng_pop_iv_finsh).setOnClickListener(this)
        // Full width and wrap-content height. Being focusable and needing the input method lets
        // the EditTexts inside the forms receive the keyboard, and outside touches dismiss it.
        renZhengPopupWindow = PopupWindow(renZhengView,RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        renZhengPopupWindow.isOutsideTouchable = true
        renZhengPopupWindow.isFocusable = true
        renZhengPopupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

        // The ID form: its two photo panels start picker requests 8000 and 8001, and its button
        // submits the name and ID number.
        renzheng_pop_child2 = View.inflate(context,R.layout.renzheng_pop_child2,null)
        renzheng_pop_child2!!.findViewById<Button>(R.id.renzheng_pop_child2_bt).setOnClickListener(this)
        renzheng_pop_child2!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_zheng_ll).setOnClickListener(this)
        renzheng_pop_child2!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_fan_ll).setOnClickListener(this)


        // The licence form: its two photo panels start picker requests 8002 and 8003, and its
        // button submits the licence number.
        renzheng_pop_child1 = View.inflate(context,R.layout.renzheng_pop_child1,null)
        renzheng_pop_child1!!.findViewById<Button>(R.id.renzheng_pop_child1_lianxi_bt).setOnClickListener(this)
        renzheng_pop_child1!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_jiashizheng_zhu_ll).setOnClickListener(this)
        renzheng_pop_child1!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_jiashizheng_fu_ll).setOnClickListener(this)


        // The deposit form: a close area, an explanation link and four payment-method buttons, two
        // of which only show a toast.
        renzheng_pop_child3 = View.inflate(context,R.layout.renzheng_pop_child3,null)
        renzheng_pop_child3!!.findViewById<LinearLayout>(R.id.renzheng_child3_zhifu_lv).setOnClickListener(this)
        renzheng_pop_child3!!.findViewById<LinearLayout>(R.id.renzheng_yajin_shuoming_ll).setOnClickListener(this)
        renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_weixin_s).setOnClickListener(this)
        renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_zhifubao_s).setOnClickListener(this)
        renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_yinhangka_s).setOnClickListener(this)
        renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_yikatong_s).setOnClickListener(this)

    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__yan_zheng
    }

    /**
     * Returns the companion's shared presenter instead of making a new one, so every instance of
     * this fragment uses the same presenter object.
     */
    override fun createPresenter(): GX_YanZhengfPre {
        return gX_YanZhengfPre
    }

    /**
     * Finds the clicked view by comparing it with views looked up fresh each time through
     * findViewById. The comparisons run in order, and the first match wins.
     */
    override fun onClick(v: View?) {
        // Handling goes on only when isFastClick() returns true; otherwise the click is dropped.
        if (!isFastClick()){
            return
        } else if(v == alertDialogView.findViewById<TextView>(R.id.fanhui_tv)){
            alertDialog.dismiss()
        }else if(v == renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_weixin_s)){
            showZhifuAlert(0,"使用微信支付${carCashPledge}元押金费用")
        } else if(v == renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_zhifubao_s)){
            showZhifuAlert(1,"使用支付宝支付${carCashPledge}元押金费用")
        } else if(v == renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_yinhangka_s)){
            showToast("暂未开通")
        }else if(v == renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_yikatong_s)){
            showToast("暂未开通")
        }

        else if (v == renzheng_pop_child2!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_zheng_ll)){//跳转到选择照片
            // Single-photo picker. The request code tells onActivityResult which ImageView and
            // which File field the picture belongs to.
            SImagePicker
                    .from(this)
                    .maxCount(1)
                    .rowCount(2)
                    .pickMode(1)
                    .forResult(8000)
        }else if (v == renzheng_pop_child2!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_fan_ll)){
            SImagePicker
                    .from(this)
                    .maxCount(1)
                    .rowCount(2)
                    .pickMode(1)
                    .forResult(8001)
        }

        else if (v == renzheng_pop_child1!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_jiashizheng_zhu_ll)){
            SImagePicker
                    .from(this)
                    .maxCount(1)
                    .rowCount(2)
                    .pickMode(1)
                    .forResult(8002)
        }else if (v == renzheng_pop_child1!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_jiashizheng_fu_ll)){
            SImagePicker
                    .from(this)
                    .maxCount(1)
                    .rowCount(2)
                    .pickMode(1)
                    .forResult(8003)
        }else if (v == renZhengView.findViewById<ImageView>(R.id.renzheng_pop_iv_finsh)){//消除pop
            if(renZhengPopupWindow.isShowing)
                renZhengPopupWindow.dismiss()
        }

        else if (v == renzheng_pop_child1!!.findViewById<Button>(R.id.renzheng_pop_child1_lianxi_bt)){//认证驾驶证
            // The text is copied into a field because updateMemberDrivingLicence() reads it later,
            // after the photo upload succeeds.
            renzheng_pop_child1_bianhao_et = renzheng_pop_child1!!.findViewById<EditText>(R.id.renzheng_pop_child1_bianhao_et).text.toString()
            // Both photo files must be set before upload, because
            // updateMemberDrivingLicencePhotographFiles dereferences them with !!.
            if(renzheng_pop_chid1_fu_ivFile == null || renzheng_pop_chid1_zheng_ivFile == null){
               showToast("请先拍照驾驶证")
               return
            }
            if(renzheng_pop_child1_bianhao_et.isNullOrEmpty()){
                showToast("请填写驾驶证编号")
                return
            }
            // The photo upload is the first of two chained requests; the loading dialog stays open
            // until updateMemberDrivingLicence(t) finishes.
            if(isNetConnectUtil.getConnectedType(context)){
                if(!InitLoginingDlg.isShowing())
                    InitLoginingDlg.showLoginingDlg("正在上传信息，请稍后",false)
                gX_YanZhengfPre.updateMemberDrivingLicencePhotograph(this)
            }else{
                showToast("网络异常，请稍后重试")
            }

        }else if (v == renzheng_pop_child3!!.findViewById<LinearLayout>(R.id.renzheng_child3_zhifu_lv)){//关闭支付pop
            if(renZhengPopupWindow.isShowing)
                renZhengPopupWindow.dismiss()
        }else if (v == renzheng_pop_child2?.findViewById<Button>(R.id.renzheng_pop_child2_bt)){//认证身份信息
            // Name and ID number are saved for updateMemberCertification(), which runs only after
            // the photos upload successfully.
            renzheng_pop_child2_xingming_et = renzheng_pop_child2!!.findViewById<EditText>(R.id.renzheng_pop_child2_xingming_et).text.toString()
            renzheng_pop_child2_shengfen_et = renzheng_pop_child2!!.findViewById<EditText>(R.id.renzheng_pop_child2_shengfen_et).text.toString()
            // Guards the !! dereferences in updateMemberCertificationPhotographFiles.
            if(renzhen_paizhao_zheng_ivFile == null || renzhen_paizhao_fan_ivFile == null){
                showToast("请先拍照身份证正反面")
                return
            }
            // Both text fields must be non-empty. Any non-empty text passes, because the format
            // isn't checked here.
            if(renzheng_pop_child2_xingming_et.isNullOrEmpty() || renzheng_pop_child2_shengfen_et.isNullOrEmpty()){
                showToast("请登记身份证信息")
                return
            }
            if(isNetConnectUtil.getConnectedType(context)){
                if(!InitLoginingDlg.isShowing())
                    InitLoginingDlg.showLoginingDlg("正在上传信息，请稍后",false)
                // The first of two chained calls: a successful photo reply triggers
                // updateMemberCertification.
                gX_YanZhengfPre.updateMemberCertificationPhotograph(this)
            }else{
                showToast("网络异常，请稍后重试")
            }

        }else if (v == getView()!!.findViewById<LinearLayout>(R.id.gx_yanzheng_shenfenrenzheng_ll)){
            renZhengView.findViewById<TextView>(R.id.renzheng_leixing_tv).text = "实名认证"
            renZhengView.findViewById<TextView>(R.id.renzheng_tishi_tv).text = "您的信息仅用于平台审核，绝不外泄。"
            // The frame is emptied before the form is added, because Android's addView throws when
            // a child already has a parent, and the same form may be shown again.
            renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).removeAllViews()
            renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).addView(renzheng_pop_child2)
            // Dismissing and then showing again makes the popup reappear anchored at the bottom
            // with its new content.
            if(renZhengPopupWindow.isShowing)
                renZhengPopupWindow.dismiss()
            if(!renZhengPopupWindow.isShowing)
                renZhengPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }else if (v == getView()!!.findViewById<LinearLayout>(R.id.gx_yanzheng_jiashirenzheng_ll)){
            renZhengView.findViewById<TextView>(R.id.renzheng_leixing_tv).text = "驾驶证认证"
            renZhengView.findViewById<TextView>(R.id.renzheng_tishi_tv).text = "您的信息仅用于平台审核，绝不外泄。"
            renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).removeAllViews()
            renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).addView(renzheng_pop_child1)
            if(renZhengPopupWindow.isShowing)
                renZhengPopupWindow.dismiss()
            if(!renZhengPopupWindow.isShowing)
                renZhengPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }else if (v == renzheng_pop_child3!!.findViewById<LinearLayout>(R.id.renzheng_yajin_shuoming_ll)){
            // Opens YoHuZhiNanFragment with YoHuZhiNanFragmentTag 15, replacing its arguments on
            // the shared instance each time.
            EventBusUtils.post(5029,mActivity::class.java.simpleName)
            var insctence = YoHuZhiNanFragment.insctence
            var bundle = Bundle()
            bundle.putInt("YoHuZhiNanFragmentTag",15)
            insctence.arguments = bundle
            uploadFragmentView(R.id. gongxiang_a_fragment, insctence, true )
            if(renZhengPopupWindow.isShowing)
                renZhengPopupWindow.dismiss()
        }else if (v == getView()!!.findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll)){
            // The row tag was set in onResume. Tag 0 opens the payment form, and tag 1 navigates
            // instead; a view with no tag matches neither branch.
            if(getView()!!.findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).tag == 0){
                renZhengView.findViewById<TextView>(R.id.renzheng_leixing_tv).text = "押金"
                renZhengView.findViewById<TextView>(R.id.renzheng_tishi_tv).text = "无其他欠款和违约行为后15个工作日后即可申请退还押金"
                renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).removeAllViews()
                renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).addView(renzheng_pop_child3)
                if(renZhengPopupWindow.isShowing)
                    renZhengPopupWindow.dismiss()
                if(!renZhengPopupWindow.isShowing)
                    renZhengPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
            // This runs after the tag-0 branch, not in place of it, but at most one of the two
            // tags can match.
            if(getView()!!.findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).tag == 1){
                uploadFragmentView(R.id. gongxiang_a_fragment, Gx_ShouKuan_Fragment.insctence, true )
            }
        }

    }

    /**
     * Receives the Alipay result, which the payment thread sends here because the SDK call blocks
     * and must run off the UI thread. Messages are handled on the looper the Handler was built on.
     */
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // SDK_PAY_FLAG is declared below, but it is read only when a message arrives, so the
            // order of declaration doesn't matter.
            if ( msg.what == SDK_PAY_FLAG ){
                var result : JSONObject = msg.obj as JSONObject
                if(result.getString("resultStatus") == "9000"){//支付成功直接关闭
                    dismisDialog()
                }else{
                    showToast(result.getString("memo").toString())
                }
            }
        }
    }

    /**
     * Handles the picker result for requests 8000 to 8003. It sets one File field and loads a
     * preview into the matching ImageView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker can return null data, so nothing changes and the previous photo, if
        // any, stays selected.
        if (data == null) return
        if( resultCode == RESULT_OK){
            try {
                // Only the first path is used because the picker was limited to one photo. A
                // missing list throws, and the empty catch below ends the handling silently.
                val pathLis = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION")!!//Result 结果 路径
                when(requestCode){
                    8000 ->{//身份证正面
                        // The preview load is posted to the view's queue, so the ImageView's width
                        // and height are read when the posted task runs.
                        view?.post {
                            GlideUtils.uplodeLocalImage1(BaseApplication.context,File( pathLis[0])
                                    , renzheng_pop_child2!!.findViewById<ImageView>(R.id.renzhen_paizhao_zheng_iv)
                                    , renzheng_pop_child2!!.findViewById<ImageView>(R.id.renzhen_paizhao_zheng_iv).width
                                    , renzheng_pop_child2!!.findViewById<ImageView>(R.id.renzhen_paizhao_zheng_iv).height)
                        }
                        // The upload sends the file at the path returned by
                        // BitmapUtil.compressImage, not the picked original; the preview still
                        // shows the original.
                        renzhen_paizhao_zheng_ivFile = File(BitmapUtil.compressImage( pathLis[0]))
                    }
                    8001 ->{//身份证反面
                        view?.post {
                            GlideUtils.uplodeLocalImage1(BaseApplication.context,File( pathLis[0])
                                    , renzheng_pop_child2!!.findViewById<ImageView>(R.id.renzhen_paizhao_fan_iv)
                                    , renzheng_pop_child2!!.findViewById<ImageView>(R.id.renzhen_paizhao_fan_iv).width
                                    , renzheng_pop_child2!!.findViewById<ImageView>(R.id.renzhen_paizhao_fan_iv).height)
                        }
                        renzhen_paizhao_fan_ivFile = File(BitmapUtil.compressImage( pathLis[0]))
                    }
                    8002 ->{//驾驶证正面
                        view?.post {
                            GlideUtils.uplodeLocalImage1(BaseApplication.context,File( pathLis[0])
                                    , renzheng_pop_child1!!.findViewById<ImageView>(R.id.renzheng_pop_chid1_zheng_iv)
                                    , renzheng_pop_child1!!.findViewById<ImageView>(R.id.renzheng_pop_chid1_zheng_iv).width
                                    , renzheng_pop_child1!!.findViewById<ImageView>(R.id.renzheng_pop_chid1_zheng_iv).height)
                        }
                        renzheng_pop_chid1_zheng_ivFile = File(BitmapUtil.compressImage( pathLis[0]))
                    }
                    8003 ->{//驾驶证反面
                        view?.post {
                            GlideUtils.uplodeLocalImage1(BaseApplication.context,File( pathLis[0])
                                    , renzheng_pop_child1!!.findViewById<ImageView>(R.id.renzheng_pop_chid1_fu_iv)
                                    , renzheng_pop_child1!!.findViewById<ImageView>(R.id.renzheng_pop_chid1_fu_iv).width
                                    , renzheng_pop_child1!!.findViewById<ImageView>(R.id.renzheng_pop_chid1_fu_iv).height)
                        }
                        renzheng_pop_chid1_fu_ivFile = File(BitmapUtil.compressImage( pathLis[0]))
                    }

                }
            }catch (exception : Exception){
            }
        }
    }

    /**
     * Each stays null until the matching picker request returns. The submit buttons in onClick
     * check for null, so the upload file lists never meet a null.
     */
    private var renzhen_paizhao_zheng_ivFile : File ?= null//压缩后的照片文件
    private var renzhen_paizhao_fan_ivFile : File ?= null
    private var renzheng_pop_chid1_zheng_ivFile : File ?= null
    private var renzheng_pop_chid1_fu_ivFile : File ?= null

    /**
     * Parameters for the status request. shareCarId is added only in mode 6201, so mode 6200 asks
     * for member-level status only.
     */
    override fun getAuthentication(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("source","1")
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        if(GX_YanZhengFragmentTag == 6201)
            jsonObject.put("shareCarId",shareCarId)
        return jsonObject
    }

    /**
     * Renders the status reply. Each row maps "0" to red and clickable, "1" to done and not
     * clickable, "2" to pending and not clickable, and "3" to clickable. Any other value,
     * including null, leaves the row untouched.
     */
    override fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if(t.code == 200){
            // A short path out of mode 6200: with all three checks "1", the screen is replaced by
            // the success fragment, and the early return skips the toast.
            if(GX_YanZhengFragmentTag == 6200 && t.data?.cardAuthentication   == "1" && t.data?.driversAuthentication == "1" && t.data?.authentication == "1"){
                var insctence =  GX_YanZheng_ok_Fragment.insctence
                var bundle = Bundle()
                bundle.putString("maintainAuthentication",t.data?.maintainAuthentication)
                insctence.setArguments(bundle)
                uploadFragmentView(R.id.gongxiang_a_fragment,insctence,false)
                return
            }else{
                // The base layout becomes visible only after a successful reply, so after a failed
                // load it keeps whatever visibility the layout gives it.
                gx_yanzheng_f_base_ll.visibility = View.VISIBLE
                // Without braces, the if covers only the when that follows: mode 6200 reads
                // cardAuthentication for the deposit row.
                if(GX_YanZhengFragmentTag == 6200)
                when(t.data?.cardAuthentication){//押金
                    "0" ->{
                        gx_yanzheng_yajin_ll.isClickable = true
                        yajin_tv.setTextColor(UiUtils.getColor(R.color.color_EA4235))
                        yajin_tv.text = "未通过"}
                    "1" ->{
                        gx_yanzheng_yajin_ll.isClickable = false
                        yajin_tv.setTextColor(UiUtils.getColor(R.color.colorTheme))
                        yajin_tv.text = "已通过"}
                    "2" ->{
                        gx_yanzheng_yajin_ll.isClickable = false
                        yajin_tv.setTextColor(UiUtils.getColor(R.color.color_d693c))
                        yajin_tv.text = "审核中"}
                    "3" -> {
                        gx_yanzheng_yajin_ll.isClickable = true
                        yajin_tv.setTextColor(UiUtils.getColor(R.color.color_d693c))
                        yajin_tv.text = "去认证"
                    }
                }
                // Mode 6201 reads cashPledgeAuthentication instead, and its statuses run from "0"
                // to "2"; the licence and ID rows below are painted in both modes.
                if(GX_YanZhengFragmentTag == 6201)
                    when(t.data?.cashPledgeAuthentication){//押金
                        "0" ->{
                            gx_yanzheng_yajin_ll.isClickable = true
                            yajin_tv.setTextColor(UiUtils.getColor(R.color.color_d693c))
                            yajin_tv.text = "未缴纳"

                            // Only the unpaid status sets the amount, so the payment prompt and
                            // form show the server's figure; for example, "200" shows as ￥200.
                            carCashPledge = t.data?.carCashPledge
                            renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_yajin_tv).text = "￥" +carCashPledge
                        }
                        "1" ->{
                            gx_yanzheng_yajin_ll.isClickable = false
                            yajin_tv.setTextColor(UiUtils.getColor(R.color.colorTheme))
                            yajin_tv.text = "已缴纳"
                        }
                        "2" ->{
                            gx_yanzheng_yajin_ll.isClickable = false
                            yajin_tv.setTextColor(UiUtils.getColor(R.color.colorTheme))
                            yajin_tv.text = "已免押金"
                        }
                    }
                // The licence and ID rows are painted in both modes.
                when(t.data?.driversAuthentication){//驾驶证
                    "0" ->{
                        gx_yanzheng_jiashirenzheng_ll.isClickable = true
                        jiashizheng_tv.setTextColor(UiUtils.getColor(R.color.color_EA4235))
                        jiashizheng_tv.text = "未通过"}
                    "1" ->{
                        gx_yanzheng_jiashirenzheng_ll.isClickable = false
                        jiashizheng_tv.setTextColor(UiUtils.getColor(R.color.colorTheme))
                        jiashizheng_tv.text = "已认证"
                    }
                    "2" ->{
                        gx_yanzheng_jiashirenzheng_ll.isClickable = false
                        jiashizheng_tv.setTextColor(UiUtils.getColor(R.color.color_d693c))
                        jiashizheng_tv.text = "审核中"}
                    "3" ->{
                        gx_yanzheng_jiashirenzheng_ll.isClickable = true
                        jiashizheng_tv.setTextColor(UiUtils.getColor(R.color.color_d693c))
                        jiashizheng_tv.text = "未认证"
                    }
                }
                when(t.data?.authentication){//实名认证
                    "0" ->{
                        gx_yanzheng_shenfenrenzheng_ll.isClickable = true
                        shenfenrenzheng_tv.setTextColor(UiUtils.getColor(R.color.color_EA4235))
                        shenfenrenzheng_tv.text = "未通过"}
                    "1" ->{
                        gx_yanzheng_shenfenrenzheng_ll.isClickable = false
                        shenfenrenzheng_tv.setTextColor(UiUtils.getColor(R.color.colorTheme))
                        shenfenrenzheng_tv.text = "已认证"}
                    "2" ->{
                        gx_yanzheng_shenfenrenzheng_ll.isClickable = false
                        shenfenrenzheng_tv.setTextColor(UiUtils.getColor(R.color.color_d693c))
                        shenfenrenzheng_tv.text = "审核中"
                    }
                    "3" ->{
                        gx_yanzheng_shenfenrenzheng_ll.isClickable = true
                        shenfenrenzheng_tv.setTextColor(UiUtils.getColor(R.color.color_d693c))
                        shenfenrenzheng_tv.text = "未认证"
                    }
                }
            }
        }
        // Reached on every reply except the mode-6200 success redirect, including non-200 codes,
        // which get no other handling here.
        showToast(t.msg)
    }

    /**
     * Closes the popup and the confirmation dialog after a payment completes; the dialog's dismiss
     * is safe to call even when it isn't showing.
     */
    private fun dismisDialog(){
        if(renZhengPopupWindow.isShowing)//关闭支付弹框
            renZhengPopupWindow.dismiss()
        alertDialog.dismiss()//对话框
    }

    /**
     * Listens for WeChat payment results. MAIN_ORDERED queues delivery on the main thread, and the
     * sticky flag lets a result posted before registration still arrive.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    fun yanzhengEvent (xingchengEvent : MessageEvent<EventBusUEnt<Int>>){//0 支付完成，-2 取消支付
        // Other what values are ignored, and any what1 other than 0 or -2 is ignored too.
        when (xingchengEvent.msg?.what) {
            "XingChengZhFragmentTag" ->  {
                val what1 = xingchengEvent.msg?.what1
                if(what1 == 0)
                    dismisDialog()
                else if(what1 == -2){
                    showToast("取消支付")
                }
            }
        }
    }

    /**
     * Unregistering here matches the register in initMyView, which runs once for each view
     * creation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    /**
     * Each call sets the message, shows the dialog and replaces the confirm listener with one that
     * captures this call's zhifuTag. A later call therefore replaces the payment method used by an
     * earlier one.
     */
    private fun showZhifuAlert(zhifuTag : Int ,string : String ){//0 微信 1 支付宝
        alertDialogView.findViewById<TextView>(R.id.duirzhifudailog_zhifu_tv).text = string
        alertDialog.show()

        // Inside this lambda, this still refers to the fragment, because a Kotlin SAM lambda has
        // no receiver of its own, so the presenter gets the view.
        alertDialogView.findViewById<TextView>(R.id.queren_tv)?.setOnClickListener {
            if(!isNetConnectUtil.getConnectedType(context)){
                showToast("网络异常,无法完成支付,请稍后重试")
                return@setOnClickListener
            }
            if(!InitLoginingDlg.isShowing())
                InitLoginingDlg.showLoginingDlg("正在加载安全支付环境",false)
            alertDialog.dismiss()
            // Tag 0 asks the server for WeChat pay parameters and tag 1 for an Alipay order
            // string; replies go to wChatpaySign(t) and paySign(t).
            when(zhifuTag){
                0 ->{
                    gX_YanZhengfPre.wChatpaySign(this)
                }

                1->{
                    gX_YanZhengfPre.paySign(this)
                }
                3 ->{
                    if(InitLoginingDlg.isShowing())
                        InitLoginingDlg.closeLoginingDlg()
                    if(alertDialog.isShowing){
                        alertDialog.dismiss()//关闭对话框
                        showToast("暂未开通")
                    }
                }
                4 ->{
                    if(InitLoginingDlg.isShowing())
                        InitLoginingDlg.closeLoginingDlg()
                    if(alertDialog.isShowing) {
                        alertDialog.dismiss()
                        showToast("暂未开通")
                    }
                }
            }
        }
    }

    /**
     * Alipay sign parameters, including shareCarId, which is filled in only in mode 6201.
     */
    override fun paySign(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("source","1")
        jsonObject.put("shareCarId",shareCarId)
        return jsonObject
    }

    /**
     * On a 200 reply, t.data is passed as the Alipay order string. PayTask.payV2 blocks until the
     * user finishes, so it runs on a new thread and sends its result map, wrapped as a JSONObject,
     * back through the handler.
     */
    override fun paySign(t: HttpInEnty<String>) {
        if(InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        if(t.code == 200){
            // PayTask takes the host activity, which the Alipay SDK uses to show its payment
            // screens.
            val runnable = Runnable {
                val alipay = PayTask(mActivity)
                var result = alipay.payV2(t.data, true)
                var msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = JSONObject(result)
                handler.sendMessage(msg)
            }
            Thread(runnable).start()
        }else{
            showToast(t.msg)
        }
    }

    /**
     * Value used to tag Alipay result messages, so handleMessage can recognise them.
     */
    private val SDK_PAY_FLAG = 0

    /**
     * WeChat sign parameters, the same fields as the Alipay request.
     */
    override fun wChatpaySign(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("source","1")
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("shareCarId",shareCarId)
        return jsonObject
    }

    /**
     * Launches WeChat payment from the server's prepay data. The outcome comes back as a
     * "XingChengZhFragmentTag" event to yanzhengEvent, not as a return value.
     */
    override fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>) {
        if( InitLoginingDlg.isShowing() )
            InitLoginingDlg.closeLoginingDlg()
        if(t.code != 200){
            showToast(t.msg)
        }else{
            showToast(t.msg)
            // A missing appId throws an NPE here. The stored value is kept on BaseApplication,
            // which makes it reachable after this fragment is gone.
            BaseApplication.appId = t.data?.appId!!

            val api: IWXAPI = WXAPIFactory.createWXAPI(context, null)
            api.registerApp(t.data?.appId)

            // Below this SDK level no request is sent and no message is shown, and the loading
            // dialog was already closed above.
            if( api.wxAppSupportAPI >= 620823808){//判断微信版本是否支持支付功能
                var payParams : PayReq = PayReq()
                payParams.appId = t.data?.appId
                payParams.partnerId = t.data?.mch_id
                payParams.prepayId = t.data?.prepay_id
                payParams.packageValue = "Sign=WXPay"//固定值
                payParams.nonceStr = t.data?.nonceStr
                payParams.timeStamp = t.data?.timeStamp
                payParams.sign = t.data?.paySign
                api.sendReq(payParams)
            }
        }
    }

    /**
     * Parameters for the licence photo upload; the files and their field names come from the two
     * methods below.
     */
    override fun updateMemberDrivingLicencePhotograph(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("source","1")
        return jsonObject
    }

    /**
     * Field names pair by position with the files from updateMemberDrivingLicencePhotographFiles:
     * front first, then back. Keep both lists in the same order.
     */
    override fun updateMemberDrivingLicencePhotographFileNames(): MutableList<String> {
        var list : MutableList<String> = mutableListOf()
        list.add("driversLicenseFrontUrl")
        list.add("driversLicenseContraryUrl")
        return list
    }

    /**
     * The order must match the names list, front first and back second. The onClick check makes
     * sure both fields are set before this runs.
     */
    override fun updateMemberDrivingLicencePhotographFiles(): MutableList<File> {
        var list : MutableList<File> = mutableListOf()
        list.add(renzheng_pop_chid1_zheng_ivFile!!)
        list.add(renzheng_pop_chid1_fu_ivFile!!)
        return list

    }

    /**
     * On success, the loading dialog stays open while the licence number request is chained; only
     * failure closes it here.
     */
    override fun updateMemberDrivingLicencePhotograph(t: HttpInEnty<Data>) {
        if(t.code == 200){
            gX_YanZhengfPre.updateMemberDrivingLicence(this)
        }else{
            if(InitLoginingDlg.isShowing())
                InitLoginingDlg.closeLoginingDlg()
            showToast(t.msg)
        }
    }

    /**
     * Sends the licence number captured when the submit button was tapped.
     */
    override fun updateMemberDrivingLicence(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("source","1")
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("driversLicense",renzheng_pop_child1_bianhao_et)
        return jsonObject
    }

    /**
     * On success, the status is fetched again so the row reflects review, and the popup is closed.
     * The refresh reply then closes the loading dialog again and shows its message.
     */
    override fun updateMemberDrivingLicence(t: HttpInEnty<GongXiangBaseEnt>) {
        if(t.code == 200){
            // The refresh is sent before the dialog closes, and its reply comes back through
            // getAuthentication(t).
            gX_YanZhengfPre.getAuthentication(this)
            if( InitLoginingDlg.isShowing() )
                InitLoginingDlg.closeLoginingDlg()
            if( renZhengPopupWindow.isShowing )
                renZhengPopupWindow.dismiss()
        }else{
            if( InitLoginingDlg.isShowing() )
                InitLoginingDlg.closeLoginingDlg()
            showToast(t.msg)
        }
    }

    /**
     * Parameters for the ID photo upload; the files and names come from the methods that follow.
     */
    override fun updateMemberCertificationPhotograph(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("source","1")
        return jsonObject
    }

    /**
     * Pairs by position with updateMemberCertificationPhotographFiles: front, then back.
     */
    override fun updateMemberCertificationPhotographFileNames(): MutableList<String> {
        var list : MutableList<String> = mutableListOf()
        list.add("iDcardFrontUrl")
        list.add("iDcardContraryUrl")
        return list
    }

    /**
     * The order must match the names list, front first and back second; both fields were
     * null-checked in onClick.
     */
    override fun updateMemberCertificationPhotographFiles(): MutableList<File> {
        var list : MutableList<File> = mutableListOf()
        list.add(renzhen_paizhao_zheng_ivFile!!)
        list.add(renzhen_paizhao_fan_ivFile!!)
        return list
    }

    /**
     * Success chains the name and ID number request, keeping the loading dialog open; failure
     * closes it and shows the message.
     */
    override fun updateMemberCertificationPhotograph(t: HttpInEnty<Data>) {
        if(t.code == 200){
            gX_YanZhengfPre.updateMemberCertification(this)
        }else{
            if(InitLoginingDlg.isShowing())
                InitLoginingDlg.closeLoginingDlg()
            showToast(t.msg)
        }
    }

    /**
     * Sends the name and ID number saved when the submit button was tapped.
     */
    override fun updateMemberCertification(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("source","1")
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("userName",renzheng_pop_child2_xingming_et)
        jsonObject.put("iDcard",renzheng_pop_child2_shengfen_et)
        return jsonObject
    }

    /**
     * Refreshes the status and closes the popup on success, the same way as the licence flow.
     */
    override fun updateMemberCertification(t: HttpInEnty<GongXiangBaseEnt>) {
        if(t.code == 200){
                gX_YanZhengfPre.getAuthentication(this)//刷新
            if(InitLoginingDlg.isShowing())
                InitLoginingDlg.closeLoginingDlg()
            if(renZhengPopupWindow.isShowing)
                renZhengPopupWindow.dismiss()
        }else{
            if(InitLoginingDlg.isShowing())
                InitLoginingDlg.closeLoginingDlg()
            showToast(t.msg)
        }
    }

    /**
     * Sends -1 for both couponId and orderNum.
     */
    override fun updateMemberIntegration(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("source","1")
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("couponId",-1)
        jsonObject.put("orderNum",-1)
        return jsonObject
    }

    /**
     * On success, the payment dialogs close and the toast shows the needIntegral count from the
     * reply.
     */
    override fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
        if( InitLoginingDlg.isShowing() )
            InitLoginingDlg.closeLoginingDlg()
        if(t.code != 200){
            showToast(t.msg)
        }else{
            dismisDialog()
            showToast("支付成功，使用${t.data?.needIntegral}个积分")
        }
    }

    /**
     * Deposit-payment lookup parameters, keyed by member and shareCarId.
     */
    override fun findMemberCashPledgePay(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("source","1")
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("shareCarId",shareCarId)
        return jsonObject
    }

    /**
     * On success, the payment popup and dialog close; otherwise the server message is shown.
     */
    override fun findMemberCashPledgePay(t: HttpInEnty<GongXiangBaseEnt>) {
        if( InitLoginingDlg.isShowing() )
            InitLoginingDlg.closeLoginingDlg()
        if(t.code == 200){
            dismisDialog()
        }else{
            showToast(t.msg)
        }
    }


}
