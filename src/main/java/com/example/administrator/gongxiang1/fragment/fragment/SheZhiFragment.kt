/*
 * Settings screen fragment that turns each tapped row into an action: opening SheZhiActivity with
 * an integer type code, logging out locally, cancelling the account on the server, or checking for
 * upgrades through Bugly Beta. Server calls use paired contract methods: a no-argument getVersions
 * or setLogout builds the JSON request body, and the matching overload that takes an HttpInEnty
 * handles the reply. The presenter is a single companion-object instance shared by all fragment
 * instances. createPresenter hands that instance to BaseFragment, and onClick calls it directly.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.SheZhiActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.SheZhifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.SheZhifragmentPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.tencent.bugly.beta.Beta
import kotlinx.android.synthetic.main.fragment_she_zhi.*

import org.json.JSONObject

class SheZhiFragment : BaseFragment<SheZhifragmentCon.IView, SheZhifragmentPre>(), SheZhifragmentCon.IView{


    /**
     * Reads versionCode from the installed package. Any exception is swallowed, so a failed lookup
     * returns a JSON object without the "num" key, or with no keys at all if the lookup itself
     * threw.
     */
    override fun getVersions(): JSONObject {
        val json= JSONObject()
        try {
            json.put("num",BaseApplication.context.getPackageManager().getPackageInfo(BaseApplication.context.packageName, 0).versionCode)
            json.put("versionType","andriod")
            json.put("userType","passenger")
        } catch (e: Exception) {
        }
        return json
    }

    override fun getVersions(t: HttpInEnty<Data>) {

        // Only code 200 offers the download dialog. Any other code just shows the server message
        // as a toast.
        if (t.code == 200) {
            val alertDialog = AlertDialog.Builder(context).setTitle("提示")
                    .setMessage(t?.msg)
                    .setPositiveButton("确认", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which:Int) {
                            dialog.dismiss()
                            val intent = Intent()
                            intent.data = Uri.parse(t?.data?.versions?.url)
                            // This string is the value of Intent.ACTION_VIEW, so the system picks
                            // an app, typically a browser, to open the returned URL.
                            intent.action = "android.intent.action.VIEW"
                            startActivity(intent)
                            return
                        }
                    })
                    .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which:Int) {
                            dialog.dismiss()
                        }
                    }).create()
            alertDialog.show()
        } else {
            showToast(t?.msg)
        }
    }

    override fun setLogout(): JSONObject {
        val json= JSONObject()
        // The member id comes from the preference key "id" that login stored. The same preferences
        // are wiped after a successful cancellation.
        json.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        return json
    }

    /**
     * Closes the progress dialog opened in onClick before the server call, so a network failure
     * does not leave it on screen. Exceptions from closing or toasting are ignored.
     */
    override fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    override fun setLogout(t: HttpInEnty<Data>) {
        // The dialog is closed before the code check, so it disappears on both success and
        // failure. The server message is toasted in either case.
        InitLoginingDlg.closeLoginingDlg()
        if(t.code==200){
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(MainActivity::class.java, true, null)
        }
        showToast(t.msg)
    }

    companion object {
        var insctence=SheZhiFragment()

        /**
         * createPresenter returns this instance, and onClick calls it too, so they always refer to
         * the same presenter object.
         */
        var SheZhifragmentPre: SheZhifragmentPre =SheZhifragmentPre()

    }



    override fun initData() {
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        shezhi_anquan_tv.setOnClickListener(this)
        tuichu_denglu_btn.setOnClickListener(this)
        she_zhi_zhinan_tv.setOnClickListener(this)
        she_zhi_tiaokuan_tv.setOnClickListener(this)
        she_zhi_yonghuxieyi_tv.setOnClickListener(this)
        zhuxiao_denglu_btn.setOnClickListener(this)
        she_zhi_banben_tv.setOnClickListener(this)
        she_zhi_women_tv.setOnClickListener(this)
        she_zhi_fankui_tv.setOnClickListener(this)
        // If the package lookup throws, the label falls back to a fixed placeholder version text.
        try {
            she_zhi_xianbanben_tv.text =
                    "当前版本（" +  BaseApplication.context.getPackageManager().getPackageInfo(BaseApplication.context.packageName, 0).versionName + "）"
        } catch (e: Exception) {
            she_zhi_xianbanben_tv.text ="当前版本(0.0)"
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_she_zhi
    }


    override fun onResume() {
        super.onResume()
    }

    override fun createPresenter(): SheZhifragmentPre {
        return SheZhifragmentPre
    }



    override fun onClick(v: View?) {
        // Returns early when isFastClick is false, so rapid repeated taps start at most one
        // action.
        if(!isFastClick())
            return
        when(v){
            shezhi_anquan_tv->{
                // Each settings row maps to a fixed type code (0, 2, 4, 6, 5 or 3) that
                // openShezhiActity forwards to SheZhiActivity.
                openShezhiActity(0) }
            she_zhi_zhinan_tv->{
                openShezhiActity(2) }
            she_zhi_tiaokuan_tv->{
                openShezhiActity(4) }
            she_zhi_yonghuxieyi_tv->{
                openShezhiActity(6) }
            she_zhi_women_tv->{
                openShezhiActity(5) }
            she_zhi_fankui_tv->{
                openShezhiActity(3) }
            tuichu_denglu_btn->{
                // Logs out locally only: it clears all stored preferences and returns to
                // MainActivity without calling the server.
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                openActivity(MainActivity::class.java, true, null)
            }
            zhuxiao_denglu_btn->{
                // The cancellation request is sent only when a connection is reported. The
                // progress dialog is shown only if it is not already visible, to avoid stacking
                // dialogs.
                if(isNetConnectUtil.getConnectedType(context)) {
                    if(!InitLoginingDlg.isShowing()){
                        InitLoginingDlg.showLoginingDlg("正在注销用户，请稍后",false)
                    }
                    SheZhifragmentPre.setLogout(this)
                }else{
                    showToast("网络异常")
                }
            }
            she_zhi_banben_tv->{
                loadUpgradeInfo()
            }
        }
    }
    private fun loadUpgradeInfo() {
        // A null upgrade info shows a toast and skips the check. Otherwise Beta.checkUpgrade is
        // called.
        val upgradeInfo = Beta.getUpgradeInfo()
        if (upgradeInfo == null) {
            showToast("暂无升级信息")
            return
        }
            Beta.checkUpgrade()
    }

    private fun openShezhiActity(type:Int){
        val bundle = Bundle()
        // The type code is stored under the fTag key. Unlike the logout paths, this passes false
        // to openActivity.
        bundle.putInt(fTag, type)
        openActivity(SheZhiActivity::class.java, false, bundle)

    }
}
