/*
 * Offers two text choices and routes the tapped label to a destination chosen by an integer tag.
 * initMyView reads orderForGoodsFragmentTag from the arguments a caller set on the shared
 * companion instance. openView then either starts OrderTypeActivity or loads one of four shared
 * fragments into a container, with a bundle built from the label. Each onResume posts an event
 * carrying the host activity's class name and registers back-key handling, which onkeyDown
 * answers.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.OrderTypeActivity
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.FragmentKeyBackListener
import com.example.administrator.gongxiang1.fragment.FragmentKeyBak
import com.example.administrator.gongxiang1.fragment.contract.OrderFGfragmentCon
import com.example.administrator.gongxiang1.fragment.presenter.OrderFGfragmentPre
import com.example.administrator.gongxiang1.utils.uiutils.Leixing
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils

class OrderForGoodsFragment : BaseFragment<OrderFGfragmentCon.IView, OrderFGfragmentPre>(), FragmentKeyBackListener {
     /**
      * Invoked through the back-key listener registered in onResume; the host activity decides
      * what going back does.
      */
     override fun onkeyDown() {
        mActivity.onBackPressed()
    }

    override fun createPresenter(): OrderFGfragmentPre {
        return OrderFGfragmentPre()
    }

    var orderForGoodsFragmentTag: Int? = -1
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(0, mActivity.javaClass.simpleName.toString())
        // view!! throws if the fragment has no view at this point; registration is repeated on
        // every resume.
        FragmentKeyBak.setFragmentKeyBackListener(view!!,this)//获取返回键
    }
    @SuppressLint("WrongViewCast")
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so arguments that lack this key select the
        // StrokeOrderFragment branch rather than -1.
        orderForGoodsFragmentTag = if (arguments != null) arguments?.getInt("orderForGoodsFragmentTag") else -1
        requireView().findViewById<TextView>(R.id.order_for_gongxiangche_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.order_for_dianche_tv).setOnClickListener(this)
    }

    companion object {
        var insctence: OrderForGoodsFragment = OrderForGoodsFragment()
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_order_for_goods
    }

    private fun openView(str: String) {
        // A null tag or any value outside -1 to 3 matches no branch, so the tap has no effect.
        when (orderForGoodsFragmentTag) {
            -1 -> {
                val bundle = Bundle()
                bundle.putString("orderType", str)
                openActivity(OrderTypeActivity::class.java, false, bundle)
            }
            0 -> {
                val fragment = StrokeOrderFragment.insctence
                val bundle = Bundle()
                bundle.putString("orderType", str)
                fragment.arguments = bundle
                uploadFragmentView(R.id.invoice_type_fragment, fragment, true)
            }
            1 -> {
                // For example, with tag 1 and the first label, the shared YoHuZhiNanFragment
                // receives that label as orderType plus a fixed YoHuZhiNanFragmentTag of 0.
                val fragment = YoHuZhiNanFragment.insctence
                val bundle = Bundle()
                bundle.putString("orderType", str)
                bundle.putInt("YoHuZhiNanFragmentTag", 0)
                fragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment, fragment, true)

            }
            2 -> {
                val fragment = JiFeiFragment.insctence
                val bundle = Bundle()
                // This branch passes the list that Leixing builds from the label instead of the
                // raw string.
                val leixingArray = Leixing.getLeixingArray(str)
                bundle.putParcelableArrayList("leixings", leixingArray)
                fragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment, fragment, false)
            }
            3 -> {
                val fragment = FanKuiFragment.insctence
                val bundle = Bundle()
                bundle.putString("fankuifragment", str)
                fragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment, fragment, false)
            }
        }
    }

    override fun onClick(v: View) {
        // Returns without acting when isFastClick() reports false.
        if (!isFastClick()) return
        when (v) {
            // Matches the clicked view by equality against freshly looked-up views.
            requireView().findViewById<TextView>(R.id.order_for_gongxiangche_tv) -> {
                openView("共享汽车")
            }
            requireView().findViewById<TextView>(R.id.order_for_dianche_tv) -> {
                openView("的盟电单")
            }
        }
    }
}
