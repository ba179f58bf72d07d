/*
 * Runs a customer-service screen with nine labelled text views and a RecyclerView of contact rows.
 * Tapping a text view opens GongXiangBaseActivity with a fixed tag value, and tapping a row dials
 * the number stored in that row. The fragment is the click listener for both the text views and
 * the adapter rows, and initMyView wires these up. Each onResume asks the shared presenter for the
 * contact list, and findFranchiseesList receives it and fills the adapter.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.adapter.KeFuAdapter
import com.example.administrator.gongxiang1.adapter.KeFuOnItemClickListner
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.KeFufragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.KeFufragmentPre
import com.example.administrator.gongxiang1.utils.universalutils.CallPhoneUtils

class KeFuFragment : BaseFragment<KeFufragmentCon.IView, KeFufragmentPre>()
        ,KeFuOnItemClickListner,KeFufragmentCon.IView{
    /**
     * Compares the clicked view by reference with each text view, looking each one up again with
     * requireView(); the first match wins and a view that matches none does nothing. The values
     * are 7 through 14 in order, then 16 for ke_fu_f_yongchexian_tv, so 15 is never sent. For
     * example, tapping ke_fu_f_yilou_tv calls lodYonghuFragment(11).
     */
    override fun onClick(v: View?) {
        if (!isFastClick())return
        if (v==requireView().findViewById<TextView>(R.id.ke_fu_f_wenti_tv)
        ){
        lodYonghuFragment(7)
        }else if (v==requireView().findViewById<TextView>(R.id.ke_fu_f_jiuyuan_tv)
        ){
        lodYonghuFragment(8)
        }else if (v==requireView().findViewById<TextView>(R.id.ke_fu_f_weizhang_tv)
        ){
        lodYonghuFragment(9)
        }else if (v==requireView().findViewById<TextView>(R.id.ke_fu_f_yajin_tv)
        ){
        lodYonghuFragment(10)
        }else if (v==requireView().findViewById<TextView>(R.id.ke_fu_f_yilou_tv)
        ){
        lodYonghuFragment(11)
        }else if (v==requireView().findViewById<TextView>(R.id.ke_fu_f_shigu_tv)
        ){
        lodYonghuFragment(12)
        }else if (v==requireView().findViewById<TextView>(R.id.ke_fu_f_lipei_tv)
        ){
        lodYonghuFragment(13)
        }else if (v==requireView().findViewById<TextView>(R.id.ke_fu_f_zhina_tv)
        ){
        lodYonghuFragment(14)
        }else if (v==requireView().findViewById<TextView>(R.id.ke_fu_f_yongchexian_tv)
        ){
        lodYonghuFragment(16)
        }
    }

    override fun onItemClick(viewhodler: KeFuAdapter.ViewHodler, position: Int) {
        // The number passed to callPhone is the tag of the row's kefu_dianhua_tv turned into a
        // string, so each row's tag must hold the number to dial.
        CallPhoneUtils.callPhone(mActivity,viewhodler.kefu_dianhua_tv.tag.toString())
    }

    override fun createPresenter(): KeFufragmentPre {
        // Returns the presenter held in the companion object, shared by all instances.
        return keFufragmentPre
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_ke_fu
    }

    /**
     * Nullable, so the ?. calls in findFranchiseesList do nothing if no adapter has been created
     * yet.
     */
    private var keFuAdapter:KeFuAdapter?=null
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.kefu_dianhua_rlv).layoutManager=LinearLayoutManager(context)
        // All nine text views share this fragment as listener, and onClick tells them apart by
        // identity.
        requireView().findViewById<TextView>(R.id.ke_fu_f_wenti_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ke_fu_f_jiuyuan_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ke_fu_f_weizhang_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ke_fu_f_yajin_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ke_fu_f_yilou_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ke_fu_f_shigu_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ke_fu_f_lipei_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ke_fu_f_zhina_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ke_fu_f_yongchexian_tv).setOnClickListener(this)
        keFuAdapter= KeFuAdapter()
        requireView().findViewById<RecyclerView>(R.id.kefu_dianhua_rlv).adapter=keFuAdapter
        // Adapter row taps are routed to onItemClick.
        keFuAdapter?.setOnItmeClickListener(this)
    }

    /**
     * The bundle always carries GongXiangBaseActivityTag set to 10, plus YoHuZhiNanFragmentTag set
     * to the value passed in.
     */
    private fun lodYonghuFragment(yoHuZhiNanFragmentTag:Int) {
        val  bundle=Bundle()
        bundle.putInt("GongXiangBaseActivityTag",10)
        bundle.putInt("YoHuZhiNanFragmentTag", yoHuZhiNanFragmentTag)
        openActivity(GongXiangBaseActivity::class.java,false,bundle)
    }

    /**
     * On code 200, an empty list shows a fixed toast and keeps the old rows, while a non-empty
     * list replaces the adapter data. Other codes are ignored here.
     */
    override fun findFranchiseesList(t: HttpInEnty<List<User>>) {
        if (t.code==200){
            if (t.data!!.isEmpty()){
                showToast("暂未配置客服")
                return
            }
            keFuAdapter?.setdata(t.data)
            keFuAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume refreshes the contact list each time the fragment returns to the
        // foreground.
        keFufragmentPre.findFranchiseesList(this)
    }

    /**
     * Does nothing on failure, so the screen keeps whatever it showed before.
     */
    override fun onFaild(errMsg: String?) {

    }

    companion object {
        /**
         * Created once for the process and shared; insctence is one eagerly built fragment.
         */
        var insctence = KeFuFragment()
        var keFufragmentPre:KeFufragmentPre = KeFufragmentPre()
    }
}
