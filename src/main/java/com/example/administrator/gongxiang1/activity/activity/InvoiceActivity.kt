/*
 * Collects electronic-invoice details for a set of member orders passed in through the Intent,
 * validates the form, shows a confirmation popup and then submits through a shared presenter.
 * initView reads the order ids, price and service type from the Intent and builds the popup after
 * layout. onClick drives the flow from validation to the popup, then a network check, then the
 * presenter call. The no-argument saveMemberReceiptInfo builds the JSON body, and the overload
 * taking a result handles the server reply. receiptTitle is shared state: the radio group sets it,
 * and validation, the popup text and the JSON body all read it.
 */
package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.contract.InvoiceInCon
import com.example.administrator.gongxiang1.activity.presenter.InvoicelPre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.MemberOrderListEnt
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_invoice.*
import org.json.JSONObject
import java.util.Arrays

class InvoiceActivity:BaseActivity<InvoiceInCon.IView,InvoicelPre>(),InvoiceInCon.IView,RadioGroup.OnCheckedChangeListener{


    /**
     * The presenter lives in the companion, so every InvoiceActivity instance shares one;
     * createPresenter returns it and onClick calls it directly.
     */
    companion object {
        var invoicelPre=InvoicelPre()
    }

    private var mView:View?=null
    private var memberOrderListEntList:MutableList<MemberOrderListEnt>?=null
    private var popupWindow:PopupWindow?=null

    private var receiptTitle:String=""
    private var favourablePrices:Double=0.0
    private var serviceTypeId:Int=-1

    /**
     * initView fills this with one id per order, and the JSON body carries it as a string made by
     * Arrays.toString.
     */
    private var memberOrderIds:Array<Int>? = arrayOf()


    override fun getView()= R.layout.activity_invoice

    /**
     * On code 200 it dismisses the confirmation popup if it is showing and finishes the activity;
     * any other code only shows the message and leaves the form open for another attempt.
     */
    override fun saveMemberReceiptInfo(t: HttpInEnty<Data>) {
        if ( InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code==200){
            showToast(t.msg)
            if (popupWindow!=null){
                if (popupWindow!!.isShowing){
                    popupWindow!!.dismiss()
                }
            }
            BaseApplication.insctence.finishActivity()
        }else{
            showToast(t.msg)
        }
    }

