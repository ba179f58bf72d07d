/*
 * Shows one reported car maintenance record. initMyView reads the record id from the arguments and
 * sets up two 4-column grids. onResume shows a loading dialog and asks the shared presenter to
 * fetch the record, and the no-argument findCarMaintaiRecord builds the JSON body that carries
 * that id. The reply arrives in findCarMaintaiRecord(t), which fills two text views, the picture
 * grid and the failure-item grid, or sends the user to login. onFiled handles a failed request.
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
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShangBao_JiLu_Xq_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.CarFailureItemListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.Gx_CheKuang_Leixing_Adapter
import com.example.administrator.gongxiang1.fragment.myview.Gx_WeiHuTuPian_Adapter
import com.example.administrator.gongxiang1.fragment.presenter.Gx_ShangBao_JiLu_Xq_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class Gx_ShangBao_JiLu_Xq_Fragment : BaseFragment<Gx_ShangBao_JiLu_Xq_fCon.IView, Gx_ShangBao_JiLu_Xq_fPre>(), Gx_ShangBao_JiLu_Xq_fCon.IView {


    companion object {
        /**
         * Both objects live in the companion, so every instance of this fragment returns this same
         * presenter from createPresenter.
         */
        var insctence = Gx_ShangBao_JiLu_Xq_Fragment()
        var gx_ShangBao_JiLu_Xq_fPre: Gx_ShangBao_JiLu_Xq_fPre = Gx_ShangBao_JiLu_Xq_fPre()
    }

    private lateinit var gx_CheKuang_Leixing_Adapter: Gx_CheKuang_Leixing_Adapter

    private lateinit var gx_WeiHuTuPian_Adapter: Gx_WeiHuTuPian_Adapter


    /**
     * Picture URLs for the picture grid. The list is replaced on each successful reply rather than
     * appended to.
     */
    private var pathList: MutableList<String> = mutableListOf()
    private var itemNameS: MutableList<CarFailureItemListEnt> = mutableListOf()

    /**
     * Error path. Any exception thrown while closing the dialog or showing the toast is ignored.
     */
    override fun onFiled(message: String) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(message)
        } catch (e: Exception) {

        }

    }


    override fun findCarMaintaiRecord(t: HttpInEnty<Gx_GuZhangBase_Ent>) {
        InitLoginingDlg.closeLoginingDlg()

        // Fresh lists are created on every success, so a repeat fetch in onResume replaces the
        // grids instead of adding duplicate entries.
        if (t.code == 200) {
            pathList = mutableListOf()
            itemNameS = mutableListOf()
            // The success path needs carFailureItem. A null value throws here, before the text
            // views or adapters are touched.
            itemNameS.add(t.data?.carMaintaiRecord?.carFailureItem ?: throw NullPointerException())
            requireView().findViewById<TextView>(R.id.gx_shangbao_xq_chepaihao_tv).text = t.data?.carMaintaiRecord?.licenseNumber

            requireView().findViewById<TextView>(R.id.gx_shangbao_jilu_xq_buchong_tv).text = t.data?.carMaintaiRecord?.explanation

            // A URL is added only when it is non-null and non-empty. For example, if only
            // pictureUrl1 and pictureUrl3 are set, pathList holds two entries in that order.
            if (!t.data?.carMaintaiRecord?.pictureUrl1.isNullOrEmpty()) {
                pathList.add(t.data?.carMaintaiRecord?.pictureUrl1 ?: throw NullPointerException())
            }
            if (!t.data?.carMaintaiRecord?.pictureUrl2.isNullOrEmpty()) {
                pathList.add(t.data?.carMaintaiRecord?.pictureUrl2 ?: throw NullPointerException())
            }
            if (!t.data?.carMaintaiRecord?.pictureUrl3.isNullOrEmpty()) {
                pathList.add(t.data?.carMaintaiRecord?.pictureUrl3 ?: throw NullPointerException())
            }
            if (!t.data?.carMaintaiRecord?.pictureUrl4.isNullOrEmpty()) {
                pathList.add(t.data?.carMaintaiRecord?.pictureUrl4 ?: throw NullPointerException())
            }
            gx_WeiHuTuPian_Adapter.setTag(1)
            gx_WeiHuTuPian_Adapter.setData(pathList)
            gx_WeiHuTuPian_Adapter.notifyDataSetChanged()
            gx_CheKuang_Leixing_Adapter.setData(itemNameS)
            // itemNameS always holds exactly one item here, so position 0 is that item.
            gx_CheKuang_Leixing_Adapter.setPosstion(0)
            gx_CheKuang_Leixing_Adapter.notifyDataSetChanged()


        } else if (t.code == 2001 || t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
        }

        // Shown for every reply code, including 200.
        showToast(t.msg)
    }

    /**
     * Stays -1 until initMyView runs. After that it is null if there are no arguments, and 0 if
     * the key is absent, because Bundle.getLong defaults to 0.
     */
    private var carMaintaiRecordId: Long? = -1


    /**
     * Request body for the record lookup, for example {"carMaintaiRecordId": 12}.
     */
    override fun findCarMaintaiRecord() = JSONObject().apply {

        put("carMaintaiRecordId", carMaintaiRecordId)
    }

    override fun initData() {
    }

    override fun initView() = R.layout.fragment_gx__shang_bao__ji_lu__xq_

    /**
     * Runs on every resume, so the record is fetched again each time the fragment comes back to
     * the front.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5025, mActivity.javaClass.simpleName)
        if (isNetConnectUtil.getConnectedType(context)) {

            // Checked first so that a dialog already on screen is not shown a second time.
            if (!InitLoginingDlg.isShowing) {

                InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后", false)
            }
            gx_ShangBao_JiLu_Xq_fPre.findCarMaintaiRecord(this)


        } else {
            showToast("网络异常，请稍后重试")

        }
    }

    override fun createPresenter() = gx_ShangBao_JiLu_Xq_fPre


    override fun onClick(v: View?) {
    }

    /**
     * Both adapters are lateinit. A reply handled in findCarMaintaiRecord(t) before this method
     * runs would throw when it reaches them.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {

        carMaintaiRecordId = arguments?.getLong("carMaintaiRecordId")
        requireView().findViewById<RecyclerView>(R.id.gx_shangbao_jilu_xq_tupian_rlv).layoutManager = GridLayoutManager(context, 4)//创建4列的网格LayoutManager
        pathList = mutableListOf()
        gx_WeiHuTuPian_Adapter = Gx_WeiHuTuPian_Adapter(context ?: throw NullPointerException(), pathList)
        requireView().findViewById<RecyclerView>(R.id.gx_shangbao_jilu_xq_tupian_rlv).adapter = gx_WeiHuTuPian_Adapter//创建并设置Adapter
        requireView().findViewById<RecyclerView>(R.id.gx_shangbao_jilu_xq_rlv).layoutManager = GridLayoutManager(context, 4)//创建4列的网格LayoutManager
        itemNameS = mutableListOf()
        // The failure-item adapter starts empty. It gets its data and selected position only from
        // a successful reply.
        gx_CheKuang_Leixing_Adapter = Gx_CheKuang_Leixing_Adapter(context ?: throw NullPointerException())
        requireView().findViewById<RecyclerView>(R.id.gx_shangbao_jilu_xq_rlv).adapter = gx_CheKuang_Leixing_Adapter//创建并设置Adapter
    }


}
