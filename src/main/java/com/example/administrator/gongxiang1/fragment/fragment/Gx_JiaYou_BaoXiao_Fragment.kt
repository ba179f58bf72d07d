/*
 * Collects a refuel or charging reimbursement and submits it: a trip, an amount, an optional note
 * and one route-sheet photo. The trip comes back as event 7003. The photo comes back from
 * SImagePicker under request code 107 and is compressed into `file`; both are redrawn whenever the
 * view is rebuilt. Submit checks the trip, amount, photo and network, in that order. The presenter
 * then pulls the JSON from saveCarRefuelRecord() and the image from saveCarRefuelRecordFile(). On
 * success the form is cleared and the page goes back.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderEnt
import com.example.administrator.gongxiang1.fragment.presenter.Gx_JiaYou_BaoXiao_fPre
import com.example.administrator.gongxiang1.utils.BitmapUtil
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUEnt
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.MessageEvent
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.mv.SImagePicker
import kotlinx.android.synthetic.main.fragment_gx__jia_you__bao_xiao_.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File

/**
 * 加油/充电报销：选行程（Gx_BaoXiao_XingCheng_Fragment 以粘性事件 7003 送回）、金额、备注、路单照片
 */
class Gx_JiaYou_BaoXiao_Fragment : BaseFragment<Gx_JiaYou_BaoXiao_fCon.IView, Gx_JiaYou_BaoXiao_fPre>(), Gx_JiaYou_BaoXiao_fCon.IView {

    companion object {
        /**
         * Shared single instance and shared presenter. Because the instance is reused, the trip
         * and photo fields outlive each view.
         */
        var insctence = Gx_JiaYou_BaoXiao_Fragment()
        var gx_JiaYou_BaoXiao_fPre = Gx_JiaYou_BaoXiao_fPre()
    }

    /**
     * Selected trip: null until a 7003 event arrives, and reset to null after a successful
     * submission.
     */
    private var shareCarOrderEnt: ShareCarOrderEnt? = null
    /**
     * Compressed route-sheet photo. Both the submit check and saveCarRefuelRecordFile depend on it
     * being non-null.
     */
    private var file: File? = null

    override fun createPresenter(): Gx_JiaYou_BaoXiao_fPre {
        return gx_JiaYou_BaoXiao_fPre
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__jia_you__bao_xiao_
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // 与 onDestroyView 的注销成对
        EventBusUtils.register(this)
        gx_jiayou_baoxiao_xingcheng_tv.setOnClickListener(this)
        gx_jiayou_baoxiao_tupian_iv.setOnClickListener(this)
        gx_jiayou_baoxiao_btn.setOnClickListener(this)
        // The widgets are new but the fields are not, so a trip or photo chosen before the view
        // was rebuilt is shown again.
        showXingCheng()
        if (file != null) showTuPian()
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Posts 5019 with the host activity's class name on each resume.
        EventBusUtils.post(5019, mActivity.javaClass.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    /**
     * Because the subscription is sticky, a 7003 event posted as sticky before registration still
     * reaches this method once initMyView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun xingChengEvent(event: MessageEvent<EventBusUEnt<Any>>) {
        if (event.msg.what == "Gx_JiaYou_BaoXiao_Fragment" && event.msg.what1 == 7003) {
            // The data of a 7003 event must be a ShareCarOrderEnt; otherwise the cast throws.
            shareCarOrderEnt = event.msg.data as ShareCarOrderEnt
            showXingCheng()
        }
    }

    private fun showXingCheng() {
        val ent = shareCarOrderEnt
        // A missing vehicle number or date prints as "null" through string concatenation.
        gx_jiayou_baoxiao_xingcheng_tv.text = if (ent == null) "请选择行程" else
            ent.shareCar?.vehicleNo + "  " + ent.shareCarOrder?.createDate
    }

    private fun showTuPian() {
        // Posted so the image view has been laid out first. Before layout its width and height are
        // still 0, and those sizes would be passed to the loader.
        gx_jiayou_baoxiao_tupian_iv.post {
            GlideUtils.uplodeLocalImage1(BaseApplication.context, file!!, gx_jiayou_baoxiao_tupian_iv,
                    gx_jiayou_baoxiao_tupian_iv.width, gx_jiayou_baoxiao_tupian_iv.height)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 107 matches the forResult code in onClick. Cancelled picks and other requests are
        // ignored.
        if (requestCode != 107 || resultCode != Activity.RESULT_OK) return
        val paths = data?.getStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION)
        if (paths.isNullOrEmpty()) return
        // Only the first selected path is used. The file is whatever path BitmapUtil.compressImage
        // returns.
        file = File(BitmapUtil.compressImage(paths[0]))
        showTuPian()
    }

    override fun onClick(v: View?) {
        if (!isFastClick()) return
        when (v) {
            gx_jiayou_baoxiao_xingcheng_tv -> uploadFragmentView(R.id.gongxiang_a_fragment, Gx_BaoXiao_XingCheng_Fragment.insctence, true)
            // maxCount(1) limits the pick to a single image, which is delivered to
            // onActivityResult under code 107.
            gx_jiayou_baoxiao_tupian_iv -> SImagePicker.from(this).maxCount(1).rowCount(4).pickMode(0).forResult(107)
            gx_jiayou_baoxiao_btn -> {
                if (shareCarOrderEnt == null) {
                    showToast("请选择需要加油/充电报销的行程")
                    return
                }
                // Only emptiness is checked; the amount text is sent as typed.
                if (gx_jiayou_baoxiao_jine_et.text.toString().isEmpty()) {
                    showToast("请输入报销金额")
                    return
                }
                if (file == null) {
                    showToast("请添加路单照片")
                    return
                }
                if (!isNetConnectUtil.getConnectedType(context)) {
                    showToast("网络异常,请稍后重试")
                    return
                }
                // The dialog is closed either by the reply or by onFiled.
                if (!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg("正在提交报销，请稍后", false)
                gx_JiaYou_BaoXiao_fPre.saveCarRefuelRecord(this)
            }
        }
    }

    override fun saveCarRefuelRecord(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("shareCarOrderId", shareCarOrderEnt?.shareCarOrder?.id)
        json.put("amount", gx_jiayou_baoxiao_jine_et.text.toString())
        json.put("explanation", gx_jiayou_baoxiao_beizhu_et.text.toString())
        json.put("source", "1")
        return json
    }

    override fun saveCarRefuelRecordFile(): File {
        // Precondition: file is non-null. The submit check in onClick makes sure of this before
        // the request starts.
        return file!!
    }

    override fun saveCarRefuelRecord(t: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            // 提交成功后清空本页，回到帮助中心
            showToast(t.msg)
            // The shared instance keeps these fields, so without clearing them the next visit
            // would show the old trip, photo and text.
            shareCarOrderEnt = null
            file = null
            gx_jiayou_baoxiao_jine_et.setText("")
            gx_jiayou_baoxiao_beizhu_et.setText("")
            mActivity.onBackPressed()
            return
        } else if (t.code == 2001 || t.code == 2000) {
            // Codes 2000 and 2001 wipe stored preferences and send the user to LogInActivity.
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
            return
        }
        showToast(t.msg)
    }

    override fun onFiled(message: String) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(message)
        } catch (e: Exception) {
        }
    }
}
