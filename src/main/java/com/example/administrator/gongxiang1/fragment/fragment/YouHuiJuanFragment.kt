/*
 * Shows a member's coupons in a list in one of two modes, chosen by the "YouHuiJuanFragmentTag"
 * argument: 1100 picks a coupon for an order, and any other value lists the personal-center
 * coupons. Each time the fragment resumes, it asks the shared presenter to load the list. The
 * presenter pulls its request JSON from the parameter methods and returns the result through the
 * matching callback, which fills the adapter. Tapping a row opens a reused dialog that shows the
 * coupon's description. In order mode, confirming the dialog or pressing the no-coupon button
 * posts a sticky event and closes the screen.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.YouHuiJuanfContract
import com.example.administrator.gongxiang1.fragment.httpEnty.Coupon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.fragment.myview.YouHuiJuanAdapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.gongxiang1.fragment.presenter.YouHuiJuanfPresenter
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import kotlinx.android.synthetic.main.fragment_you_hui_juan.*

import org.json.JSONObject

/**
 * 优惠券
 */
class YouHuiJuanFragment : BaseFragment<YouHuiJuanfContract.View, YouHuiJuanfPresenter>(), YouHuiJuanfContract.View, RlvItemClickListener<YouHuiJuanAdapter.ViewHodler> {
    private lateinit var alertDialog: AlertDialog//dialog
    private lateinit var alertDialogView: View//dialog的view
    private var coupon: Coupon? = null//优惠券
    private lateinit var youHuiJuanAdapter: YouHuiJuanAdapter//row适配器
    /**
     * Stays -1 until onResume reads the arguments in order mode, so only order mode sends real
     * ids.
     */
    private var memberInfoId: Long? = -1//会员Id
    private var memberOrderId: Long? = -1//订单号
    /**
     * Set once in initMyView. A null or any value other than 1100 means personal-center mode.
     */
    private var YouHuiJuanFragmentTag: Int? = -1//界面标志

    /**
     * 行点击事件
     */
    override fun onItemeClick(viewHolder: YouHuiJuanAdapter.ViewHodler, position: Int) {
        if (!isFastClick())
            return;
        // The row's tag is cast to Coupon. The coupon is kept so the confirm button can later post
        // its id.
        coupon = viewHolder.youhuijuan_item_rl.tag as Coupon

        alertDialogView.findViewById<TextView>(R.id.dialog_titile).setText("优惠券说明")
        // isNullOrEmpty is also true when coupon is null, so the placeholder text is shown.
        if (coupon?.introduction.isNullOrEmpty()) {
            alertDialogView.findViewById<TextView>(R.id.yhj_shuoming_tv).setText("暂无优惠券说明")
        } else {
            alertDialogView.findViewById<TextView>(R.id.yhj_shuoming_tv).setText(coupon?.introduction)
        }
        // The dialog's text views have just been updated, so the dialog is dismissed and shown
        // again to display the new description.
        if (alertDialog.isShowing)
            alertDialog.dismiss()
        alertDialog.show()
    }

    /**
     * 下单时选择优惠卷回调
     */
    override fun findCouponCodeList(t: HttpInEnty<couponListEnt>) {
        // Only code 200 counts as success. Any other code shows the server's msg as a toast.
        if (t?.code == 200) {
            // An empty list clears the rows before the toast.
            if (t?.data!!.couponList.isEmpty()) {
                youHuiJuanAdapter.setData(t?.data!!.couponList)
                youHuiJuanAdapter.notifyDataSetChanged()
                showToast("暂无优惠券记录")
                return
            }
            youHuiJuanAdapter.setData(t?.data!!.couponList)
            youHuiJuanAdapter.notifyDataSetChanged()
        } else {
            showToast(t?.msg)
        }
    }

    /**
     * 下单时选择优惠卷参数
     */
    override fun findCouponCodeList(): JSONObject {
        val json = JSONObject()
        // A null id here, from missing arguments, makes JSONObject.put remove the key, so the
        // request leaves that field out.
        json.put("memberInfoId", memberInfoId)
        json.put("memberOrderId", memberOrderId)
        return json
    }

