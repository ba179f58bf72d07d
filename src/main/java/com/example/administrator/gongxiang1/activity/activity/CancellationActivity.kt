/*
 * Lets a passenger pick a cancellation reason and cancel an order, reaching the server through one
 * CancellPre shared by every instance of this activity. CancellPre receives this activity, which
 * supplies JSONObject request bodies through the no-argument overloads and takes HttpInEnty
 * results through the overloads of the same names. An integer tag from the launching intent
 * selects both the reason-list request and the cancel path. Tag 5600 checks a cancel count before
 * saving, and tag 5601 saves directly. The chosen reason id is kept in a field between the list
 * tap and the confirm tap.
 */
package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity_adapter.CancellAdapter
import com.example.administrator.gongxiang1.activity.contract.CancellInCon
import com.example.administrator.gongxiang1.activity.presenter.CancellPre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import org.json.JSONObject

class CancellationActivity : BaseActivity<CancellInCon.IView,CancellPre>(),CancellInCon.IView{

    /**
     * Stays -1 until a list row is tapped, so confirming without a choice sends -1.
     */
    private  var cancelReasonId = -1L
    private var cancellationActivityTag:Int? = -1
    companion object {
        /**
         * Kept in the companion, so createPresenter hands the same presenter object to every
         * instance of this activity.
         */
        var cancellPre = CancellPre()
    }

    override fun createPresenter() : CancellPre {
        return cancellPre
    }


    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.image_finsh_cancell).setOnClickListener(this)
        findViewById<TextView>(R.id.cancell_no_btn).setOnClickListener(this)
        findViewById<Button>(R.id.cancell_ok_btn).setOnClickListener(this)
        // Bundle.getInt gives 0 when the key is absent, and 0 falls to the general reason-list
        // request below.
        cancellationActivityTag = intent.extras!!.getInt("CancellationActivityTag")
        // Queued on the UI thread, so the request starts only after initView has returned.
        window.decorView.post {
            if(cancellationActivityTag != null&&cancellationActivityTag == 5600){
                cancellPre.findCancelReasonList1(this)
            }else{
                cancellPre.findCancelReasonList(this,cancellationActivityTag!!)
            }
        }
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        // Clicks go on only when isFastClick returns true.
        if (!isFastClick()){
            return
        }
        when(v){
            findViewById<ImageView>(R.id.image_finsh_cancell),findViewById<TextView>(R.id.cancell_no_btn)->BaseApplication.insctence.finishActivity()
            findViewById<Button>(R.id.cancell_ok_btn)->{
                // Shown once before either cancel request, and each response handler closes it.
                if(!InitLoginingDlg.isShowing()){
                    InitLoginingDlg.showLoginingDlg("正在取消行程",false)
                }
                if(cancellationActivityTag == 5600){//代表共乘
                    // Starts a two-step cancel in which the count response decides whether
                    // saveShareCarCancelInfo is sent.
                    cancellPre.findShareCarCancelCount(this)
                }
                if (cancellationActivityTag == 5601){
                    cancellPre.saveCancelOrderInfo(this)
                }
            }
        }
    }

    override fun getView(): Int {
        return R.layout.activity_cancellation
    }




    override fun findCancelReasonList1(): JSONObject {
        var json = JSONObject()
        json.put("source", "1")
        json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        json.put("userType","passenger")
        return json
    }

    /**
     * Handles the response to the tag-5600 reason request, where the reasons come inside
     * data.cancelReasonList rather than as data itself.
     */
    override fun findCancelReasonList1(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code != 200){
            showToast(t.msg)
        }else{
            var madapter = CancellAdapter(this,t.data?.cancelReasonList)
            var view = findViewById<ListView>(R.id.activity_cancella_lv)
            view.adapter = madapter
            view.onItemClickListener = object:AdapterView.OnItemClickListener{
                override fun onItemClick(parent: AdapterView<*>?, itemView: View, position: Int, id: Long) {
                    // Marks the tapped position in the adapter and redraws the rows.
                    madapter.setPosition(position)
                    madapter.notifyDataSetChanged()
                    // The reason id is read from the row's radio button tag, so CancellAdapter
                    // must store a Long there, or this cast throws.
                    cancelReasonId = itemView.findViewById<RadioButton>(R.id.cancell_radio4).tag as Long
                }
            }
        }

    }

    override fun saveShareCarCancelInfo(): JSONObject {
        var json = JSONObject()
        json.put("source", "1")
        // Bundle.getLong gives 0 when memberOrderId is missing. This body sends that extra under
        // the key orderId.
        json.put("orderId",intent?.extras?.getLong("memberOrderId"))
        json.put("cancelReasonId",cancelReasonId)
        return  json
    }

    override fun saveShareCarCancelInfo(t: HttpInEnty<Data>) {
        if(InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200){
            openActivity(MainActivity::class.java,true,null)
        }else{
            showToast(t.msg)
        }
    }

    override fun findShareCarCancelCount(): JSONObject {
        var json = JSONObject()
        json.put("source", "1")
        json.put("orderId",intent?.extras?.getLong("memberOrderId"))
        return json
    }

    /**
     * Handles the count response, and only a successful reply can lead on to the save step.
     */
    override fun findShareCarCancelCount(t: HttpInEnty<Data>) {
        if (t.code == 200){
            // Only a count of 1 or more moves on to saving. A count of 0 stops here, closing the
            // dialog with no message.
            if (t.data?.count!! >= 1){
                cancellPre.saveShareCarCancelInfo(this)
            }
        }else{
            showToast(t.msg)
        }
        // Runs whether or not the save step was started.
        if(InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
    }

    override fun saveCancelOrderInfo(): JSONObject {
        var json = JSONObject()
        // Sends the extra as memberOrderId, while the tag-5600 bodies send it as orderId.
        json.put("memberOrderId",intent?.extras?.getLong("memberOrderId"))
        json.put("cancelReasonId",cancelReasonId)
        return  json
    }

    override fun saveCancelOrderInfo(t: HttpInEnty<Data>) {
        if(InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200){
            showToast(t.msg)
            openActivity(MainActivity::class.java,true,null)
        }else{
            showToast(t.msg)
        }
    }

    /**
     * Handles the general reason response, where data is the reason list itself.
     */
    override fun findCancelReasonList(t: HttpInEnty<List<FindCancellReasonList>>) {
        if (t.code == 200){
           var madapter = CancellAdapter(this,t.data)
            var view = findViewById<ListView>(R.id.activity_cancella_lv)
            view.adapter = madapter

            view.onItemClickListener = object : AdapterView.OnItemClickListener{
                override fun onItemClick(parent: AdapterView<*>?, itemView: View, position: Int, id: Long) {
                    madapter.setPosition(position)
                    madapter.notifyDataSetChanged()
                    cancelReasonId = itemView.findViewById<RadioButton>(R.id.cancell_radio4).tag as Long
                }
            }
        }else{
            showToast(t.msg)
        }

    }

    /**
     * Carries the same fields as findCancelReasonList1 except source.
     */
    override fun findCancelReasonList(): JSONObject {
        var json = JSONObject()
        json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        json.put("userType","passenger")
        return  json
    }

}
