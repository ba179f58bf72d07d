/*
 * Lists the member's points detail entries and shows a total taken from
 * InvoiceTypeActivity.integral. On each resume it posts event 4, asks the shared presenter for the
 * list and sets the total text. The no-argument findMemberIntegrationDetailList builds a request
 * for page 0 with size 30 and keeps it in a field. The response overload clears that field and, on
 * code 200, replaces the adapter data.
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
import com.example.administrator.gongxiang1.fragment.contract.JiFenfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.gongxiang1.fragment.myview.JiFenRlVAdapter
import com.example.administrator.gongxiang1.fragment.presenter.JiFenfragmentPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class JiFenFragment : BaseFragment<JiFenfragmentCon.IView,JiFenfragmentPre>()
                ,JiFenfragmentCon.IView{
    override fun onClick(v: View?) {

    }

    override fun createPresenter(): JiFenfragmentPre {
        // The presenter comes from the companion object, so all instances share it.
        return JiFenfragmentPre
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_ji_fen
    }

    /**
     * Set in initMyView; a response arriving before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var jiFenRlVAdapter: JiFenRlVAdapter
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.ji_fen_fragment_rlv).layoutManager=LinearLayoutManager(context)
        jiFenRlVAdapter= JiFenRlVAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.ji_fen_fragment_rlv).adapter= jiFenRlVAdapter
    }

    /**
     * Holds the last request body from when it is built until a response comes back, and is null
     * otherwise.
     */
    private var  findMemberIntegrationDetailList: JSONObject? =null
    override fun findMemberIntegrationDetailList(t: HttpInEnty<memberIntegrationDetailListEnt>) {
        // Cleared on every response, whatever its code.
        findMemberIntegrationDetailList=null
        if (t.code==200){
            // A 200 response with null data empties the list. Any other code leaves it unchanged.
            jiFenRlVAdapter.setData(t.data?.memberIntegrationDetailList ?: emptyList())
            jiFenRlVAdapter.notifyDataSetChanged()
        }
    }

    override fun findMemberIntegrationDetailList(): JSONObject {
        // A fresh object on each call, so no fields from an earlier request carry over.
        findMemberIntegrationDetailList=JSONObject()
        findMemberIntegrationDetailList!!.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        // Page and size are fixed, so only the first 30 entries from page 0 are ever requested
        // here.
        findMemberIntegrationDetailList!!.put("page",0)
        findMemberIntegrationDetailList!!.put("size",30)
        return findMemberIntegrationDetailList!!
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.post(4,mActivity.javaClass.simpleName.toString())
        JiFenfragmentPre.findMemberIntegrationDetailList(this)
        // The total is read from a static field of InvoiceTypeActivity at resume time, not from
        // this response, so it shows whatever value that field held then.
        requireView().findViewById<TextView>(R.id.jifen_zongshu_tv).text=InvoiceTypeActivity.integral
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        /**
         * Created once for the process and shared; insctence is one eagerly built fragment.
         */
        var insctence=JiFenFragment()
        var JiFenfragmentPre=JiFenfragmentPre()
    }
}
