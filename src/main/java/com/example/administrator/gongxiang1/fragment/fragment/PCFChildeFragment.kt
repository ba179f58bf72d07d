/*
 * Hosts a titled container that shows one of several child screens, chosen by the integer "TAG"
 * argument. initMyView passes that tag to uploadChildView, which sets the title text, shows or
 * hides the right-hand title and loads a shared fragment instance into pcfchilde_fragment. It then
 * wires the back image and the right title to onClick. The back image defers to the host
 * activity's back handling, and the right title opens InvoiceTypeActivity.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.InvoiceTypeActivity
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.PCFCfragmentCon
import com.example.administrator.gongxiang1.fragment.presenter.PCFCfragmentPre

class PCFChildeFragment : BaseFragment<PCFCfragmentCon.IView, PCFCfragmentPre>() {

    override fun createPresenter(): PCFCfragmentPre {
        return PCFCfragmentPre()
    }

    /**
     * Overrides only to call the superclass; it adds no behavior.
     */
    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Single instance held in the companion and reused wherever it is referenced.
         */
        var insctence: PCFChildeFragment = PCFChildeFragment()
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_pcfchilde
    }

    @SuppressLint("SetTextI18n")
    private fun uploadChildView(fragmentTag: Int?) {
        // Tags 2 and 7, null and any other unlisted value fall to the else branch, which only
        // hides the right title and loads no child.
        when (fragmentTag) {
            0 -> {
                requireView().findViewById<TextView>(R.id.pcf_title).text = "订单分类"
                requireView().findViewById<TextView>(R.id.pcf_right_title).visibility = View.GONE
                val fragment = OrderForGoodsFragment.insctence
                val bundle = Bundle()
                // Setting -1 on the shared OrderForGoodsFragment makes its choices open
                // OrderTypeActivity instead of swapping in another fragment.
                bundle.putInt("orderForGoodsFragmentTag", -1)
                fragment.arguments = bundle
                uploadChildFragmentView(R.id.pcfchilde_fragment, fragment, false)
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.pcf_right_title).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.pcf_title).text = "客服中心"
                uploadChildFragmentView(R.id.pcfchilde_fragment, KeFuFragment.insctence, false)
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.pcf_title).text = "投诉"
                requireView().findViewById<TextView>(R.id.pcf_right_title).visibility = View.GONE
                uploadChildFragmentView(R.id.pcfchilde_fragment, TouSuFragment.insctence, false)
            }
            4 -> {
                requireView().findViewById<TextView>(R.id.pcf_title).text = "设置"
                requireView().findViewById<TextView>(R.id.pcf_right_title).visibility = View.GONE
                uploadChildFragmentView(R.id.pcfchilde_fragment, SheZhiFragment.insctence, false)
            }
            5 -> {
                requireView().findViewById<TextView>(R.id.pcf_title).text = "我的钱包"
                requireView().findViewById<TextView>(R.id.pcf_right_title).visibility = View.GONE
                uploadChildFragmentView(R.id.pcfchilde_fragment, MyWalletFragment.insctence, false)
            }
            6 -> {
                requireView().findViewById<TextView>(R.id.pcf_title).text = "编辑资料"
                requireView().findViewById<TextView>(R.id.pcf_right_title).visibility = View.GONE
                uploadChildFragmentView(R.id.pcfchilde_fragment, ChangeUserTileFragment.insctence, false)
            }
            8 -> {
                requireView().findViewById<TextView>(R.id.pcf_title).text = "我的收款码"
                // Only this branch makes the right title visible and gives it text, so its click
                // target is shown only for this child.
                requireView().findViewById<TextView>(R.id.pcf_right_title).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.pcf_right_title).text = "退款记录"
                val fragment = Gx_ShouKuanMaFragment.instance
                val bundle = Bundle()
                // Fixed shouKuanMaFragmentTag value passed to the shared Gx_ShouKuanMaFragment.
                bundle.putInt("shouKuanMaFragmentTag", 7000)
                fragment.arguments = bundle
                uploadChildFragmentView(R.id.pcfchilde_fragment, fragment, false)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.pcf_right_title).visibility = View.GONE
            }
        }
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // arguments?.getInt yields null when there are no arguments, which reaches the else
        // branch. It yields 0 when "TAG" is missing, which selects the first branch.
        uploadChildView(arguments?.getInt("TAG"))
        requireView().findViewById<ImageView>(R.id.pcfchide_image_finsh).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.pcf_right_title).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Returns without acting when isFastClick() reports false.
        if (!isFastClick()) return
        when (v) {
            requireView().findViewById<ImageView>(R.id.pcfchide_image_finsh) -> {
                mActivity.onBackPressed()
            }
            // Starts InvoiceTypeActivity with a fixed tag and integral extra.
            requireView().findViewById<TextView>(R.id.pcf_right_title)
            -> {
                val bundle = Bundle()
                bundle.putInt("InvoiceTypeActivityTag", 6)
                bundle.putString("integral", "")
                openActivity(InvoiceTypeActivity::class.java, false, bundle)
            }
        }
    }
}
