/*
 * Sets a login password for the phone number passed in the fragment's arguments and acts as the
 * view side of the SetLPfragmentCon contract. initMyView must run first, because it stores the
 * "phone_name" argument that setPossword later puts into the JSON body. Tapping the OK button
 * checks the network and a password length of 8 to 16, shows a loading dialog, and calls the
 * presenter's getData with this view. isOkSet closes that dialog, shows the server message and,
 * only on code 200, opens MainActivity.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.SetLPfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.SetLPfragmentPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg

import org.json.JSONObject


class SetLoginPassFragment : BaseFragment<SetLPfragmentCon.IView, SetLPfragmentPre>(), SetLPfragmentCon.IView {
    /**
     * Both branches show t.msg; only code 200 continues to MainActivity, passing true and a null
     * extra.
     */
    override fun isOkSet(t: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200) {
            showToast(t.msg)
        } else {
            showToast(t.msg)
            openActivity(MainActivity::class.java, true, null)
        }
    }


    /**
     * Holds the phone from the "phone_name" argument and stays null when that argument is missing.
     */
    private var phone_name: String? = null

    /**
     * Reads the password field at call time, so the body reflects whatever is typed when the
     * presenter asks. If phone_name is null, "mobile" is left out, because JSONObject.put with a
     * null value removes the key.
     */
    override fun setPossword(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("mobile", phone_name)
        jsonObject.put("passWord", view!!.findViewById<EditText>(R.id.setlp_et).text.toString())
        return jsonObject
    }

    companion object {
        var insctence: SetLoginPassFragment = SetLoginPassFragment()

        var setLPfragmentPre: SetLPfragmentPre = SetLPfragmentPre()
    }

    override fun createPresenter(): SetLPfragmentPre {
        return setLPfragmentPre
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        phone_name = arguments?.getString("phone_name")
        this.view!!.findViewById<TextView>(R.id.set_passward).text = phone_name
        this.view!!.findViewById<ImageView>(R.id.setlogin_chakan_iv).setOnClickListener(this)
        this.view!!.findViewById<Button>(R.id.setlp_set_ok_btn).setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.setlp_set_arrowleft).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // getInt returns 0 for a missing key, so the back arrow is hidden only when the tag is
        // exactly 2. The check runs again on every resume.
        if ((arguments != null) && ((arguments!!.getInt("SetLoginPassFragmentTag")) == 2)) {
            view!!.findViewById<ImageView>(R.id.setlp_set_arrowleft).visibility = View.GONE
        } else {
            view!!.findViewById<ImageView>(R.id.setlp_set_arrowleft).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        if (v == view!!.findViewById<ImageView>(R.id.setlogin_chakan_iv)) { //查看密码
            // With an empty field the visibility toggle does nothing.
            if (view!!.findViewById<EditText>(R.id.setlp_et).text.isEmpty()) return
            // Switches from the visible-password combination to the hidden one. Any other current
            // inputType switches to visible, so the first tap reveals the text and the second
            // hides it again.
            view!!.findViewById<EditText>(R.id.setlp_et).inputType = if (view!!.findViewById<EditText>(R.id.setlp_et).inputType ==
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }  else if (v == view!!.findViewById<Button>(R.id.setlp_set_ok_btn)) {
                if (isNetConnectUtil.getConnectedType(context)) {
                    // Rejects lengths outside 8 to 16 inclusive; for example, 7 and 17 show the
                    // toast, while 8 and 16 pass.
                    if (8 > view!!.findViewById<EditText>(R.id.setlp_et).text.length || 16 < view!!.findViewById<EditText>(R.id.setlp_et).text.length) {
                        showToast("设置密码必须为8-16位字符")
                        return
                    }
                    // Prevents a second loading dialog if one is already open. The dialog stays
                    // open until isOkSet closes it.
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在登录，请稍后", false);
                    }
                    setLPfragmentPre.getData(this)
                } else {
                    showToast("网络异常，请稍后重试")
                }
            } else if (v == view!!.findViewById<ImageView>(R.id.setlp_set_arrowleft)) {
                BaseApplication.insctence.finishActivity()
            }
        }

        override fun initView(): Int = R.layout.fragment_set_login_pass

        override fun initData() {
        }
    }
