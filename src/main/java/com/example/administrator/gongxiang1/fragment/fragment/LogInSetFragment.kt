/*
 * Runs the password step that follows a code-200 response on the phone screen. `initMyView` copies
 * the phone number from the arguments, and the confirm button shows a loading dialog and asks the
 * shared presenter for data. `passwordLogin()` pairs that number with the typed password for the
 * request body, and `showData` handles the reply. The other two links send the same number to the
 * verification-code screen, with `uploadTag` 1 or 2.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.LogInSetCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.LogInSetlPre
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import kotlinx.android.synthetic.main.fragment_log_in_set.*
import org.json.JSONObject

class LogInSetFragment : BaseFragment<LogInSetCon.IView, LogInSetlPre>(), LogInSetCon.IView {
    /**
     * The shared instance receives its arguments from `LogInFragment` before it is shown, and
     * `createPresenter` returns the single companion presenter.
     */
    companion object {
        var insctence = LogInSetFragment()
        var LogInSetlPre = LogInSetlPre()
    }

    override fun createPresenter(): LogInSetlPre = LogInSetlPre

    override fun initData() {
    }

    override fun initView(): Int = R.layout.fragment_log_in_set
    /**
     * Stays null until `initMyView` runs, or if no `phone_name` argument was set.
     */
    private var phone_name: String? = null
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        login_set_arrowleft.setOnClickListener(this)
        longin_set_ok_btn.setOnClickListener(this)
        duanxin_yanzheng_tv.setOnClickListener(this)
        wangji_mima_tv.setOnClickListener(this)
        phone_name = arguments?.getString("phone_name")
    }

    override fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    /**
     * The server message is shown for both outcomes. On 200, `MainActivity` is opened only when
     * `MainActivity.insctence` is null; otherwise `finishActivity()` is called on the application
     * instance.
     */
    override fun showData(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code != 200) {
            showToast(t.msg!!)
        } else {
            showToast(t.msg!!)
            if (MainActivity.insctence == null) {
                openActivity(MainActivity::class.java, true, null)
            } else {
                BaseApplication.insctence?.finishActivity()
            }
        }
    }

    /**
     * Sends the stored phone number and the current password field contents under the keys
     * `mobile` and `passWord`.
     */
    override fun passwordLogin(): JSONObject = JSONObject().apply {
        put("mobile",phone_name)
        put("passWord",log_in_set.text)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Back follows the same two-way rule as a successful login in `showData`.
            login_set_arrowleft -> {
                if (MainActivity.insctence == null) {
                    openActivity(MainActivity::class.java, true, null)
                } else {
                    BaseApplication.insctence?.finishActivity()
                }
            }
            longin_set_ok_btn -> {
                // The request starts without any check on the password field.
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在登陆,请稍后", false)
                }
                       LogInSetlPre.getData(this)
            }
            // SMS-code login sends `uploadTag` 1 and passes true to `uploadFragmentView`.
            // Forgotten password below sends 2 and passes false.
            duanxin_yanzheng_tv -> {
                AutoCodeFragment.insctence.arguments = Bundle().apply {
                    putString("phone_name", phone_name)
                    putInt("uploadTag", 1)
                }
                uploadFragmentView(R.id.login_fragment, AutoCodeFragment.insctence, true)
            }
            wangji_mima_tv -> {
                AutoCodeFragment.insctence.arguments = Bundle().apply {
                    putString("phone_name", phone_name)
                    putInt("uploadTag", 2)
                }
                uploadFragmentView(R.id.login_fragment, AutoCodeFragment.insctence, false)
            }
        }
    }

}
