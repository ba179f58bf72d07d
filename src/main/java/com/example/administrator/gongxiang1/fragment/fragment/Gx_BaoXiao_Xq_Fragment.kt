/*
 * Shows one refuel record: plate number, note, amount and picture. initMyView reads
 * carRefuelRecordId from the arguments, and each onResume shows a loading dialog and asks the
 * shared presenter to run findCarRefuelRecord. findCarRefuelRecord() builds the request from that
 * id. The reply lands in findCarRefuelRecord(t), which fills the views, or in onFiled on failure.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_BaoXiao_Xq_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.presenter.Gx_BaoXiao_Xq_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

class Gx_BaoXiao_Xq_Fragment : BaseFragment<Gx_BaoXiao_Xq_fCon.IView, Gx_BaoXiao_Xq_fPre>(),Gx_BaoXiao_Xq_fCon.IView{


    override fun onClick(v: View?) {

    }

    /**
     * As on the list screen, all instances share one presenter object held in the companion.
     */
    companion object {
        var insctence = Gx_BaoXiao_Xq_Fragment()
        var gx_BaoXiao_Xq_fPre = Gx_BaoXiao_Xq_fPre()
    }
    /**
     * Starts at -1. After initMyView it is null if there are no arguments, and 0 if the key is
     * missing, since Bundle.getLong defaults to 0.
     */
    private var carRefuelRecordId : Long? = -1

    override fun createPresenter(): Gx_BaoXiao_Xq_fPre {
        return gx_BaoXiao_Xq_fPre
    }
    override fun initView(): Int {
        return R.layout.fragment_gx__bao_xiao__xq_
    }
    override fun initData() {

    }
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        carRefuelRecordId = arguments?.getLong("carRefuelRecordId")
    }

    /**
     * Sends only the record id taken from the arguments.
     */
    override fun findCarRefuelRecord(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("carRefuelRecordId", carRefuelRecordId)
        return jsonObject
    }

    override fun findCarRefuelRecord(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        // Closes the dialog whether or not it is showing, before looking at the code.
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200){
           this.getView()!!.findViewById<TextView>(R.id.gx_jiayou_baoxiao_xq_chepaihao_tv).text = t.data?.shareCar?.vehicleNo
            var beizhu_text = t.data?.carRefuelRecord?.explanation
            // A null or empty explanation is replaced with a fixed placeholder text.
            if (beizhu_text == null || beizhu_text.isEmpty()){
                beizhu_text = "无备注"
            }
            this.getView()!!.findViewById<TextView>(R.id.gx_baoxiao_xq_beizhu_tv).text = beizhu_text
            this.getView()!!.findViewById<TextView>(R.id.gx_jiayou_baoxiao_xq_jine_tv).text = t.data?.carRefuelRecord?.amount
            // Loading is deferred through post so the ImageView has been laid out and its width
            // and height are its measured size when passed to the loader.
            this.getView()!!.findViewById<ImageView>(R.id.gx_jiayou_baoxiao_xq_tupian_iv).post(object :Runnable{
                override fun run() {
                    GlideUtils.uplodeImage1(BaseApplication.context, t.data?.carRefuelRecord?.pictureUrl1, this@Gx_BaoXiao_Xq_Fragment.getView()!!.findViewById<ImageView>(R.id.gx_jiayou_baoxiao_xq_tupian_iv), this@Gx_BaoXiao_Xq_Fragment.getView()!!.findViewById<ImageView>(R.id.gx_jiayou_baoxiao_xq_tupian_iv).width, this@Gx_BaoXiao_Xq_Fragment.getView()!!.findViewById<ImageView>(R.id.gx_jiayou_baoxiao_xq_tupian_iv).height,R.mipmap.alone_on)
                }
            })
        }else if (t.code == 2001|| t.code == 2000){
            // Codes 2000 and 2001 clear stored preferences and open LogInActivity without a toast.
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java,true,null)
            return
        }
        // Runs for 200 and any other code, so the message also follows a successful load.
        showToast(t.msg)
    }

    override fun onFiled(string: String) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(string)
        }catch (e : Exception){
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends code 5023 with the host activity's simple class name.
        EventBusUtils.post(5023,mActivity::class.java.simpleName)
        if(!isNetConnectUtil.getConnectedType(context)){
            showToast("网络异常,请稍后重试")
        }else{
            if(!InitLoginingDlg.isShowing){
                InitLoginingDlg.showLoginingDlg("正在加载数据",false)
            }
            // The record is fetched again on every resume, not only the first time.
            gx_BaoXiao_Xq_fPre.findCarRefuelRecord(this)
        }

    }

    }
