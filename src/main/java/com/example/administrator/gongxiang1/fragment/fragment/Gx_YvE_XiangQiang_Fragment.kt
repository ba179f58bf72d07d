/*
 * Drives a wallet-balance screen that shows the member's balance and account records and lets the
 * member start a withdrawal. Each contract call comes in a pair: a no-argument overload builds the
 * JSON request body from the member id stored in shared preferences, and an overload taking
 * HttpInEnty handles the reply. onResume shows one loading dialog and asks the shared presenter
 * for both the record list and the account. The account reply fills the balance field. That field
 * gates the withdraw click, which sends a refund check whose reply either swaps in
 * Gx_ShouKuanMaFragment or opens InvoiceTypeActivity.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.InvoiceTypeActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_YvE_XiangQiang_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.Gx_YvE_Xiang_Qing_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.presenter.Gx_YvE_XiangQiang_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class Gx_YvE_XiangQiang_Fragment : BaseFragment<Gx_YvE_XiangQiang_fCon.IView,
Gx_YvE_XiangQiang_fPre>(), Gx_YvE_XiangQiang_fCon.IView {
    /**
     * Assigned in initMyView; the record-list reply writes into it, so that reply must not arrive
     * before the view is set up.
     */
    private lateinit var gx_YvE_Xiang_Qing_Adapter: Gx_YvE_Xiang_Qing_Adapter
    /**
     * Closes the dialog only if it is still open, then shows the error text; any exception thrown
     * by either step is ignored.
     */
    override fun onFaild(errorMsg: String?) {
        try {
            if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
            showToast(errorMsg)
        } catch (e: Exception) {
        }
    }

    /**
     * A 200 reply with null data replaces the invoice_type_fragment container with the shared
     * Gx_ShouKuanMaFragment instance tagged 7001. A 200 reply with data opens InvoiceTypeActivity
     * tagged 7, with an empty integral and the last fetched balance. Any other code only shows the
     * reply message.
     */
    override fun findMemberRefund(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        when (t.code) {
            200 -> {
                if (t.data==null){
                    val gx_ShouKuanMaFragment = Gx_ShouKuanMaFragment.instance
                    val bundle = Bundle()
                    bundle.putInt("shouKuanMaFragmentTag",7001)
                    gx_ShouKuanMaFragment.arguments = bundle
                    uploadFragmentView(R.id.invoice_type_fragment, gx_ShouKuanMaFragment, true)
                }else{
                    val bundle = Bundle()
                    bundle.putInt("InvoiceTypeActivityTag", 7)
                    bundle.putString("integral","")
                    // onClick sends the refund check only when balance is neither null nor -1.0,
                    // so this holds a fetched value.
                    bundle.putDouble("balance",balance!!)
                            openActivity(InvoiceTypeActivity::class.java,false,bundle)
                }
            }
            else -> {
                showToast(t.msg)
            }
        }
    }

    /**
     * The body carries only the stored member id under memberInfoId.
     */
    override fun findMemberRefund(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return jsonObject
    }

    override fun findMemberAccount(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return jsonObject
    }

    override fun findMemberAccount(t: HttpInEnty<FindAroundSearchEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        when (t.code) {
            200 -> {
                // view!! requires the fragment's view to still exist when the reply arrives.
                var gx_yve_xiang_qing_tv = view!!.findViewById<TextView>(R.id.gx_yve_xiang_qing_tv)
                gx_yve_xiang_qing_tv.text = t.data?.balance
                balance = t.data?.balance?.toDouble()
            }
        }
        showToast(t.msg)
    }

    /**
     * Asks for page 0 with size 100, so at most the first 100 records are listed.
     */
    override fun findMemberAccountRecordList(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("page", 0)
        jsonObject.put("size", 100)
        return jsonObject
    }

    /**
     * On 200 the adapter's data is replaced by the whole returned list, which must be non-null
     * here; the message is toasted for every code.
     */
    override fun findMemberAccountRecordList(t: HttpInEnty<List<FindCancellReasonList>>) {
        if(InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        when (t.code) {
            200 -> {
                gx_YvE_Xiang_Qing_Adapter.setData(t.data!!)
                gx_YvE_Xiang_Qing_Adapter.notifyDataSetChanged()
            }
        }
        showToast(t.msg)
    }

    /**
     * -1.0 marks "not fetched yet". For example, on a fresh fragment a withdraw tap hits the -1.0
     * check and asks the member to fetch the balance again.
     */
    private var balance: Double? = -1.0
    /**
     * Refreshes on every resume after posting event 6 with the host activity's simple name. When
     * offline only a toast is shown and balance keeps its previous value. The dialog opens only if
     * it is not already showing, so both requests share one dialog, and the first reply to arrive
     * closes it.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(6, mActivity.javaClass.simpleName)
        val netWorkState = isNetConnectUtil.getConnectedType(context)
        if (!netWorkState) {
            showToast("网络异常,请稍后重试")
        } else {
            if (!InitLoginingDlg.isShowing) InitLoginingDlg.showLoginingDlg("正在查询账户", false)
            gx_YvE_XiangQiang_fPre.findMemberAccountRecordList(this)
            gx_YvE_XiangQiang_fPre.findMemberAccount(this)
        }
    }
    /**
     * Holds one fragment instance and one presenter shared by every instance of this class;
     * createPresenter returns that same presenter, so onResume and onClick talk to it.
     */
    companion object {
        var insctence: Gx_YvE_XiangQiang_Fragment = Gx_YvE_XiangQiang_Fragment()
        var gx_YvE_XiangQiang_fPre: Gx_YvE_XiangQiang_fPre = Gx_YvE_XiangQiang_fPre()
    }

    override fun createPresenter(): Gx_YvE_XiangQiang_fPre {
        return gx_YvE_XiangQiang_fPre
    }

    override fun initData() {
    }

    /**
     * Sets up the record list and registers the fragment as click listener on the withdraw text
     * view, which is the only view handled in onClick.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        val gx_yve_xiang_qing_rlv = this.view!!.findViewById<RecyclerView>(R.id.gx_yve_xiang_qing_rlv)
        gx_yve_xiang_qing_rlv.layoutManager = LinearLayoutManager(context)
        gx_YvE_Xiang_Qing_Adapter = Gx_YvE_Xiang_Qing_Adapter(context)
        this.view!!.findViewById<RecyclerView>(R.id.gx_yve_xiang_qing_rlv).adapter = gx_YvE_Xiang_Qing_Adapter
        this.view!!.findViewById<TextView>(R.id.gx_yve_tx_f).setOnClickListener(this)
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__yv_e__xiang_qiang_
    }

    /**
     * A tap that isFastClick rejects is dropped.
     */
    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        when (v) {
            // Compares the clicked view by identity with the one found in the current view.
            view!!.findViewById<TextView>(R.id.gx_yve_tx_f) -> {
                // Zero is checked after the not-loaded cases. For example, -1.0 stops here, 0.0
                // stops at the next check, and 12.5 goes on to the network check and the refund
                // request.
                if(balance == null || balance == -1.0){
                    showToast("请先重新获取余额总数，再进行提现操作")
                    return
                }
                if (balance == 0.0){
                    showToast("账户没有可提现金额")
                    return
                }
                val netWorkState = isNetConnectUtil.getConnectedType(context)
                if (!netWorkState) {
                    showToast("网络异常,请稍后重试")
                } else {
                    if (!InitLoginingDlg.isShowing) InitLoginingDlg.showLoginingDlg("正在检测是否可以提现", false)
                    gx_YvE_XiangQiang_fPre.findMemberRefund(this)
                }
            }
        }
    }

}
