/*
 * Checks an SMS code for the phone number passed in the arguments, then acts on uploadTag. On
 * resume it requests a code through the shared presenter. It also starts a task that decrements
 * the companion timer and posts each value over EventBus tagged with fTag, and the main-thread
 * subscriber shows it in autocode_tv_time. Entering the last digit stops the countdown, stores the
 * code in BaseApplication.verificationTag and calls codeLogin for uploadTag 1 or getData
 * otherwise. Each reply closes the loading dialog, then toasts the server message or moves on.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.AutoCodefragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.VerificationCodeView
import com.example.administrator.gongxiang1.fragment.presenter.AutoCodefragmentPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUEnt
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.MessageEvent
import com.example.administrator.gongxiang1.utils.universalutils.TimerUtils
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AutoCodeFragment : BaseFragment<AutoCodefragmentCon.IView, AutoCodefragmentPre>(), AutoCodefragmentCon.IView {


    /**
     * Companion state is shared by every instance, so the countdown value outlives any single
     * fragment until it is reset to 60.
     */
    companion object {
        var insctence: AutoCodeFragment = AutoCodeFragment()
        var AutoCodefragmentPre: AutoCodefragmentPre = AutoCodefragmentPre()

        var timer: Int = 60
    }


    private var phone_name: String? = null
    /**
     * Chooses the back arrow visibility and the action after a successful check; with arguments
     * lacking the key it reads as 0, and with no arguments it becomes null.
     */
    private var uploadTag: Int? = -1

    /**
     * A code other than 200 only shows the message; on 200 it shows the message and opens
     * MainActivity.
     */
    override fun codeLogin(t: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200) {
            showToast(t.msg)
            return
        }
        showToast(t.msg)
        openActivity(MainActivity::class.java, true, null)
    }
    /**
     * The code comes from BaseApplication.verificationTag, which onComplete fills before sending.
     */
    override fun codeLogin(): JSONObject {
        val obj = JSONObject()
        obj.put("mobile", phone_name)
        obj.put("code", BaseApplication.verificationTag)
        return obj
    }
    /**
     * Only failures are reported; a successful send shows nothing.
     */
    override fun getCode(t: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200) {
            showToast(t.msg)
        }
    }

    override fun getCode(): JSONObject {
        val obj = JSONObject()
        obj.put("mobile", phone_name)
        return obj
    }

    override fun verificationCode(): JSONObject {
        val obj = JSONObject()
        obj.put("mobile", phone_name)
        obj.put("code", BaseApplication.verificationTag)
        return obj
    }

    /**
     * On 200 the next step depends on uploadTag; a value outside 0 to 4, such as null, leaves the
     * screen as it is once the dialog closes.
     */
    override fun isVerificationCode(t: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200) {
            showToast(t.msg!!)
        } else {
            when (uploadTag) {
                1 -> {//如果是更改过手机号验证通过直接退出activity
                    BaseApplication.insctence.finishActivity()
                }
                0 -> {//验证通过进入第二次输入密码的界面
                    // The shared SetLoginPassFragment instance gets new arguments each time:
                    // SetLoginPassFragmentTag 1 here, 0 for uploadTag 2 and 2 for uploadTag 4.
                    var setLoginPassFragment = SetLoginPassFragment.insctence
                    var bundle = Bundle()
                    bundle.putString("phone_name", phone_name)
                    bundle.putInt("SetLoginPassFragmentTag", 1)
                    setLoginPassFragment.setArguments(bundle);
                    uploadFragmentView(R.id.login_fragment, setLoginPassFragment, false)
                }
                2 -> {//验证通过进入第一次输入密码的界面
                    var setLoginPassFragment = SetLoginPassFragment.insctence
                    var bundle = Bundle()
                    bundle.putString("phone_name", phone_name)
                    bundle.putInt("SetLoginPassFragmentTag", 0)
                    setLoginPassFragment.setArguments(bundle);
                    uploadFragmentView(R.id.login_fragment, setLoginPassFragment, false)
                }
                4 -> {//改变密码进入第一次输入的界面
                    var setLoginPassFragment = SetLoginPassFragment.insctence
                    var bundle = Bundle()
                    bundle.putString("phone_name", phone_name)
                    bundle.putInt("SetLoginPassFragmentTag", 2)
                    setLoginPassFragment.setArguments(bundle);
                    uploadFragmentView(R.id.shezhi_fragment, setLoginPassFragment, false)
                }
                3 -> {
                    uploadFragmentView(R.id.shezhi_fragment, RenZhengFragment.insctence, false)
                }
            }
        }


    }

    /**
     * Returns the companion presenter, so all instances share one.
     */
    override fun createPresenter(): AutoCodefragmentPre? {
        return AutoCodefragmentPre
    }

    override fun onResume() {
        super.onResume()
        // Tags 4 and 3 hide the back arrow; every other value, null included, shows it.
        if( uploadTag == 4||uploadTag == 3)
        {
            view!!.findViewById<ImageView>(R.id.autocode_set_arrowleft).visibility  = View.GONE
        }
        else{
            view!!.findViewById<ImageView>(R.id.autocode_set_arrowleft).visibility  = View.VISIBLE
        }
        // Unregistered in onPause, so countdown values reach the label only while resumed.
        EventBusUtils.register(this)
        // Each run decrements timer and posts it: from 60 the first post is 59, and the run after
        // posting 0 cancels the task and resets to 60 without posting.
        TimerUtils.timerStart(Timer(), object : TimerTask() {
            override fun run() {
                if (timer <= 0) {
                    TimerUtils.timerCancel()
                    timer = 60
                    return
                }
                timer--
                EventBusUtils.post(timer, fTag!!)

            }
        })

        // A new code is requested on every resume, not only the first.
        AutoCodefragmentPre.getCode(this)
        view!!.findViewById<VerificationCodeView>(R.id.verificationcodeview).delete()
        view!!.findViewById<VerificationCodeView>(R.id.verificationcodeview).setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(content: String) {
                // The code must be stored before the request, because codeLogin() and
                // verificationCode() read it from BaseApplication.
                TimerUtils.timerCancel()
                timer = 60
                BaseApplication.verificationTag = content
                // Both paths need a connection and open the loading dialog only if it is not
                // already showing.
                if (uploadTag == 1) {
                    if (isNetConnectUtil.getConnectedType(context)) {
                        if (!InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
                        }
                        AutoCodefragmentPre.codeLogin(this@AutoCodeFragment)
                    } else {
                        showToast("网络异常，请稍后重试")
                    }
                } else {
                    if (isNetConnectUtil.getConnectedType(context)) {
                        if (!InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
                        }
                        AutoCodefragmentPre.getData(this@AutoCodeFragment)
                    } else {
                        showToast("网络异常，请稍后重试")
                    }

                }
            }
        })
    }

    /**
     * Only the EventBus registration is dropped; the countdown task keeps running until the view
     * is destroyed or a code is completed.
     */
    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TimerUtils.timerCancel()
        timer = 60
    }

    /**
     * MAIN_ORDERED delivers on the main thread so the label can be set; events whose what differs
     * from this fragment's fTag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun event(messageEvent: MessageEvent<EventBusUEnt<Int>>) {
        if (messageEvent.msg!!.what == fTag) {
            view!!.findViewById<TextView>(R.id.autocode_tv_time).setText("${messageEvent.msg!!.data}")
        }
    }

    /**
     * uploadTag read here drives both onResume and the verification reply.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        phone_name = getArguments()?.getString("phone_name")
        uploadTag = getArguments()?.getInt("uploadTag")
        this.view!!.findViewById<ImageView>(R.id.autocode_set_arrowleft).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.auto_code_tv).setText("验证码已发送到+86  ${phone_name}")
    }


    override fun onClick(v: View?) {
        // Clicks for which isFastClick() returns false are dropped.
        if (!isFastClick()) {
            return
        }
        when (v) {
            view!!.findViewById<ImageView>(R.id.autocode_set_arrowleft) -> {
                mActivity.onBackPressed()
            }
        }
    }

    override fun initData() {

    }


    override fun initView(): Int {
        return R.layout.fragment_auto_code
    }
}
