package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.contract.EvaluateInCon
import com.example.administrator.gongxiang1.activity.presenter.EvaluatePre
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.PingJiaEnt
import com.example.administrator.gongxiang1.fragment.myview.PingjiaRlVAdapter
import com.example.administrator.gongxiang1.fragment.myview.RLVItemClockListener
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.Config
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_evaluate.*
import org.json.JSONObject

/**
 * 评价行程：星级、评价标签、补充内容
 */
class EvaluateActivity : BaseActivity<EvaluateInCon.IView, EvaluatePre>(), EvaluateInCon.IView, RLVItemClockListener {
    private lateinit var pingjiaRlVAdapter: PingjiaRlVAdapter
    private var memberOrderId: Long = -1
    private var pingJiaEnt: PingJiaEnt? = null

    companion object {
        var evaluatePre = EvaluatePre()
    }

    override fun createPresenter(): EvaluatePre {
        return evaluatePre
    }

    override fun getView(): Int {
        return R.layout.activity_evaluate
    }

    override fun initView(savedInstanceState: Bundle?) {
        memberOrderId = intent.getLongExtra("memberOrderId", -1)
        pingjiaRlVAdapter = PingjiaRlVAdapter()
        pingjiaRlVAdapter.setOnItemClickListener(this)
        evaluate_rlv.layoutManager = LinearLayoutManager(this)
        evaluate_rlv.adapter = pingjiaRlVAdapter
        evaluate_pingjia_tv.text = Config.pingjia(evaluate_rb.rating)
        evaluate_rb.setOnRatingBarChangeListener { _, rating, _ -> evaluate_pingjia_tv.text = Config.pingjia(rating) }
        evaluate_bt.setOnClickListener(this)
        evaluate_finsh_tv.setOnClickListener(this)
        evaluatePre.findEvaluationContentList(this)
    }

    override fun initData() {
    }

    override fun onItemeClick(viewHolder: PingjiaRlVAdapter.ViewHolder?, position: Int) {
        pingJiaEnt = viewHolder?.pingjia_rl?.tag as PingJiaEnt?
        // 选中状态在重新绑定时显示
        evaluate_rlv.post { pingjiaRlVAdapter.notifyDataSetChanged() }
    }

    override fun findEvaluationContentList(): JSONObject {
        val json = JSONObject()
        json.put("source", "1")
        return json
    }

    override fun findEvaluationContentList(t: HttpInEnty<List<PingJiaEnt>>) {
        if (t.code == 200 && t.data != null) {
            pingjiaRlVAdapter.setData(t.data!!)
            pingjiaRlVAdapter.notifyDataSetChanged()
        } else {
            showToast(t.msg)
        }
    }

    override fun saveShareCarEvaluate(): JSONObject {
        val json = JSONObject()
        json.put("source", "1")
        json.put("orderId", memberOrderId)
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("score", evaluate_rb.rating.toDouble())
        json.put("evaluationName", pingJiaEnt?.evaluationName ?: "")
        json.put("content", evaluate_et.text.toString())
        return json
    }

    override fun saveShareCarEvaluate(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        showToast(t.msg)
        if (t.code == 200) {
            openActivity(MainActivity::class.java, true, null)
        }
    }

    override fun onFaild(errorMsg: String?) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        showToast("网络异常，请稍后重试")
    }

    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        when (v) {
            evaluate_finsh_tv -> finish()
            evaluate_bt -> {
                if (evaluate_rb.rating <= 0f) {
                    showToast("请为本次行程打分")
                    return
                }
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在提交评价", false)
                }
                evaluatePre.saveShareCarEvaluate(this)
            }
        }
    }
}
