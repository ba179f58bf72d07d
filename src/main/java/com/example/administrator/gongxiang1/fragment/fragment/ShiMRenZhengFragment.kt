/*
 * Shows a full-screen popup over the host activity whose FrameLayout holds one of three inflated
 * panels at a time, along with a title and hint line that change with it. initMyView builds the
 * popup and all three panels, starts on the second panel and posts the show until the window is
 * ready. onClick moves forward one panel per tap: second to first, first to third, then the third
 * panel's pay row posts an event and closes the popup. The close icon dismisses the popup and goes
 * back, and onDestroyView dismisses it if the page is left any other way.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.ShiMRenZhengfCon
import com.example.administrator.gongxiang1.fragment.presenter.ShiMRenZhengfPre
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils

class ShiMRenZhengFragment : BaseFragment<ShiMRenZhengfCon.IView, ShiMRenZhengfPre>() {

    companion object {
        /**
         * One shared instance is created when the companion is first loaded, so each use of this
         * field gets that same fragment.
         */
        var insctence: ShiMRenZhengFragment = ShiMRenZhengFragment()

        var shiMRenZhengfPre=ShiMRenZhengfPre()

    }
    /**
     * Returns the companion's presenter, so every instance of this fragment gets the same
     * presenter object.
     */
    override fun createPresenter(): ShiMRenZhengfPre = shiMRenZhengfPre

    override fun initView(): Int = R.layout.fragment_shi_mren_zheng

    override fun initData() {
    }
    private lateinit var renZhengPopupWindow: PopupWindow


    /**
     * The three panels are inflated once in initMyView and kept here, so switching panels reuses
     * them and onClick can compare clicked views against their children.
     */
    private var renzheng_pop_child1:View?=null
    private var renzheng_pop_child2:View?=null
    private var renzheng_pop_child3:View?=null


    private lateinit var renZhengView:View

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        renZhengView=View.inflate(context, R.layout.renzheng_pop,null)
        renZhengView.findViewById<ImageView>(R.id.renzheng_pop_iv_finsh).setOnClickListener(this)

        renZhengView.findViewById<TextView>(R.id.renzheng_leixing_tv).setText("实名认证")
        renZhengView.findViewById<TextView>(R.id.renzheng_tishi_tv).setText("为保障您的合法权益，请放心填写")

        // Both sizes are MATCH_PARENT, so the popup covers the whole window rather than sizing to
        // its content.
        renZhengPopupWindow= PopupWindow(renZhengView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

        // 第二个
        renzheng_pop_child2=View.inflate(context, R.layout.renzheng_pop_child2,null)

        renzheng_pop_child2!!.findViewById<Button>(R.id.renzheng_pop_child2_bt).setOnClickListener(this)

        // 第一个
        renzheng_pop_child1=View.inflate(context, R.layout.renzheng_pop_child1,null)

        renzheng_pop_child1!!.findViewById<Button>(R.id.renzheng_pop_child1_lianxi_bt).setOnClickListener(this)

        // 第三个
        renzheng_pop_child3=View.inflate(context, R.layout.renzheng_pop_child3,null)

        renzheng_pop_child3!!.findViewById<LinearLayout>(R.id.renzheng_child3_zhifu_lv).setOnClickListener(this)



        // Only the second panel starts attached; the other two stay detached until onClick swaps
        // them into this frame.
        renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).addView(renzheng_pop_child2)



        // 等窗口可用后再显示弹窗
        mActivity.window.decorView.post {
            // Any popup already showing is dismissed first, so the check below is then always true
            // and the popup is shown fresh, anchored at the bottom centre.
            if (renZhengPopupWindow.isShowing){
                renZhengPopupWindow.dismiss()
            }
            if (!renZhengPopupWindow.isShowing){
                renZhengPopupWindow.showAtLocation(mActivity.window.decorView,Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0,0)
            }
        }



    }

    override fun onClick(v: View?) {
        // A tap is dropped when isFastClick() returns false.
        if (!isFastClick()){
            return
        }

        // Each branch matches the clicked view against the same child, found by id inside that
        // panel.
        if (v==renzheng_pop_child1!!.findViewById<Button>(R.id.renzheng_pop_child1_lianxi_bt)){

            // 正在审核第一个点联系客服进入第三个布局
            renZhengView.findViewById<TextView>(R.id.renzheng_leixing_tv).setText("押金")
            renZhengView.findViewById<TextView>(R.id.renzheng_tishi_tv).setText("押金于申请退还押金后的15个工作日之内退还")

            // Clearing the frame first means only one panel shows at a time.
            renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).removeAllViews()
            renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).addView(renzheng_pop_child3)

        }else if (v==renzheng_pop_child3!!.findViewById<LinearLayout>(R.id.renzheng_child3_zhifu_lv)){

            // 选中第三个布局的支付
            EventBusUtils.post(GongXiangBaseActivity.gongXiangBaseActivityTag,mActivity::class.java.simpleName)
            // The event carries the activity tag and the host activity's simple class name; a tag
            // of -1 also sets the application-wide renZhengTag flag.
            if (GongXiangBaseActivity.gongXiangBaseActivityTag==-1){
                BaseApplication.renZhengTag=true
            }
            if (renZhengPopupWindow.isShowing){
                renZhengPopupWindow.dismiss()
            }



        }else if (v==renzheng_pop_child2?.findViewById<Button>(R.id.renzheng_pop_child2_bt)){
            // 提交了第二个布局进入第一个布局

            renZhengView.findViewById<TextView>(R.id.renzheng_leixing_tv).setText("认证信息提交中")
            renZhengView.findViewById<TextView>(R.id.renzheng_tishi_tv).setText("已收到您的审核提交，我们将在一个工作日内处理完成审核， 如果有疑问，可联系客服。")

            renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).removeAllViews()
            renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).addView(renzheng_pop_child1)

        }else if (v==renZhengView.findViewById<ImageView>(R.id.renzheng_pop_iv_finsh)){
            // 点X关闭本页面
            if (renZhengPopupWindow.isShowing){
                renZhengPopupWindow.dismiss()
            }
            // After the popup closes, the back press leaves this page.
            mActivity.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A system back or a finishing activity leaves the page with the popup still showing.
        if (renZhengPopupWindow.isShowing) renZhengPopupWindow.dismiss()
    }


}