    /**
     * 个人中心优惠卷
     */
    override fun youHuiJuan(t: HttpInEnty<couponListEnt>) {
        if (t?.code == 200) {
            if (t?.data!!.couponList.isEmpty()) {
                showToast("暂无优惠券记录")
                return
            }
            youHuiJuanAdapter.setData(t?.data!!.couponList)
            youHuiJuanAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 个人中心优惠卷参数
     */
    override fun youHuiJuan(): JSONObject {
        val json = JSONObject()
        // Uses the member id stored under "id" in preferences, not the fragment's arguments.
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return json
    }

    companion object {
        /**
         * Holds one fragment and one presenter for the whole process. createPresenter returns this
         * same presenter, so every instance shares it.
         */
        var insctence: YouHuiJuanFragment = YouHuiJuanFragment()
        var youHuiJuanfPresenter = YouHuiJuanfPresenter()
    }

    override fun createPresenter(): YouHuiJuanfPresenter {
        return youHuiJuanfPresenter
    }

    override fun onResume() {
        super.onResume()
        // Posts code 5 with the host activity's class name on every resume.
        EventBusUtils.post(5, mActivity.javaClass.simpleName.toString())

        // The list is requested again on every resume, so it is refreshed when the user returns to
        // the screen.
        if (YouHuiJuanFragmentTag != 1100) {
            youhuijuan_no_bt.visibility = View.GONE
            youHuiJuanfPresenter.youHuiJuan(this)
        } else {
            youhuijuan_no_bt.visibility = View.VISIBLE
            // Bundle.getLong gives 0 when the key is absent. The result is null only when there
            // are no arguments at all.
            memberInfoId = getArguments()?.getLong("memberInfoId")//会员Id 订单部分使用
            memberOrderId = getArguments()?.getLong("memberOrderId")//订单号 订单部分使用
            youHuiJuanfPresenter.findCouponCodeList(this)
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_you_hui_juan
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        youhuijuan_no_bt.setOnClickListener(this)
        youHuiJuanAdapter = YouHuiJuanAdapter(context!!, 1)
        youhuijuan_f_rlv.layoutManager = LinearLayoutManager(context)
        youhuijuan_f_rlv.adapter = youHuiJuanAdapter
        youHuiJuanAdapter.setOnItemClickListener(this)
        // Read here, before onResume runs, so the mode check there sees this value.
        YouHuiJuanFragmentTag = getArguments()?.getInt("YouHuiJuanFragmentTag")

        val builder = AlertDialog.Builder(context!!)
        // The dialog is built once and reused. Both of its buttons are routed to onClick.
        alertDialogView = View.inflate(context, R.layout.yhj_xq_dialog_view, null)
        alertDialogView.findViewById<TextView>(R.id.yhj_quxiao_tv).setOnClickListener(this)
        alertDialogView.findViewById<TextView>(R.id.yhj_queren_tv).setOnClickListener(this)
        builder.setView(alertDialogView)
        alertDialog = builder.create()
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        if (!isFastClick())
            return;
        // The branches match by view identity. findViewById returns the same inflated view objects
        // each time, so the matches hold.
        when (v) {
            youhuijuan_no_bt -> {
                // Posts -1 where a coupon id would go, so the listener receives the choice of no
                // coupon.
                EventBusUtils.postSticky(-1, "XingChengZhFragmentTag", 60)
                mActivity.onBackPressed()
            }
            alertDialogView.findViewById<TextView>(R.id.yhj_quxiao_tv) -> {
                if (alertDialog.isShowing)
                    alertDialog.dismiss()
            }
            alertDialogView.findViewById<TextView>(R.id.yhj_queren_tv) -> {
                if (alertDialog.isShowing)
                    alertDialog.dismiss()
                // In personal-center mode, confirming only closes the dialog.
                if (YouHuiJuanFragmentTag == 1100) {
                    EventBusUtils.postSticky(coupon?.id, "XingChengZhFragmentTag", 60)
                    mActivity.onBackPressed()
                }
            }

        }
    }

}
