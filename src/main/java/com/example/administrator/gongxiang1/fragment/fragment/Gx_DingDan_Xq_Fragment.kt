/*
 * Shows the details of one car maintenance order: its task, plate, start and end times, car model
 * line and up to four maintenance photos in a grid. Each time the fragment resumes, it shows a
 * loading dialog and asks the shared presenter to fetch the order. The no-argument
 * findCarMaintainOrderDetails builds the request body from the order id taken from the arguments.
 * The overload that takes the response fills the views or sends the user to log in. onFiled is the
 * failure path.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_DingDan_xq__fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.Gx_WeiHuTuPian_Adapter
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.presenter.Gx_DingDan_Xq_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class Gx_DingDan_Xq_Fragment : BaseFragment<Gx_DingDan_xq__fCon.IView, Gx_DingDan_Xq_fPre>() ,Gx_DingDan_xq__fCon.IView{

    private  lateinit var gx_WeiHuTuPian_Adapter: Gx_WeiHuTuPian_Adapter
    private var _pathList:MutableList<String> = mutableListOf()
    /**
     * Starts at -1 but is replaced in initMyView; Bundle.getLong yields 0 when the key is absent,
     * and the safe call yields null when there are no arguments.
     */
    private var carMaintainOrderId :Long ?= -1

    /**
     * One presenter instance lives in the companion, so every instance of this fragment shares it.
     */
    companion object {
         var insctence:Gx_DingDan_Xq_Fragment = Gx_DingDan_Xq_Fragment()
         var gx_DingDan_Xq_fPre: Gx_DingDan_Xq_fPre = Gx_DingDan_Xq_fPre()
    }


    override fun createPresenter(): Gx_DingDan_Xq_fPre = gx_DingDan_Xq_fPre


    override fun initView(): Int = R.layout.fragment_gx__ding_dan__xq_

    override fun initMyView(view: View, bundle: Bundle?) {
        carMaintainOrderId = arguments?.getLong("carMaintainOrderId")
        // Four columns, so four photos fill a single row.
        this.view!!.findViewById<RecyclerView>(R.id.gx_dingdan_xq_rlv).layoutManager = GridLayoutManager(context,4)
        _pathList = mutableListOf()
        // The adapter starts with an empty list; the response handler later hands it the filled
        // list.
        gx_WeiHuTuPian_Adapter = Gx_WeiHuTuPian_Adapter(context!!,_pathList)
        this.view!!.findViewById<RecyclerView>(R.id.gx_dingdan_xq_rlv).adapter = gx_WeiHuTuPian_Adapter


    }

    override fun initData() {

    }

    override fun onClick(v: View?) {

    }
    /**
     * Supplies the request body; the id comes from the fragment arguments read in initMyView.
     */
    override fun findCarMaintainOrderDetails(): JSONObject {
        var json = JSONObject()
        json.put("carMaintainOrderId",carMaintainOrderId)
        return  json
    }

    /**
     * Closes the loading dialog before branching, so it is dismissed whatever the code.
     */
    override fun findCarMaintainOrderDetails(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            view!!.findViewById<TextView>(R.id.gx_ding_dan_xq_weihu_xiang_tv).text = "维护项目："+ t.data?.carMaintainOrder?.taskname
            view!!.findViewById<TextView>(R.id.gx_ding_dan_xq_weihu_chepai_tv).text =t.data?.shareCar?.vehicleNo

            view!!.findViewById<TextView>(R.id.gx_ding_dan_xq_weihu_shijian_tv).text ="开始维护："+ t.data?.carMaintainOrder?.createDate
            view!!.findViewById<TextView>(R.id.gx_ding_dan_xq_weihu_jieshu_shijian_tv).text ="结束维护："+ t.data?.carMaintainOrder?.modifyDate

            view!!.findViewById<TextView>(R.id.gx_ding_dan_xq_weihu_chexing_tv).text =
                t.data?.shareCar?.carModelName+"-" +
                t.data?.shareCar?.vehicleColor +"-"+
                t.data?.shareCar?.seat+"座"
            // A fresh list is built on each response, which is why setData must pass it to the
            // adapter before the refresh.
            _pathList = mutableListOf()
            // Only non-null, non-empty URLs are added, in order; if only URLs 1 and 3 are set, the
            // grid shows two images.
            if (!t.data?.carMaintainOrder?.photographUrl1.isNullOrEmpty()) {
                _pathList.add(t.data?.carMaintainOrder?.photographUrl1!!)
            }
            if (!t.data?.carMaintainOrder?.photographUrl2.isNullOrEmpty()) {
                _pathList.add(t.data?.carMaintainOrder?.photographUrl2!!)
            }

            if (!t.data?.carMaintainOrder?.photographUrl3.isNullOrEmpty()) {
                _pathList.add(t.data?.carMaintainOrder?.photographUrl3!!)
            }
            if (!t.data?.carMaintainOrder?.photographUrl4.isNullOrEmpty()) {
                _pathList.add(t.data?.carMaintainOrder?.photographUrl4!!)
            }
            gx_WeiHuTuPian_Adapter.setTag(1)
            gx_WeiHuTuPian_Adapter.setData(_pathList)

            gx_WeiHuTuPian_Adapter.notifyDataSetChanged()

        } else if (t.code == 2001 || t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
        }
        // Runs in every branch, so the server message is shown even on success.
        showToast(t.msg)
    }

    /**
     * Swallows any exception from closing the dialog or showing the toast.
     */
    override fun onFiled(message: String) {
        try {
            InitLoginingDlg.closeLoginingDlg();
            showToast(message);
        } catch (e: Exception) {

        }
    }

    /**
     * Reloads on every resume, so returning to the screen fetches the order again.
     */
    override fun onResume() {
        super.onResume();

        EventBusUtils.post(5017,mActivity.javaClass.simpleName)
        if (isNetConnectUtil.getConnectedType(context)) {
            //检查网络是否连接
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后",false)
            }
            gx_DingDan_Xq_fPre.findCarMaintainOrderDetails(this)
        } else {
            showToast("网络异常，请稍后重试")
        }
    }
}
