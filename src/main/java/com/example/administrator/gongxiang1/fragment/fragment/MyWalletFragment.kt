/*
 * Runs the wallet screen, which shows the member's balance, points, coupons and deposit list, and
 * lets the member start a deposit refund. Each presenter request pairs a no-argument method that
 * builds the JSON body from the stored member id with an overload that takes the HttpInEnty reply
 * and updates the views. onResume sends four requests, so initMyView must already have created the
 * adapters and the reusable dialog, because the reply handlers use those lateinit fields. The
 * refund path goes from a deposit row tap to a status check, then to the confirmation dialog, then
 * to the refund submit. depositEnt and integral are kept so they can be passed on to
 * InvoiceTypeActivity.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.InvoiceTypeActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.MyWalletfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.myview.YanJinAdapter
import com.example.administrator.gongxiang1.fragment.myview.YouHuiJuanAdapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.MyWalletfragmentPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_my_wallet.*

import org.json.JSONObject

/**
 * Fragment 碎片类  我的钱包界面
 */
class MyWalletFragment : BaseFragment<MyWalletfragmentCon.IView, MyWalletfragmentPre>(), MyWalletfragmentCon.IView, RlvItemClickListener1<YanJinAdapter.ViewHodler> {


    /**
     * Filled by a successful points reply and always put in the bundle for InvoiceTypeActivity, so
     * it stays empty until that reply arrives.
     */
    private var integral:String=""  //积分
    override //查询用户押金
    fun findMemberCashPledges(): JSONObject {
        var js= JSONObject()
        js.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return js
    }

    override //查询用户押金
    /**
     * Handles the status check started by the refund tap on a deposit row. A locked account
     * (depositStatus false) stops here without the server message. Otherwise the shared dialog is
     * relabelled as a refund confirmation and reopened.
     */
    fun findMemberCashPledges(t: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        when(t.code){
            200->{
                if(!t .data!!.depositStatus){
                    showToast("账户已锁定，暂时无法退押金操作")
                    return
                }
                alertDialogView.findViewById<TextView>(R.id.dialog_titile).text="退还押金"
                alertDialogView.findViewById<TextView>(R.id.yhj_shuoming_tv).text="押金退还详情请进入客服中心查看押金说明"
                // Dismissing before show means a dialog that is already open is reopened with the
                // new text rather than left as it was.
                if(alertDialog!!.isShowing){
                    alertDialog!!.dismiss()
                }
                alertDialog!!.show()
                }
            else->{
            }
        }
        // Runs for any non-200 code and after a 200 that opened the dialog, so the server message
        // is shown in both cases.
        showToast(t.msg)

    }

    override //保存退押金订单
    /**
     * The refund submit result only closes the loading dialog and shows the server message; the
     * reply code does not change what happens.
     */
    fun saveMemberDepsoitRefund(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        when(t.code){
            200->{

            }
            else->{

            }
        }
        showToast(t.msg)
    }

    override fun saveMemberDepsoitRefund(): JSONObject {
        var js= JSONObject()
        js.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        var userName=SharedPreferenceUtil.readFromPreference(BaseApplication.context, "UserName")
        var phone=SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone")
        // Falls back to the phone number when no nickname is stored, so userName is never taken
        // from an empty preference when a phone is saved.
        if(userName.isNullOrEmpty()){//若用户未设置昵称则使用手机号作为昵称
            userName=phone
        }
        // The account fields are sent as empty strings.
        js.put("accountType","")
        js.put("paymentAccount","")
        js.put("userName",userName)
        js.put("accountNumber","")
        return js
    }

    /**
     * Shared failure callback; any exception thrown while showing the toast or closing the loading
     * dialog is swallowed.
     */
    override fun onFiled(errorMsg: String?) {
                try {

                showToast(errorMsg)
                    InitLoginingDlg.closeLoginingDlg()
                }catch (e:Exception){

        }
    }

    /**
     * The deposit in focus. It is set by the deposit list reply and replaced by the row the user
     * taps. The deposit button is ignored while it is null.
     */
    private var depositEnt: DepositEnt?=null
    private var findMemberIntegration: JSONObject?=null
    companion object {
        /**
         * Shared single presenter; createPresenter hands back this same instance, and every
         * request in this class goes through it.
         */
        var insctence: MyWalletFragment = MyWalletFragment()
        var myWalletfragmentPre  = MyWalletfragmentPre()
    }


    private var youHuiJuan: JSONObject? = null
    private lateinit var backgrads: Array<Int>


