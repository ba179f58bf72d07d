/*
 * Shows a scrolling announcement and the user's maintenance-authentication status, and sends taps
 * on five controls to other activities, the login screen or a QR scanner. initMyView registers the
 * click listeners and asks the shared presenter for authentication and the announcement. Results
 * come back through the contract's view methods setCallboard and getAuthentication(t), which
 * update two text views, while onFaild closes the loading dialog. Every tap first checks
 * DiTuBackFragment's isFindMemberUnderwayOrderOk flag and BaseApplication.isLogIn, so those shared
 * values decide where a tap leads.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.CaptureActivity
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.CarSharingfragmentCon
import com.example.administrator.gongxiang1.fragment.fragment.DiTuBackFragment.Companion.diTuBackfPre
import com.example.administrator.gongxiang1.fragment.fragment.DiTuBackFragment.Companion.isFindMemberUnderwayOrderOk
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.CarChaingfragmentPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.google.zxing.integration.android.IntentIntegrator
import kotlinx.android.synthetic.main.fragment_car_sharing.*
import org.json.JSONObject

class CarSharingFragment : BaseFragment<CarSharingfragmentCon.IView, CarChaingfragmentPre>(), CarSharingfragmentCon.IView {




    /**
     * Only code 200 changes anything. Null or empty data hides the banner and any other text shows
     * it, while other codes leave the banner as initMyView left it, which is hidden. Exceptions
     * are swallowed.
     */
    override fun setCallboard(t: HttpInEnty<String>) {
        if (t.code == 200) {
            try {
                if (t.data == null || t.data?.length == 0) {
                    car_sharing_f_gonggao_tv.visibility = View.GONE
                } else {
                    car_sharing_f_gonggao_tv.visibility = View.VISIBLE
                    car_sharing_f_gonggao_tv.text = t.data
                }
            } catch (e: Exception) {
            }

        }

    }

    /**
     * errorMsg is ignored, and the user always gets the same network toast.
     */
    override fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    override fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>) {
        // The dialog is closed before the code check, so it closes even when the code is not 200.
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            // All three flags must equal "1". Null data makes each comparison false, so it falls
            // through to the "certify as maintainer" label. A non-200 code leaves the label
            // unchanged.
            if (t.data?.cardAuthentication == "1" && t.data?.driversAuthentication == "1" && t.data?.authentication == "1") {
                car_sharing_f_renzheng_tv.text = "去维护车辆（已通过认证）"
            } else {
                car_sharing_f_renzheng_tv.text = "认证为维护人员"
            }
        }

    }

    override fun createPresenter(): CarChaingfragmentPre {
        return carChaingfragmentPre
    }


    /**
     * There is one static fragment instance and one presenter for the whole process, and
     * createPresenter always returns the same presenter.
     */
    companion object {
        var insctence: CarSharingFragment = CarSharingFragment()
        var carChaingfragmentPre: CarChaingfragmentPre = CarChaingfragmentPre()
    }

    override fun initData() {
    }


    /**
     * Builds the authentication request body: source fixed to "1", plus memberInfoId read as a
     * long from the "id" preference.
     */
    override fun getAuthentication(): JSONObject {
        val json = JSONObject()
        json.put("source", "1")
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return json
    }


    override fun initView(): Int {
        return R.layout.fragment_car_sharing
    }

    override fun onResume() {
        super.onResume()
        // This refreshes the authentication label on each resume, with no network check and no
        // loading dialog, unlike initMyView.
        carChaingfragmentPre.getAuthentication(this)
        // This layout is made visible here and hidden again in onDestroyView.
        car_sharing_rl.visibility = View.VISIBLE

    }

    override fun onPause() {
        super.onPause()

    }

    @SuppressLint("SetTextI18n")
    override fun initMyView(view: View, savedInstanceState: Bundle?) {

        car_sharing_f_liebiao_iv.setOnClickListener(this)
        car_sharing_f_saoyisao_iv.setOnClickListener(this)
        car_sharing_f_baoxiu_iv.setOnClickListener(this)
        car_sharing_f_yijianyongche_bt.setOnClickListener(this)
        car_sharing_f_gonggao_tv.isSelected = true
        // The announcement stays hidden until setCallboard receives non-empty text.
        car_sharing_f_gonggao_tv.visibility = View.GONE
        car_sharing_f_renzheng_tv.setOnClickListener(this)

        // The loading dialog is shown only when the network is connected and no dialog is already
        // open. When offline, the user gets a toast and no authentication request is sent.
        if (isNetConnectUtil.getConnectedType(context)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
            }
            carChaingfragmentPre.getAuthentication(this)
        } else {
            showToast("网络异常，请稍后重试")
        }
        // The announcement request is sent whether or not the connectivity check passed.
        carChaingfragmentPre.setCallboard(this)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        car_sharing_rl.visibility = View.GONE

    }

    override fun onClick(v: View?) {
        // Handling continues only when isFastClick() returns true.
        if (!isFastClick()) {
            return
        }
        // The first four branches follow one pattern. While isFindMemberUnderwayOrderOk is true,
        // the tap only toasts and re-runs findMemberUnderwayOrder on DiTuBackFragment's shared
        // instance. Otherwise a logged-in user opens the target, and anyone else opens
        // LogInActivity with the flag true.
        if (v == car_sharing_f_renzheng_tv) {
            if (isFindMemberUnderwayOrderOk) {
                showToast("正在初始化，请稍后")
                diTuBackfPre.findMemberUnderwayOrder(DiTuBackFragment.insctence)
                return
            } else {
                if (BaseApplication.isLogIn) {
                    val bundle = Bundle()
                    // GongXiangBaseActivity is told which screen to show by the integer
                    // GongXiangBaseActivityTag; this button passes 4.
                    bundle.putInt("GongXiangBaseActivityTag", 4)
                    openActivity(GongXiangBaseActivity::class.java, false, bundle)
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
        } else if (v == car_sharing_f_yijianyongche_bt) {
            if (isFindMemberUnderwayOrderOk) {
                showToast("正在初始化，请稍后")
                diTuBackfPre.findMemberUnderwayOrder(DiTuBackFragment.insctence)
                return
            } else {
                if (BaseApplication.isLogIn) {
                    val bundle = Bundle()
                    // An empty JSON object, "{}", is passed as saveMemberOrdeJson, together with
                    // tags 2008 and 2701.
                    bundle.putString("saveMemberOrdeJson", JSONObject().toString())
                    bundle.putInt("ForResponseActivityTag", 2008)
                    bundle.putInt("shareCarTag", 2701)
                    openActivity(ForResponseActivity::class.java, false, bundle)
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
        } else if (v == car_sharing_f_baoxiu_iv) {
            if (isFindMemberUnderwayOrderOk) {
                showToast("正在初始化，请稍后")
                diTuBackfPre.findMemberUnderwayOrder(DiTuBackFragment.insctence)
                return
            } else {
                if (BaseApplication.isLogIn) {
                    val bundle = Bundle()
                    bundle.putInt("GongXiangBaseActivityTag", 3)
                    // Besides GongXiangBaseActivityTag 3, this branch adds BaoXiuFragmentTag 6900.
                    bundle.putInt("BaoXiuFragmentTag", 6900)
                    openActivity(GongXiangBaseActivity::class.java, false, bundle)
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
        } else if (v == car_sharing_f_liebiao_iv) {
            if (isFindMemberUnderwayOrderOk) {
                showToast("正在初始化，请稍后")
                diTuBackfPre.findMemberUnderwayOrder(DiTuBackFragment.insctence)
                return
            } else {
                if (BaseApplication.isLogIn) {
                    val bundle = Bundle()
                    // GongXiangBaseActivityTag 0 is passed here.
                    bundle.putInt("GongXiangBaseActivityTag", 0)
                    openActivity(GongXiangBaseActivity::class.java, false, bundle)
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
        } else if (v == car_sharing_f_saoyisao_iv) {
            // Unlike the other branches, the scan button does not re-run findMemberUnderwayOrder
            // while the flag is true; it only toasts.
            if (isFindMemberUnderwayOrderOk) {
                showToast("正在初始化，请稍后")
                return
            } else {
                if (BaseApplication.isLogIn) {
                    // The scan is started on mActivity rather than on this fragment, so the
                    // scanned QR result is returned to the activity's onActivityResult.
                    IntentIntegrator(mActivity)
                        .setCaptureActivity(CaptureActivity::class.java)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                        .setPrompt("请对准二维码")
                        .setBeepEnabled(true)
                        .initiateScan() // 初始化扫描
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }

        }
    }

}
