/*
 * Runs the phone-number step of login. The login button validates the typed number, shows a
 * loading dialog and starts the request through the shared presenter, which reads the request body
 * from `logIn()` and reports back through `logIn(t)` or `onFaild`. Code 200 passes the number to
 * the password screen, and code 201 flags a new user and opens the verification-code screen. A
 * debug-only dialog, opened by tapping `test_ip` six times, overrides or resets the stored server
 * addresses. Two links open the same guide fragment with different tags.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.AlertDialog
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.LogInCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.LogInPre
import com.example.administrator.gongxiang1.utils.httputils.APIService
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.gongxiang1.utils.universalutils.YanzhengUtils
import kotlinx.android.synthetic.main.fragment_log_in.*
import org.json.JSONObject

class LogInFragment : BaseFragment<LogInCon.IView, LogInPre>(), LogInCon.IView {

    /**
     * One fragment instance and one presenter live for the whole process. Other screens set
     * `insctence.arguments` before showing the instance, and `createPresenter` always returns this
     * same presenter object.
     */
    companion object {
        var insctence = LogInFragment()
        var LogInPre = LogInPre()
    }

    override fun createPresenter(): LogInPre = LogInPre

    override fun initData() {
    }

    override fun initView(): Int = R.layout.fragment_log_in

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // Every listener is this fragment, so `onClick` routes all five views by identity.
        login_offon.setOnClickListener(this)
        login_btn_bak.setOnClickListener(this)
        yingsi_zhengce_tv.setOnClickListener(this)
        zhuc_xieyi_tv.setOnClickListener(this)
        test_ip.setOnClickListener(this)
    }

    /**
     * Closes the loading dialog and shows a fixed network-error toast. The `errorMsg` argument is
     * not shown, and any exception from these two calls is ignored.
     */
    override fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    /**
     * The dialog is closed only if it is showing, because `onFaild` or a later click may already
     * have closed it. The phone number is read from the input now, at response time, not at click
     * time.
     */
    override fun logIn(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        when (t.code) {
            200 -> {
                BaseApplication.isNewUser = false
                // Code 200 is the returning-user branch (`isNewUser` is false). Code 201 sets the
                // same `isFirstUV` flag but marks a new user.
                BaseApplication.isFirstUV = true
                LogInSetFragment.insctence.arguments = Bundle().apply {
                    putString("phone_name", login_phonename_et.text.toString())
                }
                uploadFragmentView(R.id.login_fragment, LogInSetFragment.insctence, false)
            }
            201 -> {
                BaseApplication.isFirstUV = true
                BaseApplication.isNewUser = true
                AutoCodeFragment.insctence.arguments = Bundle().apply {
                    putString("phone_name", login_phonename_et.text.toString())
                    // `uploadTag` 0 is the value this screen sends. `LogInSetFragment` sends 1 and
                    // 2 to the same screen.
                    putInt("uploadTag", 0)
                }
                uploadFragmentView(R.id.login_fragment, AutoCodeFragment.insctence, false)
            }
            else -> showToast(t.msg)
        }
    }

    /**
     * Builds the request body: a single `mobile` field holding the raw input text, with no
     * trimming.
     */
    override fun logIn(): JSONObject {
        return JSONObject().apply {
            put("mobile", login_phonename_et.text.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // Each visit starts the hidden tap count from zero, so taps from an earlier visit never
        // add up toward the dialog.
        testIpClickCount = 0
    }

    private var testIpClickCount = 0

    override fun onClick(v: View?) {
        // A click is dropped when `isFastClick()` returns false, so rapid `test_ip` taps may not
        // all count.
        if (!isFastClick()) return
        when (v) {
            test_ip -> {
                //测试代码，隐藏IP设置，只在可调试的版本里打开
                if (mActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) return
                testIpClickCount++
                if (testIpClickCount > 5) {
                    testIpClickCount = 0
                    val builder = AlertDialog.Builder(context)
                    val rootView = View.inflate(context, R.layout.dialog_view, null)
                    builder.setView(rootView)
                    // The dialog is not cancelable, so only its two buttons close it.
                    builder.setCancelable(false)
                    val dialog = builder.create()
                    dialog.show()
                    rootView.findViewById<Button>(R.id.dialog_queren_but).setOnClickListener {
                        // Only the API address field is checked for emptiness. The web address
                        // field is saved as typed, even if blank.
                        if (rootView.findViewById<EditText>(R.id.ip_test_et).text.toString().isEmpty()) {
                            showToast("请输入正确的IP")
                            return@setOnClickListener
                        }
                        // Each address is written to preferences and also copied into the
                        // `BaseApplication` and `APIService` fields. The in-memory values change
                        // now, and the stored ones remain for later reads.
                        SharedPreferenceUtil.write2preference(BaseApplication.context, "IP", rootView.findViewById<EditText>(R.id.ip_test_et).text.toString())
                        SharedPreferenceUtil.write2preference(BaseApplication.context, "WebIP", rootView.findViewById<EditText>(R.id.webip_test_et).text.toString())
                        BaseApplication.IP = rootView.findViewById<EditText>(R.id.ip_test_et).text.toString()
                        APIService.https = rootView.findViewById<EditText>(R.id.ip_test_et).text.toString()
                        BaseApplication.WebIP= rootView.findViewById<EditText>(R.id.webip_test_et).text.toString()
                        APIService.webHttps= rootView.findViewById<EditText>(R.id.webip_test_et).text.toString()
                        dialog.dismiss()
                    }
                    rootView.findViewById<Button>(R.id.dialog_quxiao_but).setOnClickListener {
                        // Cancel does more than close the dialog: it writes the built-in default
                        // addresses to both preferences and all four in-memory fields.
                        SharedPreferenceUtil.write2preference(BaseApplication.context, "IP", "https://api.service.example")
                        SharedPreferenceUtil.write2preference(BaseApplication.context, "WebIP", "https://tm.service.example")
                        BaseApplication.IP = "https://api.service.example"
                        APIService.https = "https://api.service.example"
                        BaseApplication.WebIP= "https://tm.service.example"
                        APIService.webHttps= "https://tm.service.example"
                        dialog.dismiss()
                    }
                }
            }
            login_offon -> openActivity(MainActivity::class.java, true, null)
            login_btn_bak -> {
                // `isPhone` returns an Int, and only the result 2 lets the request start. Any
                // other result shows the invalid-number toast.
                when (YanzhengUtils.isPhone(login_phonename_et.text.toString())) {
                    2 -> {
                        // The dialog is shown only if it is not already up, then the presenter is
                        // called with this view as the source of the body and the target of the
                        // result.
                        if (!InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.showLoginingDlg("正在加载，请稍后", false)
                        }
                        LogInPre.logIn(this)
                    }
                    else -> showToast("请输入正确的手机号码")
                }

            }
            yingsi_zhengce_tv -> {
                // Both links reuse the shared `YoHuZhiNanFragment` instance and overwrite its
                // arguments. They differ only in `YoHuZhiNanFragmentTag`: 4 here, 5 below.
                YoHuZhiNanFragment.insctence.arguments = Bundle().apply {
                    putInt("YoHuZhiNanFragmentTag", 4)
                }
                uploadFragmentView(R.id.login_fragment, YoHuZhiNanFragment.insctence, true)
            }
            zhuc_xieyi_tv -> {
                YoHuZhiNanFragment.insctence.arguments = Bundle().apply {
                    putInt("YoHuZhiNanFragmentTag", 5)
                }
                uploadFragmentView(R.id.login_fragment, YoHuZhiNanFragment.insctence, true)
            }
        }
    }

}