    //押金列表项点击
    override fun onItemeClick(viewHolder: YanJinAdapter.ViewHodler, position: Int, tag: Int) {
        // Taps for which isFastClick returns false are dropped, so one tap cannot start two
        // requests.
        if(!isFastClick()){
            return
        }
        // Each row keeps its DepositEnt as the tag of its refund text view, so the tapped row's
        // deposit becomes the one used by later actions.
        depositEnt=viewHolder.my_wallet_f_tuiyajin_tv.tag as DepositEnt
        //退押金
        if(tag==0){
            // tag 0 is the refund action: when a connection exists it shows a non-cancellable
            // loading dialog once and asks the server for the member's deposit status.
            if(isNetConnectUtil.getConnectedType(context)){
                if(!InitLoginingDlg.isShowing()){
                    InitLoginingDlg.showLoginingDlg("正在查询用户状态，请稍后",false)
                }
                myWalletfragmentPre.findMemberCashPledges(this)
            }
            else{
                showToast("网络异常，请稍后重试")

            }
        }
        //查看押金
        if(tag==1){
          showToast("请在用车时认证交付押金")
        }

    }

    private lateinit var yanJinAdapter: YanJinAdapter
    private lateinit var alertDialogView: View
    private lateinit var alertDialog: AlertDialog

    //座位金交付详情
    override fun findMemberCashPledge(): JSONObject {
        var js= JSONObject()
        js.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        js.put("source","1")
        return js
    }

    override //座位金交付详情
    fun findMemberCashPledge(t: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        when(t.code){
            200->{
                // The single deposit is kept as depositEnt, so the deposit button has something to
                // open even before any row is tapped.
                depositEnt=t.data?.deposit
                // The reply's top-level depositFree flag is copied onto the deposit entity so that
                // it travels with the deposit.
                t.data?.deposit?.depositFree=t.data?.depositFree
                // A 200 reply without deposits or deposit shows the empty state (暂无押金) instead.
                val deposits = t.data?.deposits ?: mutableListOf()
                // The single deposit is added after the list entries, so it is shown last.
                t.data?.deposit?.let { deposits.add(it) }
                if (deposits.isEmpty()) {
                    my_wallet_zanwuyanjin_tv.visibility=View.VISIBLE
                    my_wallet_yanjin_rlv.visibility=View.GONE
                    return
                }
                // Background per row: the first row gets jianbian_bacgruand2 and the rest get
                // jianbian_bacgruand. For example, 3 deposits give [bacgruand2, bacgruand,
                // bacgruand].
                backgrads= Array(deposits.size,{-1})

                for(i in backgrads.indices){
                    if(i==0){
                        backgrads[i]=R.drawable.jianbian_bacgruand2
                    }
                    else{
                        backgrads[i]=R.drawable.jianbian_bacgruand
                    }
                }

                my_wallet_zanwuyanjin_tv.visibility=View.GONE
                my_wallet_yanjin_rlv.visibility=View.VISIBLE
                // The adapter gets deposits and backgrounds of equal length, so row i uses
                // backgrads[i].
                yanJinAdapter.setData(deposits,backgrads)
                yanJinAdapter.notifyDataSetChanged()
            }
            else->{
                showToast(t.msg)
            }
        }

    }

    override //查询用户余额
    fun findMemberAccount(): JSONObject {
        var js= JSONObject()
        js.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        js.put("source","1")
        return js
    }

    override fun findMemberAccount(t: HttpInEnty<Data>) {
       // Unlike the deposit handlers, this does not close the loading dialog; it only writes the
       // balance text or shows the error.
       when(t.code){
           200->{
               my_wallet_f_yue_tv.text=t.data?.balance
           }
           else->{
               showToast(t.msg)
           }
       }
    }

    override //查询用户优惠券
    fun youHuiJuan(): JSONObject {
        youHuiJuan=JSONObject()
        youHuiJuan!!.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return youHuiJuan!!
    }

    override //查询用户积分
    fun findMemberIntegration(): JSONObject {
        findMemberIntegration=JSONObject()
        findMemberIntegration!!.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return findMemberIntegration!!
    }

    override fun findMemberIntegration(t: HttpInEnty<Data>) {
        // The cached request body is cleared once its reply arrives.
        findMemberIntegration=null
       when(t.code){
           200->{
               // A 200 reply without integral throws here because of the !!.
               integral=t.data?.integral!!
               my_wallet_f_jifen_tv.text=t.data?.integral

           }
           else->{
               // On a non-200 reply the points field shows a placeholder message, while integral
               // keeps its last value.
               my_wallet_f_jifen_tv.text="暂未查到积分"
           }
       }
    }

    override fun youHuiJuan(t: HttpInEnty<couponListEnt>) {
        // The cached request body is cleared once its reply arrives.
        youHuiJuan=null
        when(t.code){
            200->{
                // An empty coupon list shows the no-coupons text. A non-200 reply changes nothing,
                // so both views stay hidden as initMyView left them.
                if(t.data!!.couponList.isEmpty()){
                    youhuijuan_rlv.visibility=View.GONE
                    my_wallet_zanwuyouhuijuan_tv.visibility=View.VISIBLE
                }
                else{
                    youhuijuan_rlv.visibility=View.VISIBLE
                    my_wallet_zanwuyouhuijuan_tv.visibility=View.GONE
                    youHuiJuanAdapter.setData(t.data!!.couponList)
                    youHuiJuanAdapter.notifyDataSetChanged()
                }
            }
            else->{

            }
        }
    }

    private lateinit var youHuiJuanAdapter: YouHuiJuanAdapter
    override fun onPause() {
        super.onPause()
    }

