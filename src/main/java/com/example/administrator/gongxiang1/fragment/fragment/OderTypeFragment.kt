/*
 * Shows a member's ride-share orders in one RecyclerView and swaps between an uncompleted-orders
 * adapter and a completed-orders adapter as a RadioGroup tab changes. initMyView builds both
 * adapters, wires their item clicks, checks the first tab and requests the uncompleted list. Each
 * tab change swaps the adapter, shows a loading dialog and asks the shared companion presenter to
 * fetch. The presenter takes its request body from the parameterless find methods and returns
 * results through the HttpInEnty overloads, which close the dialog and refill the matching
 * adapter.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioGroup

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.CostDetailsActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.activity.activity.OrderTypeActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.OrderTypefragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.gongxiang1.fragment.myview.OTypeFRlvAdapter
import com.example.administrator.gongxiang1.fragment.myview.OTypeFRlvYuYueAdapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.OrderTypefragmentPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class OderTypeFragment : BaseFragment<OrderTypefragmentCon.IView, OrderTypefragmentPre>(),
        RadioGroup.OnCheckedChangeListener, OrderTypefragmentCon.IView, RlvItemClickListener1<OTypeFRlvYuYueAdapter.ViewHoder> {

    /**
     * Completed-tab adapter, null until initMyView runs; the result callbacks skip filling it
     * while it is null.
     */
    private var oTypeFRlvAdapter: OTypeFRlvAdapter? = null
    /**
     * Uncompleted-tab adapter; this fragment is its click listener, through onItemeClick below.
     */
    private var oTypeFRlvYuYueAdapter: OTypeFRlvYuYueAdapter? = null
    // 1: uncompleted orders tab, 0: completed orders tab
    private var status = -1

    /**
     * One fragment instance and one presenter live here, so every OderTypeFragment shares the same
     * presenter, and requests pass the caller explicitly.
     */
    companion object {
        var insctence: OderTypeFragment = OderTypeFragment()
        var orderTypePre: OrderTypefragmentPre = OrderTypefragmentPre()
    }

    /**
     * A click is dropped unless isFastClick() returns true, and only tag 6930 acts. The order
     * stored as the item layout's tag is packed into a Bundle with GongXiangBaseActivityTag 6, its
     * transport way, order and car, and GongXiangBaseActivity then opens with it.
     */
    override fun onItemeClick(viewHolder: OTypeFRlvYuYueAdapter.ViewHoder, position: Int, tag: Int) {
        if (!isFastClick()) {
            return
        }
        if (tag == 6930){
            val order = viewHolder.yuyue_item_ll.tag as ShareCarOrderEnt
            val bundle=Bundle()
            bundle.putInt("GongXiangBaseActivityTag",6)
            bundle.putString("transportWay",order.shareCarOrder?.transportWay)
            bundle.putParcelable("ShareCarOrder",order.shareCarOrder)
            bundle.putParcelable("shareCar",order.shareCar)
            openActivity(GongXiangBaseActivity::class.java,false,bundle)

        }
    }

    /**
     * Network failure closes the loading dialog and shows a retry toast; any exception thrown
     * while doing so is swallowed.
     */
    override fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    /**
     * Result of the uncompleted request. With code 200 and an empty list it shows the no-records
     * toast and returns early, so the server message is not shown. A non-empty list replaces the
     * adapter data. In every other case the server msg is toasted, and the code relies on data and
     * its list being non-null.
     */
    override fun findShareCarOrderUncompletedList(t: HttpInEnty<ShareCarOrderListEnt>) {
        if (InitLoginingDlg.isShowing)InitLoginingDlg.closeLoginingDlg()
        if (t.code==200){
           if (t.data?.shareCarOrderList?.isEmpty()!!){
               showToast("暂无订单记录")
               return
           }
            if (oTypeFRlvYuYueAdapter!=null){
                oTypeFRlvYuYueAdapter!!.setData(t.data?.shareCarOrderList!!)
            }
            oTypeFRlvYuYueAdapter?.notifyDataSetChanged()

        }
        showToast(t.msg)
    }

    /**
     * The member id is read from preferences under "id", and only page 0 of up to 30 orders is
     * asked for.
     */
    override fun findShareCarOrderUncompletedList(): JSONObject {
        val json=JSONObject()
        json.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        json.put("page",0)
        json.put("size",30)
        return json
    }

    /**
     * Same flow as the uncompleted result, but it fills the completed-tab adapter.
     */
    override fun findShareCarOrderCompletedList(t: HttpInEnty<ShareCarOrderListEnt>) {
        if (InitLoginingDlg.isShowing)InitLoginingDlg.closeLoginingDlg()
        if (t.code==200){
            if (t.data?.shareCarOrderList?.isEmpty()!!){
                showToast("暂无订单记录")
                return
            }
            if (oTypeFRlvAdapter!=null){
                oTypeFRlvAdapter!!.setData(t.data?.shareCarOrderList!!)
            }
            oTypeFRlvAdapter?.notifyDataSetChanged()

        }
        showToast(t.msg)
    }

    /**
     * Same body as the uncompleted request.
     */
    override fun findShareCarOrderCompletedList(): JSONObject {
        val json=JSONObject()
        json.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        json.put("page",0)
        json.put("size",30)
        return json
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * rb1 sets status 1 and shows the uncompleted adapter, and rb2 sets status 0 and shows the
     * completed adapter. The adapter is swapped even with no connection, and in that case only a
     * toast appears.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.order_type_rb1 -> {
                status = 1
                val recyclerView = view!!.findViewById<RecyclerView>(R.id.fragmet_order_type_rlv)
                recyclerView.adapter = oTypeFRlvYuYueAdapter

                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing)InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)
                    orderTypePre.findShareCarOrderUncompletedList(this@OderTypeFragment)
                } else {
                    showToast("网络不给力，请稍后重试")
                }
                // The posted value is 0 for this tab, the reverse of status, and it is tagged with
                // the host activity's simple class name.
                EventBusUtils.post(0, activity!!::class.java.simpleName)
            }
            R.id.order_type_rb2 -> {
                status = 0
                val recyclerView = view!!.findViewById<RecyclerView>(R.id.fragmet_order_type_rlv)
                recyclerView.adapter = oTypeFRlvAdapter
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing)InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)
                    orderTypePre.findShareCarOrderCompletedList(this@OderTypeFragment)
                } else {
                    showToast("网络不给力，请稍后重试")
                }
                EventBusUtils.post(1, activity!!::class.java.simpleName)
            }
        }
    }

    /**
     * Returns the companion presenter rather than a new one, so all instances share it.
     */
    override fun createPresenter(): OrderTypefragmentPre {
        return orderTypePre
    }

    override fun initView(): Int {
        return R.layout.fragment_oder_type
    }

    /**
     * Runs setup in order. It sets the layout manager, then builds both adapters, then attaches
     * the tab listener, and finally loads the first tab.
     */
    override fun initMyView(v: View, savedInstanceState: Bundle?) {
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.fragmet_order_type_rlv)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Receives the companion instance rather than this, plus the service name held by
        // OrderTypeActivity.
        oTypeFRlvAdapter= OTypeFRlvAdapter(insctence, OrderTypeActivity.serviceName)
        // Tag 0 opens CostDetailsActivity with tag 6601 and the order and car ids. Tag 1 opens
        // GongXiangBaseActivity with tag 11, the order id and the order number. Both require the
        // ids to be non-null.
        oTypeFRlvAdapter?.setOnItemClickListener(object : RlvItemClickListener1<OTypeFRlvAdapter.ViewHoder> {
            override fun onItemeClick(viewHolder: OTypeFRlvAdapter.ViewHoder, position: Int, tag: Int) {
                if (!isFastClick()) {
                    return
                }
                val order=viewHolder.otype_adapter_itme_ll.tag as ShareCarOrderEnt
                if (tag==0){
                    var bundle= Bundle()
                    bundle.putInt("CostDetailsActivityTag",6601)
                    bundle.putLong("orderId",order.shareCarOrder?.id!!)
                    bundle.putLong("shareCarId",order.shareCar?.id!!)
                    openActivity(CostDetailsActivity::class.java,false,bundle)
                }
                if (tag==1){
                    var bundle= Bundle()
                    bundle.putInt("GongXiangBaseActivityTag",11)
                    bundle.putLong("orderId",order.shareCarOrder?.id!!)
                    bundle.putString("orderNum",order.shareCarOrder?.orderNum)
                    openActivity(GongXiangBaseActivity::class.java,false,bundle)
                }

            }

        })

        oTypeFRlvYuYueAdapter= OTypeFRlvYuYueAdapter(context!!,OrderTypeActivity.serviceName)
        oTypeFRlvYuYueAdapter?.setOnItemClickListener(this)

        val radioGroup = view!!.findViewById<RadioGroup>(R.id.order_type_rg)
        radioGroup.setVisibility(View.VISIBLE)
        // The listener is attached before check, so checking rb1 fires onCheckedChanged only when
        // rb1 was not already checked. The explicit request below covers the case where no
        // callback fires.
        view!!.findViewById<RadioGroup>(R.id.order_type_rg).setOnCheckedChangeListener(this@OderTypeFragment)
        view!!.findViewById<RadioGroup>(R.id.order_type_rg).check(R.id.order_type_rb1)
        status = 1
        if (isNetConnectUtil.getConnectedType(context)) {
            if (!InitLoginingDlg.isShowing)InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)
            orderTypePre.findShareCarOrderUncompletedList(this@OderTypeFragment)
        } else {
            showToast("网络不给力，请稍后重试")
        }


    }

    override fun initData() {

    }

    override fun onClick(v: View?) {

    }
}
