/*
 * Reads the stored phone number and two password fields into a JSON body and sends it through a
 * shared presenter, then reacts to the server reply. The fragment passes itself to the presenter
 * as the view. It supplies the request through updatePassword() and gets the reply in
 * updatePassword(t). A second clickable text opens AutoCodeFragment's shared instance in the
 * shezhi_fragment container. The fragment and its presenter are single companion objects, so every
 * use of this screen shares the same ones.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.XGMMfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.XGMMfragmentPre
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class XiuGaiMiMaFragment : BaseFragment<XGMMfragmentCon.IView, XGMMfragmentPre>()
        , XGMMfragmentCon.IView {

    /**
     * Because these are companion properties, createPresenter and onClick always use the same
     * presenter object, however many times the fragment is created.
     */
    companion object {
        var insctence: XiuGaiMiMaFragment = XiuGaiMiMaFragment()
        var xGMMfragmentPre: XGMMfragmentPre = XGMMfragmentPre()
    }

    /**
     * The "mobile" value comes from the "phone" preference, and the other two from jiu_et and
     * xin_et. requireView() throws if this is called after the view is destroyed.
     */
    override fun updatePassword(): JSONObject {
        val json = JSONObject()
        json.put("mobile", SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone"))
        json.put("oldPassWord", requireView().findViewById<EditText>(R.id.jiu_et).text)
        json.put("newPassWord", requireView().findViewById<EditText>(R.id.xin_et).text)
        return json
    }

    /**
     * The server message is shown in both branches. Only code 200 also asks
     * BaseApplication.insctence to finish the activity, so any other code leaves the user on this
     * screen.
     */
    override fun updatePassword(t: HttpInEnty<Data>) {
        if (t.code != 200) {
            showToast(t.msg)
        } else {
            showToast(t.msg)
            BaseApplication.insctence?.finishActivity()
        }
    }

    override fun createPresenter(): XGMMfragmentPre {
        return xGMMfragmentPre
    }

    override fun initData() {
    }

    /**
     * The fragment is the listener for both views, and onClick tells them apart by comparing v
     * with fresh findViewById lookups.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.gai_mi_ma_ok_btn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.wangjihuo_meiyou_tv).setOnClickListener(this)
    }

    override fun initView(): Int {
        return R.layout.fragment_xiu_gai_mi_ma
    }

    override fun onClick(v: View?) {
        // When isFastClick() returns false, the click is dropped.
        if (!isFastClick()) {
            return
        }
        if (v == requireView().findViewById<Button>(R.id.gai_mi_ma_ok_btn)) {
            // Only the new field's length is checked. For example, 7 or 17 characters show the
            // toast and stop, while 8 through 16 reach the presenter.
            val passwordLength = requireView().findViewById<EditText>(R.id.xin_et).text.length
            if (8 > passwordLength || 16 < passwordLength) {
                showToast("设置密码必须为8-16位字符")
                return
            }
            xGMMfragmentPre.updatePassword(this)
        } else if (v == requireView().findViewById<TextView>(R.id.wangjihuo_meiyou_tv)) {
            // The shared AutoCodeFragment gets new arguments: the stored phone under "phone_name"
            // and uploadTag 4.
            uploadFragmentView(R.id.shezhi_fragment, AutoCodeFragment.insctence
                    .apply { arguments =  Bundle().apply {
                        putString("phone_name", SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone"))
                        putInt("uploadTag", 4)
                    } }, false)
        }
    }
}
