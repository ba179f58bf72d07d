/*
 * Shows one of several fragments in a single container and keeps the title bar in step with
 * whichever fragment is showing. The fragment is chosen by an integer tag read from the launching
 * Intent. initView wires the back arrow and the right-hand text button, then in a posted runnable
 * reads the tag and the optional extras and calls showFragment. Fragments set the title by posting
 * MessageEvents, whose data picks a title and button state in invoiceEvent; these arrive only
 * between onResume and onPause. Clicks on the right-hand button are routed by the same launch tag.
 */
package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.contract.InvoiceTypeInCon
import com.example.administrator.gongxiang1.activity.presenter.InvoiceTypelPre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.Gx_TiXian_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_TuiYaJin_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_YaJin_TiaoMu_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_YvE_XiangQiang_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.HistoryInvoiceFragment
import com.example.administrator.gongxiang1.fragment.fragment.JiFenFragment
import com.example.administrator.gongxiang1.fragment.fragment.OrderForGoodsFragment
import com.example.administrator.gongxiang1.fragment.fragment.YAjinMXFragment
import com.example.administrator.gongxiang1.fragment.fragment.YoHuZhiNanFragment
import com.example.administrator.gongxiang1.fragment.fragment.YouHuiJuanFragment
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUEnt
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.MessageEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InvoiceTypeActivity : BaseActivity<InvoiceTypeInCon.IView, InvoiceTypelPre>() {
    /**
     * Launch tag set in initView; it stays -1 when the Intent has no extras, and then the
     * right-hand button click in onClick matches no branch.
     */
    private var invoiceTypeActivityTag:Int? = -1
    companion object {
        /**
         * Held in the companion, so every instance shares one value that can be read through the
         * class without an activity reference; it is not reset when the activity is destroyed.
         */
        var integral:String? = ""
    }
    override fun initData() {
    }

    override fun createPresenter(): InvoiceTypelPre {
        return InvoiceTypelPre()
    }

    /*
    *
    * 订单Fragment         0
    * 积分Fragment         1
    * 押金明细Fragment     2
    * 优惠券Fragment       3
    * 余额详情Fragment     4
    * 退押金Fragment       5
    * 押金条目Fragment     6
    * 提现Fragment         7
    * */
    private fun showFragment(t:Int){
        // t follows the numbering in the comment above, and any value outside 0..7 leaves the
        // container as it was. Every branch fills the same invoice_type_fragment container and
        // passes false as the last argument of uploadFragmentView.
        when(t){
            0 -> {
                // Each call gives this instance a fresh Bundle, so no argument from an earlier
                // call is kept.
                val insctence = OrderForGoodsFragment.insctence
                val bundle = Bundle()
                bundle.putInt("orderForGoodsFragmentTag",0)
                insctence.arguments = bundle
                uploadFragmentView(R.id.invoice_type_fragment,insctence,false)
            }
            1 -> uploadFragmentView(R.id.invoice_type_fragment,
                    JiFenFragment.insctence,false)
            2 -> {
                val instance = YAjinMXFragment.insctence
                val bundle = Bundle()
                // Bundle.getLong yields 0 when the launcher put no depositId, so the fragment then
                // receives depositId 0.
                bundle.putLong("depositId",intent.extras.getLong("depositId"))
                instance.arguments = bundle
                uploadFragmentView(R.id.invoice_type_fragment,instance,false)
            }
            3 -> {
                val instance = YouHuiJuanFragment.insctence
                val bundle = Bundle()
                bundle.putInt("YouHuiJuanFragmentTag",1101)
                instance.arguments = bundle
                uploadFragmentView(R.id.invoice_type_fragment,instance,false)
            }
            4 -> {
                var instance = Gx_YvE_XiangQiang_Fragment.insctence
                // An empty Bundle replaces whatever arguments this instance already held.
                instance.arguments = Bundle()
                uploadFragmentView(R.id.invoice_type_fragment,instance,false)
            }
            5 -> {
                var instance = Gx_TuiYaJin_Fragment.insctence
                var bundle  =  Bundle()
                // The deposit Parcelable is passed on as it is; when it is absent, getParcelable
                // gives null and null is stored.
                bundle.putParcelable("deposit",intent.extras.getParcelable("deposit"))
                instance.arguments = bundle
                uploadFragmentView(R.id.invoice_type_fragment,instance,false)
            }
            6 -> {
                var instance = Gx_YaJin_TiaoMu_Fragment.insctence
                // Unlike the other branches, this one leaves the instance's arguments untouched.
                uploadFragmentView(R.id.invoice_type_fragment,instance,false)
            }
            7 ->{
                // Only this case builds a new fragment object on each call instead of taking one
                // from a companion property; balance falls back to 0.0 when the extra is missing.
                var fragment =  Gx_TiXian_Fragment()
                val bundle = Bundle()
                bundle.putDouble("balance",intent.extras.getDouble("balance"))
                fragment.arguments = bundle
                uploadFragmentView(R.id.invoice_type_fragment,
                        fragment,false)
            }

        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        val activity_invoice_type_arrow_lefet_finsh = findViewById<ImageView>(R.id.activity_invoice_type_arrow_lefet_finsh)
        // The activity listens to both views itself; onClick tells them apart by comparing the
        // clicked view with fresh findViewById lookups.
        activity_invoice_type_arrow_lefet_finsh.setOnClickListener(this)
        val actvity_invoice_type_lishifapiao_tv = findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv)
        actvity_invoice_type_lishifapiao_tv.setOnClickListener(this)

        //界面附加后再读取启动参数并显示对应的Fragment
        window.decorView.post {
            // getInt returns 0 for a missing key, so extras without InvoiceTypeActivityTag open
            // the order fragment, case 0.
            if (intent.extras !=null){
                invoiceTypeActivityTag = intent.extras.getInt("InvoiceTypeActivityTag")
                integral = intent.extras.getString("integral")
                // The tag was just assigned from getInt, which returns a non-null Int, so the !!
                // cannot throw here.
                showFragment(invoiceTypeActivityTag!!)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so title events posted while the
        // activity is paused are not delivered here.
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun invoiceEvent(t:MessageEvent<EventBusUEnt<Int>>){
        // Only events whose what equals Tag are handled; data picks the title, and values outside
        // 0..10 change nothing.
        if (t.msg?.what == Tag){
            when(t.msg?.data){
                0 -> {
                    // Case 0 makes the button visible without setting its text, so after case 2, 7
                    // or 9 it still shows the text those cases set.
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "开具发票"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.VISIBLE
                }
                1-> {
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "开票历史"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.GONE
                }
                2-> {
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "押金明细"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).text = "退款说明"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.VISIBLE
                }
                3-> {
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "押金说明"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.GONE
                }
                4-> {
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "积分"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.GONE
                }
                5-> {
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "优惠券"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.GONE
                }
                6-> {
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "余额"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.GONE
                }
                7-> {
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "退还押金"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.GONE
                    // The text is changed while the button is hidden; it shows only if a later
                    // event, such as 0, makes the button visible.
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).text = "退款记录"
                }
                8-> {
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "退款记录"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.GONE
                }
                9-> {
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "我的收款码"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).text = "退款记录"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.VISIBLE
                }

                10-> {
                    findViewById<TextView>(R.id.invoice_type_title_tv).text    = "余额提现"
                    findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv).visibility = View.GONE
                }
            }
        }
    }
    override fun getView(): Int {
        return R.layout.activity_invoice_type
    }

    override fun onClick(v: View?) {
        // When isFastClick() is false, the click is dropped before any view is compared.
        if (!isFastClick()){
            return
        }
        val activity_invoice_type_arrow_lefet_finsh = findViewById<ImageView>(R.id.activity_invoice_type_arrow_lefet_finsh)
        // The two checks are independent; after onBackPressed the second comparison still runs,
        // but it cannot match the same view.
        if (v == activity_invoice_type_arrow_lefet_finsh){
            onBackPressed()
        }
        val actvity_invoice_type_lishifapiao_tv = findViewById<TextView>(R.id.actvity_invoice_type_lishifapiao_tv)
        if (v == actvity_invoice_type_lishifapiao_tv){
            // Routing uses the launch tag, not the last title event. Tag 0 opens invoice history,
            // 2 opens YoHuZhiNanFragment, and 4 and 5 open Gx_YaJin_TiaoMu_Fragment; 1, 3, 6, 7
            // and -1 do nothing.
            when(invoiceTypeActivityTag){
                0 -> {
                    uploadFragmentView(R.id.invoice_type_fragment,
                            HistoryInvoiceFragment.insctence,false)
                }
                1 -> {}
                2 -> {
                    // Posts 3 with this class's simple name through EventBusUtils before the swap.
                    // This swap and the two below pass true to uploadFragmentView, unlike the
                    // swaps made at launch.
                    EventBusUtils.post(3,javaClass.simpleName)
                    val insctence = YoHuZhiNanFragment.insctence
                    val bundle = Bundle()
                    bundle.putString("orderType","")
                    bundle.putInt("YoHuZhiNanFragmentTag",10)
                    insctence.arguments = bundle
                    uploadFragmentView(R.id.invoice_type_fragment,insctence,true)
                }
                4 -> {
                    uploadFragmentView(R.id.invoice_type_fragment,
                            Gx_YaJin_TiaoMu_Fragment.insctence,true)
                }
                5 -> {
                    uploadFragmentView(R.id.invoice_type_fragment,Gx_YaJin_TiaoMu_Fragment.insctence,true)
                }
            }

        }
    }

}
