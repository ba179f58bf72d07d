/*
 * Shows the logged-in member's car maintenance orders in a RecyclerView. On each resume it posts
 * an event, checks connectivity, shows a loading dialog and asks the shared presenter for the
 * orders. The no-argument findCarMaintainOrderList builds the request body from the stored member
 * id. Results arrive at findCarMaintainOrderList(t) on a response or at onFiled on failure, and
 * both close the dialog. Tapping an item either opens the order's detail page or returns to
 * MainActivity, depending on the tag the adapter passes.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_lieBiao_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.Gx_WeiHu_LieBiao_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintainOrderListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.Gx_WeiHu_LieBiao_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_gx__wei_hu__lie_biao_.*

import org.json.JSONObject

/*
 *
 * 简述:订单车辆维护列表       数据 √√
 *
 */

class Gx_WeiHu_LieBiao_Fragment : BaseFragment<Gx_WeiHu_lieBiao_fCon.IView, Gx_WeiHu_LieBiao_fPre>(), Gx_WeiHu_lieBiao_fCon.IView ,RlvItemClickListener1<Gx_WeiHu_LieBiao_Adapter.ViewHodler>{

    companion object {
        var insctence = Gx_WeiHu_LieBiao_Fragment()
        /**
         * Held in the companion object, so all instances of this fragment share one presenter, and
         * createPresenter returns it.
         */
        var gx_WeiHu_LieBiao_fPre = Gx_WeiHu_LieBiao_fPre()
    }

    private lateinit var gx_WeiHu_LieBiao_Adapter: Gx_WeiHu_LieBiao_Adapter

    override fun initView() = R.layout.fragment_gx__wei_hu__lie_biao_

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        //申请 订单车辆维护列表 √√
        EventBusUtils.post(5013, mActivity::class.java.simpleName)
        // When offline, only a toast is shown: no dialog opens and no request is sent.
        if (isNetConnectUtil.getConnectedType(context)) {
            // Prevents stacking a second dialog, for example when the fragment resumes again
            // before the earlier response has closed the first one.
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
            }
            gx_WeiHu_LieBiao_fPre.findCarMaintainOrderList(this)
        } else {
            showToast("网络异常，请稍后重试")
        }
    }

    override fun onClick(v: View?) {
    }

    override fun findCarMaintainOrderList(): JSONObject {
        val jsonObject = JSONObject()
        // The member id is read as a long from the preference key "id".
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return jsonObject
    }

    override fun createPresenter() = gx_WeiHu_LieBiao_fPre

    override fun findCarMaintainOrderList(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        // Closed first, so the dialog goes away whatever code comes back.
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            // The !! throws if data or the list is null. An empty list shows its own toast and
            // returns, skipping the t.msg toast below.
            if (t.data?.carMaintainOrderList!!.isEmpty()) {
                showToast("暂无维护列表")
                return
            }
            gx_WeiHu_LieBiao_Adapter.setData(t.data!!.carMaintainOrderList
                    ?: throw NullPointerException())
            gx_WeiHu_LieBiao_Adapter.notifyDataSetChanged()
        } else if (t.code == 2001 || t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
        }
        showToast(t.msg)
    }

    /**
     * Any exception thrown while closing the dialog or showing the toast is swallowed.
     */
    override fun onFiled(string: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(string)
        } catch (e: Exception) {
        }
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        //本界面recycleview 展示  订单车辆维护列表
        gx_weihu_liebiao_rlv.layoutManager = LinearLayoutManager(context)
        gx_WeiHu_LieBiao_Adapter = Gx_WeiHu_LieBiao_Adapter(context)
        // The fragment itself receives item clicks through onItemeClick.
        gx_WeiHu_LieBiao_Adapter.setOnItemClickListener(this)
        gx_weihu_liebiao_rlv.adapter = gx_WeiHu_LieBiao_Adapter
    }

    /*
  * rvl  item点击响应
  */
    override fun onItemeClick(viewHolder: Gx_WeiHu_LieBiao_Adapter.ViewHodler, position: Int, tag: Int) {
        if (!isFastClick()) {
            return
        }
        // The order entity is taken from the item view's tag. The cast throws if that tag is
        // missing or of another type.
        val ent = viewHolder.gx_weihui_libiao_ll.tag as CarMaintainOrderListEnt
        //通过订单车辆维护id跳转【详情页面】
        if (tag==0){
            // Tag 0 opens GongXiangBaseActivity with screen selector 8 and the order id. ent.id!!
            // throws if the id is null.
            val bundle = Bundle()
            bundle.putInt("GongXiangBaseActivityTag", 8)
            bundle.putLong("carMaintainOrderId", ent.id!!)
            openActivity(GongXiangBaseActivity::class.java, false, bundle)
        }

        // Tag 1 opens MainActivity. Any tag other than 0 or 1 does nothing.
        if (tag==1){
            openActivity(MainActivity::class.java, true, null)
        }
    }
}
