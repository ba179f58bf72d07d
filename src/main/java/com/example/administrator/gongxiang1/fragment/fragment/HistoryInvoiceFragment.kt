/*
 * Shows the member's invoice history in a RecyclerView and opens a detail screen when an entry is
 * tapped. Each onResume asks the shared presenter to load the list and posts event 1 with the host
 * activity's class name. The no-argument findReceiptInfoList builds the request JSON, and the
 * one-argument overload takes the response and fills the adapter. initMyView must create the
 * adapter before any response arrives, because the adapter field is lateinit.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.KaiPiaoxqActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.HTIFragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.HistoryInvoiceFragmentRLVAdapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.gongxiang1.fragment.presenter.HtiFragmentPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class HistoryInvoiceFragment : BaseFragment<HTIFragmentCon.IView, HtiFragmentPre>() ,HTIFragmentCon.IView
                ,RlvItemClickListener<HistoryInvoiceFragmentRLVAdapter.ViewHodler>{
    override fun onClick(v: View?) {

    }

    override fun onItemeClick(viewHolder: HistoryInvoiceFragmentRLVAdapter.ViewHodler, position: Int) {
        // A tap is dropped when isFastClick() returns false, so quick repeated taps open at most
        // one screen.
        if (!isFastClick())return
        val bundle=Bundle()
        // the adapter stores the receipt id in the tag of this view
        bundle.putInt("receiptInfoId", viewHolder.his_invoice_yikaipiao_tv.tag as Int)
        openActivity(KaiPiaoxqActivity::class.java,false,bundle)
    }

    override fun createPresenter(): HtiFragmentPre {
        // Returns the presenter held in the companion object, so every instance of this fragment
        // shares one presenter object.
        return htiFragmentPre
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_history_invoice
    }

    // Assigned only in initMyView; touching it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var  historyInvoiceFragmentRLVAdapter:HistoryInvoiceFragmentRLVAdapter
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // requireView() throws if the fragment has no view yet, so this must run after the layout
        // is inflated.
        requireView().findViewById<RecyclerView>(R.id.hti_fragment_rlv).layoutManager=LinearLayoutManager(context)
        historyInvoiceFragmentRLVAdapter= HistoryInvoiceFragmentRLVAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.hti_fragment_rlv).adapter=historyInvoiceFragmentRLVAdapter
        historyInvoiceFragmentRLVAdapter.setOnItemClickListener(this)
    }

    // Only code 200 with non-empty data replaces the rows; for example, code 200 with three
    // entries toasts msg and shows three rows. Code 200 with null or empty data shows a fixed
    // toast and keeps the old rows. Any other code only toasts msg.
    override fun findReceiptInfoList(t: HttpInEnty<List<FindReceiptInfoListEnt>>) {
        if (t.code==200){
            if (t.data==null||t.data!!.isEmpty()){
                showToast("暂无开票记录")
                return
            }
            showToast(t.msg)
            historyInvoiceFragmentRLVAdapter.setData(t.data!!)
            historyInvoiceFragmentRLVAdapter.notifyDataSetChanged()
        }else{
            showToast(t.msg)
        }
    }

    // The request carries only memberInfoId, read as a long from shared preferences under the key
    // "id".
    override fun findReceiptInfoList(): JSONObject {
        val jsonObject= JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        return jsonObject
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in initData refreshes the list every time the fragment comes
        // back to the foreground.
        htiFragmentPre.findReceiptInfoList(this)
        // mActivity must already be set, or reading its class name fails.
        EventBusUtils.post(1,mActivity.javaClass.simpleName.toString())
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        /**
         * Both are created once for the process and shared; insctence is one eagerly built
         * fragment.
         */
        var htiFragmentPre:HtiFragmentPre= HtiFragmentPre()
        var insctence=HistoryInvoiceFragment()
    }
}