    override fun saveMemberReceiptInfo(): JSONObject {
        var json= JSONObject()
        // The member id is read from shared preferences under the key "id".
        json.put("memberInfoId",  SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id") )
        json.put("serviceTypeId",serviceTypeId)
        json.put("dutyParagraph",invoice_activity_shuihao_et.text)
        // The ids go as one string, not a JSON array: ids 12 and 15 become "[12, 15]".
        json.put("memberOrderIds", Arrays.toString(memberOrderIds))
        json.put("receiptType","electronicInvoice")
        json.put("invoiceTitle",invoice_a_taitou_et.text)
        json.put("receiptTitle",receiptTitle)
        json.put("invoiceContent",invoice_activity_neirong_et.text)
        json.put("mail",invoice_activity_youxiang_et.text)
        return json
    }

    /**
     * Keeps receiptTitle in step with the checked button; the tax-number row is visible only for
     * "enterprise".
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.invoice_activity_rb1-> {
                receiptTitle="enterprise"
                invoice_activity_shuihao_ll.visibility = View.VISIBLE}
            R.id.invoice_activity_rb2-> {
                receiptTitle="personage"
                invoice_activity_shuihao_ll.visibility = View.GONE
            }
        }
    }

    override fun createPresenter(): InvoicelPre =invoicelPre

    override fun initView(savedInstanceState: Bundle?) {
        invoice_activity_image_finsh.setOnClickListener(this)
        invoice_activity_rg.setOnCheckedChangeListener(this)
        // Personal is the default, and receiptTitle is also set directly so it holds even when
        // check does not fire the listener.
        invoice_activity_rg.check(R.id.invoice_activity_rb2)
        receiptTitle="personage"

        invoice_activity_ok_btn.setOnClickListener(this)

        // Each order's id is copied into memberOrderIds in list order, narrowed with toInt; index
        // tracks the slot.
        memberOrderListEntList=intent.getParcelableArrayListExtra<MemberOrderListEnt>("memberOrderListEntList") as MutableList<MemberOrderListEnt>
        var size=memberOrderListEntList?.size
        memberOrderIds=Array(size!!,{ -1 })
        var index=0
        for (order in memberOrderListEntList!!){
            memberOrderIds!![index]=order.id!!.toInt()
            index++
        }
        // Missing extras fall back to 0.0 for the price and -1 for the service type, and that -1
        // is then sent as serviceTypeId.
        favourablePrices=intent.getDoubleExtra("favourablePrices",0.0)
        serviceTypeId=intent.getIntExtra("serviceTypeId",-1)

        invoice_activity_jine_tv.text="${favourablePrices}"


        // The popup is built in a posted runnable, so it exists only after the current message
        // finishes; until then popupWindow is null and the OK button skips showing it.
        window.decorView.post {
            mView=View.inflate(this,R.layout.invoice_activity_queren_window,null)
            mView!!.findViewById<TextView>(R.id.invoice_activity_window_finsh).setOnClickListener(this)
            mView!!.findViewById<Button>(R.id.invoice_activity_window_ok_btn).setOnClickListener(this)
            popupWindow=PopupWindow(mView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun initData() {

    }

    /**
     * Every click listener in the screen and the popup lands here, and it acts only when
     * isFastClick() returns true; popup buttons are matched by looking them up again in mView.
     */
    override fun onClick(v: View?) {
        if (isFastClick()){
            if (v==invoice_activity_image_finsh){
               BaseApplication.insctence.finishActivity()
            }else if (v==invoice_activity_ok_btn){
                // Checks run in order: title and content, then email, then the tax number only for
                // enterprise; the first failure shows a toast and stops.
                if (invoice_a_taitou_et.text.isNullOrEmpty()||invoice_activity_neirong_et.text.isNullOrEmpty()){
                    showToast("请填写完整的信息")
                    return
                }else{
                    if (invoice_activity_youxiang_et.text.isNullOrEmpty()) {
                        showToast("请填写邮箱地址")
                        return
                    }
                    if (receiptTitle=="enterprise"){
                        if (invoice_activity_shuihao_et.text.isNullOrEmpty()){
                            showToast("请填写税号")
                            return
                        }
                    }
                    // The popup summary is filled from the form; for personal titles the tax line
                    // shows fixed text instead of the field.
                    if (popupWindow!=null&&!popupWindow!!.isShowing){
                        mView?.findViewById<TextView>(R.id.queren_win_fapiao_neixing)?.text="电子发票"
                        mView?.findViewById<TextView>(R.id.queren_win_fapiao_taitou)?.text=invoice_a_taitou_et.text
                        mView?.findViewById<TextView>(R.id.queren_win_fapiao_shuihao)?.text= if (receiptTitle=="personage") "属非企业单位,无税号" else invoice_activity_shuihao_et.text
                        mView?.findViewById<TextView>(R.id.queren_win_fapiao_youjian)?.text=invoice_activity_youxiang_et.text
                        popupWindow?.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0,0)
                    }
                }
            }else if (v==mView?.findViewById<TextView>(R.id.invoice_activity_window_finsh)){
                if (popupWindow!=null){
                    if (popupWindow!!.isShowing){
                        popupWindow!!.dismiss()
                    }
                }
             }
            else if (v==mView?.findViewById<Button>(R.id.invoice_activity_window_ok_btn)){
                // Submits only when getConnectedType reports a connection; the loading dialog
                // opened here is closed in saveMemberReceiptInfo(t).
                if (isNetConnectUtil.getConnectedType(this)){
                    if ( !InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在提交数据,请稍后", false)
                    }
                    invoicelPre.saveMemberReceiptInfo(this)
                }else{
                    showToast("网络异常")
                }
            }
        }
    }
}
