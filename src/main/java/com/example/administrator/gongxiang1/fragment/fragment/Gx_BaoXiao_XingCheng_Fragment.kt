/*
 * Lists the signed-in member's car orders and lets the user pick one to send back to the previous
 * screen. In onResume the fragment clears any earlier pick, shows a loading dialog and asks the
 * shared presenter to run findMemberRefuelOrder. The reply arrives in findMemberRefuelOrder(t) on
 * success or in onFiled on failure. Tapping a row stores that row's ShareCarOrderEnt and
 * highlights it through the adapter. The confirm button then pops this screen and posts the stored
 * order, so a pick only counts between one onResume and the next confirm.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_BaoXiao_XingCheng_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.Gx_BaoXiao_XingCheng_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.Gx_BaoXiao_XingCheng_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

class Gx_BaoXiao_XingCheng_Fragment : BaseFragment<Gx_BaoXiao_XingCheng_fCon.IView, Gx_BaoXiao_XingCheng_fPre>(),Gx_BaoXiao_XingCheng_fCon.IView,RlvItemClickListener1<Gx_BaoXiao_XingCheng_Adapter.ViewHodler>{

     /**
      * The instance and the presenter live in the companion, so every instance of this fragment
      * uses the same presenter object, which createPresenter hands out.
      */
     companion object {
        var insctence = Gx_BaoXiao_XingCheng_Fragment()
        var gx_BaoXiao_XingCheng_fPre = Gx_BaoXiao_XingCheng_fPre()
    }

    private lateinit var gx_BaoXiao_XingCheng_Adapter: Gx_BaoXiao_XingCheng_Adapter
    /**
     * Holds the order picked for confirmation; null means no row has been tapped since the last
     * onResume.
     */
    private var shareCarOrderEnt : ShareCarOrderEnt? = null
    /**
     * Stores the last tapped row index; it is written only in onItemeClick.
     */
    private var position : Int? = -1

    override fun createPresenter(): Gx_BaoXiao_XingCheng_fPre {
        return gx_BaoXiao_XingCheng_fPre
    }


    override fun initView(): Int {
        return R.layout.fragment_gx__bao_xiao__xing_cheng_
    }


    override fun initData() {

    }


    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // Stacks the order rows vertically.
        getView()!!.findViewById<RecyclerView>(R.id.gx_baoxiao_xiangcheng_rlv).layoutManager = LinearLayoutManager(context)
        gx_BaoXiao_XingCheng_Adapter = Gx_BaoXiao_XingCheng_Adapter(mActivity)

        getView()!!.findViewById<RecyclerView>(R.id.gx_baoxiao_xiangcheng_rlv).adapter = gx_BaoXiao_XingCheng_Adapter
        // Row taps come back to this fragment's onItemeClick.
        gx_BaoXiao_XingCheng_Adapter.setOnItemClickListener(this)

        getView()!!.findViewById<Button>(R.id.gx_baoxiao_xing_cheng_bt).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Drops the tap when isFastClick() returns false, so quick repeats do nothing.
        if(!isFastClick()){
            return
        }

       if (v == this.getView()!!.findViewById<Button>(R.id.gx_baoxiao_xing_cheng_bt)){
           // Without a picked row, a prompt toast is shown and the screen stays open.
           if(shareCarOrderEnt == null){
               showToast("请选择需要加油/充电报销的行程")
               return
           }else{
               // The screen is left first, then the chosen order is posted as a sticky event
               // tagged "Gx_JiaYou_BaoXiao_Fragment" with code 7003.
               mActivity.onBackPressed()
               EventBusUtils.postSticky(shareCarOrderEnt,"Gx_JiaYou_BaoXiao_Fragment",7003)
           }
        }
    }


     /**
      * Builds the request body: the member id read from preferences under "id", with source fixed
      * at 1.
      */
     override fun findMemberRefuelOrder(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("source", 1)
        return jsonObject
    }

    override fun findMemberRefuelOrder(t: HttpInEnty<ShareCarOrderListEnt>) {
         // Closes the loading dialog on every reply so it never stays over the list.
         if(InitLoginingDlg.isShowing){
             InitLoginingDlg.closeLoginingDlg()
         }
         if (t.code == 200){

             val list = t.data?.shareCarOrderList

             // Expects a 200 reply to carry a non-null shareCarOrderList, then redraws the whole
             // list.
             gx_BaoXiao_XingCheng_Adapter.setData(list!!)
             gx_BaoXiao_XingCheng_Adapter.notifyDataSetChanged()

         }else if(t.code == 2001|| t.code == 2000){
             // Codes 2000 and 2001 wipe all stored preferences and open LogInActivity, returning
             // before any toast.
             SharedPreferenceUtil.deletAll(BaseApplication.context)
             openActivity(LogInActivity::class.java,true,null)
             return
         }
        // Reached for code 200 and for every other code, so the server message is shown after a
        // successful load as well.
        showToast(t.msg)
    }

    override fun onFiled(string: String?) {

        // Hides the dialog and shows the failure text, and any exception raised while doing so is
        // ignored.
        try {
            if(InitLoginingDlg.isShowing){
                InitLoginingDlg.closeLoginingDlg()
            }
            showToast(string)
        }catch (e : Exception){
        }
    }

    override fun onItemeClick(viewHolder: Gx_BaoXiao_XingCheng_Adapter.ViewHodler, position: Int, tag: Int) {
        if(!isFastClick()){
            return
        }
        // Only tag 0 counts as a selection; other tags are ignored.
        if(tag == 0){
            // The order comes from the tag set on the row's view, so the adapter must store a
            // ShareCarOrderEnt there.
            shareCarOrderEnt = viewHolder.gx_baoxiao_xingcheng_itme_view_rl.tag as ShareCarOrderEnt
            this.position = position
            // Gives the adapter the picked index and redraws all rows so the highlight moves.
            gx_BaoXiao_XingCheng_Adapter.setPosstion(position)
            gx_BaoXiao_XingCheng_Adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()

        // Sends code 5020 together with the host activity's simple class name.
        EventBusUtils.post(5020,mActivity::class.java.simpleName)

        // Clears the pick each time the screen comes back to the front, so an old order cannot be
        // confirmed after a reload.
        shareCarOrderEnt = null

        // When offline, only a toast is shown, no request is sent, and the list keeps its old
        // rows.
        if(!isNetConnectUtil.getConnectedType(context)){
            showToast("网络异常,请稍后重试")
        }else{
            if(!InitLoginingDlg.isShowing){
                InitLoginingDlg.showLoginingDlg("正在查询订单，请稍后",false)
            }
            gx_BaoXiao_XingCheng_fPre.findMemberRefuelOrder(this)
        }

    }


    }