    override fun createPresenter(): MyWalletfragmentPre {
       // Returns the shared companion presenter, not a new one.
       return myWalletfragmentPre
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        my_wallet_fragmet_xiangqiang_tv.setOnClickListener(this)
        my_wallet_yajin_tv.setOnClickListener(this)
        quanbu_youhuijuan_tv.setOnClickListener(this)
        my_wallet_fragmet_yue_xiangqiang_tv.setOnClickListener(this)
        my_wallet_fapiao_tv.setOnClickListener(this)
        my_wallet_yanjin_rlv.layoutManager=LinearLayoutManager(context)
        youhuijuan_rlv.layoutManager=LinearLayoutManager(context)
        // The lists and their empty-state texts all start hidden, and each reply then shows one of
        // the pair.
        my_wallet_zanwuyanjin_tv.visibility=View.GONE
        my_wallet_yanjin_rlv.visibility=View.GONE
        youhuijuan_rlv.visibility=View.GONE
        my_wallet_zanwuyouhuijuan_tv.visibility=View.GONE
        youHuiJuanAdapter= YouHuiJuanAdapter(context!!, 0)
        youhuijuan_rlv.adapter=youHuiJuanAdapter
        yanJinAdapter= YanJinAdapter(context)
        my_wallet_yanjin_rlv.adapter=yanJinAdapter
        yanJinAdapter.setOnItemClickListener(this)
         // The confirmation dialog is built once and reused. Its cancel and confirm buttons are
         // routed to onClick like the other buttons.
         val builder= AlertDialog.Builder(context)
         alertDialogView=View.inflate(context,R.layout.yhj_xq_dialog_view,null)
        alertDialogView.findViewById<View>(R.id.yhj_quxiao_tv).setOnClickListener(this)
        alertDialogView.findViewById<View>(R.id.yhj_queren_tv).setOnClickListener(this)
         builder.setView(alertDialogView)
         alertDialog=builder.create()
    }

    override fun initData() {

    }

    override fun initView(): Int {
       return R.layout.fragment_my_wallet
    }

    /**
     * Opens InvoiceTypeActivity with a mode tag. Mode 2 also sends the deposit id and needs
     * depositEnt to be non-null; mode 5 sends the whole deposit as a Parcelable. Every mode also
     * sends integral.
     */
    private fun openInvoiceTypeActivity(invoiceTypeActivityTag: Int){
        val bundle=Bundle()
        bundle.putInt("InvoiceTypeActivityTag",invoiceTypeActivityTag)
        if(invoiceTypeActivityTag==2){
            bundle.putLong("depositId",depositEnt?.id!!)
        }
        if(invoiceTypeActivityTag==5){
            bundle.putParcelable("deposit",depositEnt)

        }
        bundle.putString("integral",integral)

        openActivity(InvoiceTypeActivity::class.java,false,bundle)
    }

    override fun onResume() {
        super.onResume()
            // Refreshes all four sections each time the fragment resumes. No loading dialog is
            // shown for these requests.
            myWalletfragmentPre.youHuiJuan(this)
            myWalletfragmentPre.findMemberIntegration(this)
            myWalletfragmentPre.findMemberAccount(this)
            myWalletfragmentPre.findMemberCashPledge(this)

    }


    override fun onClick(v: View?) {
        if(!isFastClick()){
            return
        }
        // Branches on the clicked view itself. Tags 1, 3 and 4 open details, 0 opens the invoice
        // screen, and 2 opens the deposit screen only when a deposit is known.
        when(v){
            my_wallet_fragmet_xiangqiang_tv->{
                openInvoiceTypeActivity(1)
            }
            my_wallet_yajin_tv->{
                if(depositEnt==null){
                    return
                }
                openInvoiceTypeActivity(2)
            }
            quanbu_youhuijuan_tv->{
               openInvoiceTypeActivity(3)
            }
            my_wallet_fragmet_yue_xiangqiang_tv->{
                openInvoiceTypeActivity(4)
            }
            my_wallet_fapiao_tv->{
                openInvoiceTypeActivity(0)
            }
            // The dialog buttons are found again from alertDialogView, and these are the same view
            // objects that got listeners in initMyView.
            alertDialogView!!.findViewById<View>(R.id.yhj_queren_tv)->{
                // Confirm closes the dialog first, so the loading dialog is not stacked on top of
                // it, then submits the refund when a connection exists.
                if(alertDialog.isShowing){
                    alertDialog.dismiss()
                }
                if(isNetConnectUtil.getConnectedType(context)){
                    if(!InitLoginingDlg.isShowing()){
                        InitLoginingDlg.showLoginingDlg("正在提交数据，请稍后",false)
                    }
                    myWalletfragmentPre.saveMemberDepsoitRefund(this)
                }
                else{
                    showToast("网络异常，请稍后重试")

                }
            }
            alertDialogView!!.findViewById<View>(R.id.yhj_quxiao_tv)->{
                if(alertDialog.isShowing){
                    alertDialog.dismiss()
                }
            }

        }
    }
}
