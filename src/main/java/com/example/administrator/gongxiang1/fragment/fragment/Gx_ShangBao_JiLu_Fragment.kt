package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShangBao_JiLu_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.Gx_ShangBao_JiLu_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintaiRecordListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.Gx_ShangBao_JiLu_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

/**
 * Shows the member's repair records in a list: each resume asks the shared presenter to fetch
 * them, the reply callback fills the adapter, and tapping a row opens the detail fragment for that
 * record.
 */
class Gx_ShangBao_JiLu_Fragment: BaseFragment<Gx_ShangBao_JiLu_fCon.IView, Gx_ShangBao_JiLu_fPre>(), RlvItemClickListener1<Gx_ShangBao_JiLu_Adapter.ViewHodler>,
    Gx_ShangBao_JiLu_fCon.IView {

    private lateinit var gx_ShangBao_JiLu_Adapter:Gx_ShangBao_JiLu_Adapter

    companion object{
        /**
         * One fragment instance and one presenter are kept for the whole process, so every
         * instance of this class shares the same presenter object.
         */
        var insctence: Gx_ShangBao_JiLu_Fragment = Gx_ShangBao_JiLu_Fragment()
        var gx_ShangBao_JiLu_fPre = Gx_ShangBao_JiLu_fPre()
    }

    /**
     * Reply handler for the fetch started in onResume; the loading dialog is closed before the
     * code is checked.
     */
    override fun findCarMaintaiRecordList(t: HttpInEnty<Gx_GuZhangBase_Ent>) {
        InitLoginingDlg.closeLoginingDlg()
        if(t.code==200){
            // Both the data and its list are force-unwrapped, so a 200 reply without them throws.
            // An empty list clears the rows and returns before the toast at the end.
            if(t.data?.carMaintaiRecordList!!.isEmpty()){
                gx_ShangBao_JiLu_Adapter.setData(t.data?.carMaintaiRecordList!!)
                gx_ShangBao_JiLu_Adapter.notifyDataSetChanged()
                showToast("暂无报修记录")
                return
            }
            gx_ShangBao_JiLu_Adapter.setData(t.data?.carMaintaiRecordList!!)
            gx_ShangBao_JiLu_Adapter.notifyDataSetChanged()
        }else if(t.code==2001 || t.code==2000){
            //清除登陆标示
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            // After the stored preferences are cleared, the login screen is opened, and the toast
            // below still shows the reply's message.
            openActivity(LogInActivity::class.java,true,null)
        }
        // Reached on 200 with a non-empty list, on 2000 or 2001, and on any other code.
        showToast(t.msg)
    }

    /**
     * Builds the request body, sending the member id stored under the "id" preference.
     */
    override fun findCarMaintaiRecordList(): JSONObject {
        val obj = JSONObject()
        obj.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        return obj
    }
    /**
     * Failure path: closes the dialog and shows the message; any exception thrown while doing so
     * is swallowed.
     */
    override fun onFiled(string: String) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(string)
        }catch (e: Exception){

        }

    }
    override fun onClick(v: View) {
    }

    /*
   *rlv子条目点击回调
   * */
    override fun onItemeClick(viewHolder: Gx_ShangBao_JiLu_Adapter.ViewHodler, position: Int, tag: Int) {
        // When isFastClick() returns false, the tap is dropped.
        if(!isFastClick()){
            return
        }
        // The row layout's tag must hold a CarMaintaiRecordListEnt, or this cast throws.
        val record = viewHolder.gx_shangbao_jilu_ll.tag as CarMaintaiRecordListEnt
        val insctence =  Gx_ShangBao_JiLu_Xq_Fragment.insctence
        val bundle = Bundle()
        bundle.putLong("carMaintaiRecordId",record.id!!)
        // The shared detail fragment gets a new bundle on each tap, so it always sees the last
        // tapped record's id, and a null id throws at the line above.
        insctence.arguments = bundle
        uploadFragmentView(R.id.gongxiang_a_fragment,insctence,true)
    }

    /**
     * Runs on every resume, so the list is fetched again when the user comes back from the detail
     * screen.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5025, mActivity::class.java.simpleName)
        if(isNetConnectUtil.getConnectedType(context)){
            if(!InitLoginingDlg.isShowing()){
                // The dialog is shown only if not already up, and both reply callbacks close it.
                InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后",false)
            }
            gx_ShangBao_JiLu_fPre.findCarMaintaiRecordList(this)
        }else{
            showToast("网络异常，请稍后重试")
        }
    }

    override fun createPresenter(): Gx_ShangBao_JiLu_fPre {
        return gx_ShangBao_JiLu_fPre
    }
    override fun initData() {
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        this.view!!.findViewById<RecyclerView>(R.id.gx_shangbao_jilu_rlv).run {
            layoutManager = LinearLayoutManager(this@Gx_ShangBao_JiLu_Fragment.context)
        }
        // The adapter is lateinit, so this must run before the first reply arrives, or
        // findCarMaintaiRecordList throws.
        gx_ShangBao_JiLu_Adapter = Gx_ShangBao_JiLu_Adapter(mActivity)
        this.view!!.findViewById<RecyclerView>(R.id.gx_shangbao_jilu_rlv).run {
            adapter = gx_ShangBao_JiLu_Adapter
        }
        // Registers this fragment so row taps reach onItemeClick.
        gx_ShangBao_JiLu_Adapter.setOnItemClickListener(this)
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__shang_bao__ji_lu_
    }
}
