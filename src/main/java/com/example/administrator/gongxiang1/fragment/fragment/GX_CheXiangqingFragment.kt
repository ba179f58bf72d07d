/*
 * Shows one shared car's details and lets a member order it, either as an appointment or for
 * immediate use after uploading inspection photos. initMyView reads sn and shareCarId, builds the
 * pricing-rule list and the full-screen inspection popup, and requests the car through
 * gX_XiangQingfPre; onResume requests the member's authentication each time. The JSONObject
 * overloads build request bodies from this fragment's fields, and the HttpInEnty overloads store
 * the replies back into them. The main state is mT, shareCarPriceRule, transportWay, the
 * authentication flags and fileUploadFiles. The immediate-use path runs from a photo in
 * onActivityResult through setImageBitmaps, fileUploadRq and fileUpload(t) into fileUploadFiles.
 * Submitting the popup calls saveMemberCarImage, whose success chains saveShareCarOrder, and that
 * reply navigates to GX_YongCheFragment.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.CostDetailsActivity
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.activity.activity.SearchActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.GXXiangQingfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarPriceRule
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.TuPianEnt
import com.example.administrator.gongxiang1.fragment.myview.Gx_Che_XQ_JiJia_Adapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.GX_XiangQingfPre
import com.example.administrator.gongxiang1.utils.BitmapUtil
import com.example.administrator.gongxiang1.utils.PhotoUtils
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.gongxiang1.utils.universalutils.TimerUtils

import kotlinx.android.synthetic.main.fragment_gx__che_xiangqing.*

import java.io.File
import java.util.Date

import org.json.JSONObject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Acts as the contract view for the detail presenter and as the click listener for the
 * pricing-rule adapter's rows. Every network request goes through the shared companion presenter.
 */
class GX_CheXiangqingFragment : BaseFragment<GXXiangQingfCon.IView, GX_XiangQingfPre>(), GXXiangQingfCon.IView, RlvItemClickListener1<Gx_Che_XQ_JiJia_Adapter.ViewHodler> {

    /**
     * Both fields live for the whole process and are shared by every use of this class.
     * createPresenter hands back this same gX_XiangQingfPre, and every request in this fragment
     * calls it.
     */
    companion object {
        var insctence = GX_CheXiangqingFragment()
        var gX_XiangQingfPre = GX_XiangQingfPre()
    }
    /**
     * Assigned in initMyView, so findShareCar(t) and onItemeClick depend on initMyView having run
     * first.
     */
    private lateinit var gx_Che_XQ_JiJia_Adapter: Gx_Che_XQ_JiJia_Adapter
    /**
     * The pricing rule now selected. It is null until findShareCar(t) picks the first rule or the
     * user taps a row, and it is cleared again in onDestroyView. Both order paths refuse to
     * proceed while it is null.
     */
    private var shareCarPriceRule: ShareCarPriceRule?=null
    /**
     * These three flags start as empty strings, so both order buttons route to GX_YanZhengFragment
     * until getAuthentication(t) stores values from a successful reply.
     */
    private var CashPledgeAuthentication: String? = ""
    private var driversAuthentication: String? = ""
    private var authentication: String? = ""
    /**
     * Holds at most one TuPianEnt per photo slot tag, such as "panorama", "side" or "carImage1",
     * together with the URL the server returned for it.
     */
    private var fileUploadFiles: MutableList<TuPianEnt>? = null
    private var sn: String? = ""
    /**
     * Comes from the fragment arguments. It is sent in the authentication request and passed on to
     * GX_YanZhengFragment.
     */
    private var shareCarId: Long? = -1
    /**
     * The data from the last successful findShareCar reply. The order request and the cost-details
     * screen read the car id from it, and the order reply copies its distance and photo URL. A
     * null value means the details have not loaded yet.
     */
    private var mT: GongXiangBaseEnt? = null
    private var yanChePopupWindow: PopupWindow? = null
    private var yanChePopupWindowView: View? = null
    /**
     * Together with requestCodeTag, this records which photo slot is being uploaded. fileUploadRq
     * sets both, and fileUpload(t) reads them when the reply arrives.
     */
    private var requestCode: Int = 0
    private var requestCodeTag: String = ""
    /**
     * The compressed image that fileUploadRq prepares and that fileUpload() hands to the
     * presenter.
     */
    private var file: File? = null
    /**
     * Holds "timely" or "appointment". It is set just before each order-related request, because
     * saveShareCarOrder() reads it when building the body.
     */
    private var transportWay: String? = ""
    /**
     * The optional insurance price from the car reply, or 0.0 when the reply has none. It is only
     * sent when the checkbox is ticked.
     */
    private var insurancePrice: Double?=0.0

    override fun initView(): Int {
        return R.layout.fragment_gx__che_xiangqing
    }

    /**
     * On code 200 it stores the three authentication flags. On 2000 or 2001 it clears every stored
     * preference and opens LogInActivity. The server message is toasted in every case.
     */
    override fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            CashPledgeAuthentication = t.data?.cashPledgeAuthentication
            driversAuthentication = t.data?.driversAuthentication
            authentication = t.data?.authentication
        } else if (t.code == 2001 || t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
        }

        showToast(t.msg)
    }

    @SuppressLint("SetTextI18n")
    override fun findShareCar(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            val rules: MutableList<ShareCarPriceRule> = t.data?.shareCarPriceRules!!
            if (rules.isEmpty()) {
                showToast("暂未查询到计价规则")
            } else {
                gx_Che_XQ_JiJia_Adapter.setData(rules)
                gx_Che_XQ_JiJia_Adapter.setPosstion(0)
                shareCarPriceRule = rules[0]
                gx_yongchexian_tv.text = "用车险（必选）：${shareCarPriceRule?.carInsurance}元/单"
                gx_Che_XQ_JiJia_Adapter.notifyDataSetChanged()
                // With no insurancePrice in the reply, the optional-insurance row is hidden and
                // the price is reset to 0.0, so a stale value from an earlier reply is never sent.
                if(t.data?.insurancePrice==null){
                    gx_che_xq_wuyouxian_ll.visibility = View.GONE
                    insurancePrice=0.0
                }else{
                    gx_che_xq_wuyouxian_ll.visibility = View.VISIBLE
                    gx_che_xiangqing_jifei_tv.text = "无忧险（可选）：${t.data?.insurancePrice}元/单"
                    insurancePrice=t.data?.insurancePrice
                }
            }

            // mT is stored even when the rule list is empty, so the order buttons then fail only
            // on the missing rule.
            mT = t.data
            gx_che_xiangqing_chengxing_tv.text = "${t.data?.shareCar?.carModelName}-${t.data?.shareCar?.vehicleColor}-${t.data?.shareCar?.seat}座  |  距您${t.data?.distance}公里"
            // Posting delays the load until layout has run, so the ImageView's width and height
            // are measured values rather than 0.
            view?.post {
                GlideUtils.uplodeImage1(BaseApplication.context, t.data?.carPhoneUrl, gx_che_xiangqing_tupian_iv, gx_che_xiangqing_tupian_iv.width, gx_che_xiangqing_tupian_iv.height,R.mipmap.car_exp)
            }
            gx_che_xiangqing_chepai_iv.text = t.data?.shareCar?.vehicleNo

            // Electric cars show battery percent and gasoline cars show oil litres. Any other
            // fuelType leaves both range texts unchanged.
            if (t.data?.shareCar?.fuelType == "electric") {
                gx_che_xiangqing_xuhang_tv.text = " 电量${t.data?.shareCar?.power}%"
                gx_che_xiangqing_xuhangliang_tv.text = "约${t.data?.shareCar?.enduranceMileage}km"
            }
            if (t.data?.shareCar?.fuelType == "gasoline") {
                gx_che_xiangqing_xuhang_tv.text = "油量${t.data?.shareCar?.oilmass}L"
                gx_che_xiangqing_xuhangliang_tv.text = "约${t.data?.shareCar?.enduranceMileage}km"
            }
        }
        showToast(t.msg)
    }

    /**
     * On code 200 it closes the inspection popup and at once requests a timely order. A reply with
     * another code only closes the loading dialog, with no message shown.
     */
    override fun saveMemberCarImage(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            if (yanChePopupWindow?.isShowing!!) {
                yanChePopupWindow?.dismiss()
            }

            if (isNetConnectUtil.getConnectedType(context)) {
                if (!InitLoginingDlg.isShowing())
                    InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后", false)
                // saveShareCarOrder() reads this field, so it must be set before the presenter
                // call.
                transportWay = "timely"
                gX_XiangQingfPre.saveShareCarOrder(this)
            } else {
                showToast("网络异常，请稍后重试")
            }

        }
    }

    /**
     * Copies distance and carPhoneUrl from mT into the order, then hands the order and car to
     * GX_YongCheFragment.insctence with tag 5502 for "timely" or 5501 for "appointment". A
     * transportWay with any other value opens nothing. Codes 2000 and 2001 force a new login.
     */
    override fun saveShareCarOrder(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            t.data?.shareCarOrder?.distance = mT?.distance

            t.data?.shareCarOrder?.carPhoneUrl = mT?.carPhoneUrl
            if (t.data?.shareCarOrder?.transportWay == "timely") {
                val insctence = GX_YongCheFragment.insctence
                val bundle = Bundle()
                bundle.putInt("GX_YongCheFragmentTag", 5502)
                bundle.putParcelable("ShareCarOrder", t.data?.shareCarOrder)
                bundle.putParcelable("shareCar", t.data?.shareCar)
                // The shared instance's arguments are replaced each time, so it shows only the
                // latest order.
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)

            }
            if (t.data?.shareCarOrder?.transportWay == "appointment") {
                val insctence = GX_YongCheFragment.insctence
                val bundle = Bundle()
                bundle.putInt("GX_YongCheFragmentTag", 5501)

                bundle.putParcelable("ShareCarOrder", t.data?.shareCarOrder)
                bundle.putParcelable("shareCar", t.data?.shareCar)
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, false)
            }

        } else if (t.code == 2001 || t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
        }
        showToast(t.msg)
    }

    /**
     * On success, the returned URL is recorded under the slot saved by fileUploadRq. The loading
     * dialog is closed whether the upload succeeded or failed.
     */
    override fun fileUpload(t: HttpInEnty<ShouKuanMaEnt>) {
        if (t.code == 200) {
            val path = t.data?.photographUrl
            fileUploadFilesAdd(path, requestCode, requestCodeTag)
        } else {
            showToast(t.msg)
        }
        InitLoginingDlg.closeLoginingDlg()
    }

    override fun getAuthentication(): JSONObject {
        val jb = JSONObject()
        // The member id is read from preferences under the key "id".
        jb.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jb.put("shareCarId", shareCarId)
        jb.put("source", "1")
        return jb
    }

    override fun findShareCar(): JSONObject {
        val jb = JSONObject()
        jb.put("sn", sn)
        jb.put("source", "1")
        // Sent as "latitude,longitude". If bdLocation is null, the string interpolation yields
        // "null,null".
        jb.put("center", "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")
        return jb
    }

    /**
     * Each uploaded slot becomes its own key, for example {"panorama": url1, "side": url2,
     * "carImage1": url3}, together with the member id and imageType "0".
     */
    override fun saveMemberCarImage(): JSONObject {
        val jb = JSONObject()
        for (t in fileUploadFiles!!) {
            jb.put(t.tuPianName, t.tuPianUri)
        }
        jb.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jb.put("imageType", "0")
        return jb
    }

    /**
     * appointmentTime is always the current time, formatted by TimerUtils.DEL_FORMAT_DATE, and
     * remark carries the app's versionName. The body needs mT.shareCar and shareCarPriceRule to be
     * non-null; both onClick paths check mT and the rule before they lead here.
     */
    override fun saveShareCarOrder(): JSONObject {
        val object1 = JSONObject()
        object1.put("transportWay", transportWay)
        object1.put("appointmentTime", TimerUtils.DEL_FORMAT_DATE.format(Date()))
        object1.put("source", "1")
        object1.put("remark", "android:" + BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionName)
        object1.put("shareCarId", mT?.shareCar!!.id)
        object1.put("ruleId", shareCarPriceRule!!.id)
        object1.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        object1.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        // The optional insurance is charged only when its checkbox is ticked; otherwise 0.0 is
        // sent.
        object1.put("insurancePrice", if(gx_xiangqing_jifei_cheked.isChecked) insurancePrice else 0.0)
        return object1
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("sn", sn)
        outState.putLong("shareCarId", shareCarId!!)
    }

    override fun initData() {
    }

    /**
     * Wires every click target to onClick, sets up the rule list and the inspection popup, then
     * loads the car details. Authentication is loaded separately in onResume.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            sn = savedInstanceState.getString("sn")
            shareCarId = savedInstanceState.getLong("shareCarId")
        }
        val bundle = arguments
        sn = bundle?.getString("sn")
        shareCarId = bundle?.getLong("shareCarId")
        // A new empty list is made each time the view is built, so photos from an earlier view are
        // not carried over.
        fileUploadFiles = ArrayList()
        gx_xiangqing_zhuanche_tv.setOnClickListener(this)
        gx_xiangqing_yuyue_tv.setOnClickListener(this)
        gx_che_xiangqing_f_ll.setOnClickListener(this)

        gx_che_xiangqing_jifei_tv.setOnClickListener(this)

        gx_cheng_xq_guize_tv.setOnClickListener(this)
        gx_che_xq_chexian_tv.setOnClickListener(this)


        gx_che_xiangqing_jifei_rlv.layoutManager = LinearLayoutManager(context)
        gx_Che_XQ_JiJia_Adapter = Gx_Che_XQ_JiJia_Adapter(context)
        gx_che_xiangqing_jifei_rlv.adapter = gx_Che_XQ_JiJia_Adapter
        gx_Che_XQ_JiJia_Adapter.setOnItemClickListener(this)


        // The popup view is inflated once. Its image views serve both as photo buttons and as the
        // targets for the previews in setImageBitmaps.
        yanChePopupWindowView = View.inflate(context, R.layout.yanche_pop, null)

        yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_off_iv)?.setOnClickListener(this)
        yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_qian_iv)?.setOnClickListener(this)
        yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_hou_iv)?.setOnClickListener(this)
        yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun1_iv)?.setOnClickListener(this)
        yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun2_iv)?.setOnClickListener(this)
        yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun3_iv)?.setOnClickListener(this)
        yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun4_iv)?.setOnClickListener(this)
        yanChePopupWindowView?.findViewById<Button>(R.id.yanche_pop_yongche_iv)?.setOnClickListener(this)

        // MATCH_PARENT for both width and height makes the popup cover the whole screen.
        yanChePopupWindow = PopupWindow(yanChePopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Without a connection the request is skipped and only a toast appears, so the details
        // stay empty.
        if (isNetConnectUtil.getConnectedType(context)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
            }
            gX_XiangQingfPre.findShareCar(this)
        } else {
            showToast("网络异常，请稍后重试")
        }
    }

    /**
     * Tag 6701 selects a rule row and updates the mandatory-insurance text. Tag 6702 opens
     * CostDetailsActivity with tag 6602 for that rule. In both cases the rule object is cast from
     * the tag on the row's gx_cheng_xq_guize_tv, and quick repeat taps are dropped by isFastClick.
     */
    override fun onItemeClick(viewHolder: Gx_Che_XQ_JiJia_Adapter.ViewHodler, position: Int, tag: Int) {
        if(!isFastClick())
            return
        if (tag == 6701) {
            shareCarPriceRule = viewHolder.gx_cheng_xq_guize_tv.tag as ShareCarPriceRule
            gx_Che_XQ_JiJia_Adapter.setPosstion(position)
            gx_Che_XQ_JiJia_Adapter.notifyDataSetChanged()
            gx_yongchexian_tv.text = "用车险（必选）：${shareCarPriceRule?.carInsurance}元/单"

        }
        if (tag == 6702) {
            val shareCarPriceRule = viewHolder.gx_cheng_xq_guize_tv.tag as ShareCarPriceRule
            val bundle = Bundle()
            bundle.putInt("CostDetailsActivityTag", 6602)
            // Before any order the car detail response holds no shareCarOrder, and -1 is sent.
            bundle.putLong("orderId", mT?.shareCarOrder?.id ?: -1)
            bundle.putLong("ruleId", shareCarPriceRule.id!!)
            // If the car has not loaded, the elvis return stops here and nothing is opened.
            bundle.putLong("shareCarId", mT?.shareCar?.id ?: return)
            openActivity(CostDetailsActivity::class.java, false, bundle)
        }
    }

    /**
     * Dispatches by comparing the clicked view with each known view. The popup's views are looked
     * up again through findViewById on every click.
     */
    override fun onClick(v: View?) {
        if(!isFastClick())
            return
        if (v == gx_che_xiangqing_jifei_tv) {
            // Tapping the optional-insurance text toggles the checkbox, which saveShareCarOrder()
            // reads.
            gx_xiangqing_jifei_cheked.isChecked=!gx_xiangqing_jifei_cheked.isChecked
        } else if (v == gx_cheng_xq_guize_tv || v == gx_che_xq_chexian_tv) {
            val bundle = Bundle()
            bundle.putInt("GongXiangBaseActivityTag", 10)
            bundle.putInt("YoHuZhiNanFragmentTag", 16)
            openActivity(GongXiangBaseActivity::class.java, false, bundle)
        } else if (v == gx_che_xiangqing_f_ll) {
            val bundle = Bundle()
            bundle.putInt("SearchActivityTag", 1003)
            // Request code 5507 ties the search result to the branch in onActivityResult that
            // opens ForResponseActivity.
            openActivity(SearchActivity::class.java, false, 5507, bundle)
        } else if (v == gx_xiangqing_yuyue_tv) {
            // A member passes only when authentication and driversAuthentication are "1" and
            // CashPledgeAuthentication is "1" or "2". For example, "1", "1", "0" fails and goes to
            // the verification screen.
            if (authentication == "1" && driversAuthentication == "1" && (CashPledgeAuthentication == "1" || CashPledgeAuthentication == "2")) {
                if (mT == null) {
                    showToast("网络异常，请稍后重试")
                    return
                }
                if (shareCarPriceRule == null) {
                    showToast("请选择计价规则")
                    return
                }
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing())
                        InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后", false)
                    transportWay = "appointment"
                    gX_XiangQingfPre.saveShareCarOrder(this)
                } else {
                    showToast("网络异常，请稍后重试")
                }
            }else{
                // The verification screen receives tag 6201, shareCarId and whatever transportWay
                // was last set, which is "" before any order attempt.
                val insctence= GX_YanZhengFragment.insctence
                val bundle=Bundle()
                bundle.putInt("GX_YanZhengFragmentTag",6201)
                bundle.putLong("shareCarId",shareCarId!!)
                bundle.putString("transportWay",transportWay!!)
                insctence.arguments=bundle
                uploadFragmentView(R.id.gongxiang_a_fragment,insctence,true)
            }
        } else if (v == yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_qian_iv)) {
            PhotoUtils.takeFragmentPhoto(mActivity!!, this, 1200)
        } else if (v == yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_hou_iv)) {
            PhotoUtils.takeFragmentPhoto(mActivity!!, this, 1201)
        } else if (v == yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun1_iv)) {
            PhotoUtils.takeFragmentPhoto(mActivity!!, this, 1202)
        } else if (v == yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun2_iv)) {
            PhotoUtils.takeFragmentPhoto(mActivity!!, this, 1203)
        } else if (v == yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun3_iv)) {
            PhotoUtils.takeFragmentPhoto(mActivity!!, this, 1204)
        } else if (v == yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun4_iv)) {
            PhotoUtils.takeFragmentPhoto(mActivity!!, this, 1205)
        } else if (v == yanChePopupWindowView?.findViewById<Button>(R.id.yanche_pop_yongche_iv)) {
            if (mT == null) {
                showToast("网络异常，请稍后重试")
                return
            }
            if (shareCarPriceRule == null) {
                showToast("请选择计价规则")
                return
            }
            if (fileUploadFiles == null || fileUploadFiles!!.isEmpty()) {
                showToast("请先上传照片")
                return
            }
            // flagLoHou tracks a "panorama" entry and flagQianCe a "side" entry. Both are
            // required, while the four damage slots are optional. For example, a list holding only
            // "panorama" and "carImage1" is refused.
            var flagLoHou = false
            var flagQianCe = false
            for (ent in fileUploadFiles!!) {
                if (ent.tuPianName == "panorama") {
                    flagLoHou = true
                }
                if (ent.tuPianName == "side") {
                    flagQianCe = true
                }
            }
            if (!flagLoHou || !flagQianCe) {
                showToast("固定角度拍摄（必拍）或上传图片中,请稍后操作")
                return
            }
            // transportWay is set to "timely" here, and again in saveMemberCarImage(t) before the
            // chained order request.
            if (isNetConnectUtil.getConnectedType(context)) {
                if (!InitLoginingDlg.isShowing())
                    InitLoginingDlg.showLoginingDlg("正在提交数据，请稍后", false)
                transportWay = "timely"
                gX_XiangQingfPre.saveMemberCarImage(this)
            } else {
                showToast("网络异常，请稍后重试")
            }
        } else if (v == yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_off_iv)) {
            if (yanChePopupWindow?.isShowing!!) {
                yanChePopupWindow?.dismiss()
            }
        } else if (v == gx_xiangqing_zhuanche_tv) {
            // Authenticated members get the inspection popup at the bottom of the screen; everyone
            // else goes to verification, the same way as the appointment button.
            if (authentication == "1" && driversAuthentication == "1" && (CashPledgeAuthentication == "1" || CashPledgeAuthentication == "2")) {
                if (!yanChePopupWindow?.isShowing!!) {
                    yanChePopupWindow?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            } else {
                val insctence= GX_YanZhengFragment.insctence
                val bundle=Bundle()
                bundle.putInt("GX_YanZhengFragmentTag",6201)
                bundle.putLong("shareCarId",shareCarId!!)
                bundle.putString("transportWay",transportWay!!)
                insctence.arguments=bundle
                uploadFragmentView(R.id.gongxiang_a_fragment,insctence,true)
            }
        }
    }

    /**
     * Scans the list for an entry whose name equals requestCodeTag. If one exists, it is replaced
     * at its index; otherwise a new entry is appended. For example, retaking "side" after
     * uploading it once replaces that URL instead of adding a second "side". Nothing happens if
     * the list is null.
     */
    private fun fileUploadFilesAdd(path: String?, requestCode: Int, requestCodeTag: String) {
        var flag = false
        var index = -1
        if (fileUploadFiles == null)
            return
        var i = 0
        for (ent in fileUploadFiles!!) {
            if (ent.tuPianName == requestCodeTag) {
                flag = true
                index = i
            }
            i++
        }
        val ent = TuPianEnt()
        if (flag) {
            ent.tuPianName = requestCodeTag
            ent.tuPianUri = path
            fileUploadFiles!![index] = ent
        } else {
            ent.tuPianName = requestCodeTag
            ent.tuPianUri = path
            fileUploadFiles?.add(ent)
        }

    }

    /**
     * Records the slot, turns the captured image URI into a file path, compresses it, stores the
     * file and starts the upload. If PhotoUtils has no URI, it only shows a toast, and the slot
     * fields keep the values just written.
     */
    private fun fileUploadRq(requestCode: Int, requestCodeTag: String) {
        this.requestCode = requestCode
        this.requestCodeTag = requestCodeTag
        if (PhotoUtils.getmImageUriFromFile() == null) {
            showToast("未能获取图片路径")
            return
        }
        var imagePath: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            imagePath = PhotoUtils.handleImageOnKitKat(mActivity!!, PhotoUtils.getmImageUriFromFile()!!)
        } else {
            imagePath = PhotoUtils.handleImageBeforeKitKat(mActivity!!, PhotoUtils.getmImageUriFromFile()!!)
        }
        // Compression runs only when a path was resolved.
        imagePath = imagePath?.let { BitmapUtil.compressImage(it) }
        file = File(imagePath)
        if (isNetConnectUtil.getConnectedType(context)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在提交图片，请稍后", false)
            }
            gX_XiangQingfPre.fileUpload(this)
        } else {
            showToast("网络异常，请稍后重试")
        }
    }

    /**
     * Starts the upload first, then decodes the captured bitmap on an io thread, rotates it 90
     * degrees and sets it on the slot's ImageView on the main thread. The preview and the upload
     * run independently, and neither waits for the other.
     */
    private fun setImageBitmaps(imageView: ImageView?, requestCode: Int, requestCodeTag: String) {
        fileUploadRq(requestCode, requestCodeTag)
        Observable.create<Bitmap> { subscriber ->
            var bitImg = PhotoUtils.getBitMap(mActivity!!)
            bitImg = BitmapUtil.setRotateAngle(90, bitImg)
            subscriber.onNext(bitImg)
        }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe { bitmap -> imageView?.setImageBitmap(bitmap) }
    }

    /**
     * Closes the loading dialog and shows the error. Any exception raised while doing so is caught
     * and ignored.
     */
    override fun onFaild(errorString: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(errorString)
        }catch (e:Exception){

        }

    }

    /**
     * Returns the shared companion presenter rather than a new one.
     */
    override fun createPresenter(): GX_XiangQingfPre = gX_XiangQingfPre

    /**
     * Posts event 5006 with the host activity's simple class name. It then requests authentication
     * on every resume, so the flags checked in onClick reflect the server's answer after the user
     * returns from another screen.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5006, mActivity.javaClass.simpleName)
        if (isNetConnectUtil.getConnectedType(context)) {
            if (!InitLoginingDlg.isShowing())
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
            gX_XiangQingfPre.getAuthentication(this)
        } else {
            showToast("网络异常，请稍后重试")
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Clearing the rule means a rebuilt view has no selection until findShareCar(t) picks one
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        shareCarPriceRule=null

    }

    /**
     * Returns the file prepared by fileUploadRq, so it must only be asked for after that method
     * has set it.
     */
    override fun fileUpload(): File {
        return file!!
    }

    /**
     * A result from SearchActivity (code 5507 with resultCode 1) opens ForResponseActivity with
     * tag 2010, this car's id, a fixed JSON object and the chosen point as "latitude,longitude".
     * Missing coordinate keys yield 0.0 from getDouble, and missing extras yield "null,null".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("requestCode", "$requestCode===$resultCode===$data")
        if (requestCode == 5507 && resultCode == 1) {
            val extras = data?.extras
            val bundle = Bundle()
            val object1 = JSONObject()
            object1.put("memberOrderId", -1)
            object1.put("orderNum", "8863")
            object1.put("motorcycleType", "")
            // If the car details have not loaded, the elvis return leaves without opening
            // anything.
            bundle.putLong("shareCarId", mT?.shareCar?.id ?: return)
            bundle.putInt("ForResponseActivityTag", 2010)
            bundle.putString("saveMemberOrdeJson", object1.toString())
            bundle.putString("center", "${extras?.getDouble("latitude")},${extras?.getDouble("longitude")}")
            openActivity(ForResponseActivity::class.java, false, bundle)
        }
        // Request codes 1200 to 1205 match the takeFragmentPhoto calls in onClick and map to the
        // slot tags below.
        if (requestCode == 1200 && resultCode == Activity.RESULT_OK) {
            setImageBitmaps(yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_qian_iv), requestCode, "panorama")
        }
        if (requestCode == 1201 && resultCode == Activity.RESULT_OK) {
            setImageBitmaps(yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_hou_iv), requestCode, "side")
        }
        if (requestCode == 1202 && resultCode == Activity.RESULT_OK) {
            setImageBitmaps(yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun1_iv), requestCode, "carImage1")
        }
        if (requestCode == 1203 && resultCode == Activity.RESULT_OK) {
            setImageBitmaps(yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun2_iv), requestCode, "carImage2")
        }
        if (requestCode == 1204 && resultCode == Activity.RESULT_OK) {
            setImageBitmaps(yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun3_iv), requestCode, "carImage3")
        }
        if (requestCode == 1205 && resultCode == Activity.RESULT_OK) {
            setImageBitmaps(yanChePopupWindowView?.findViewById<ImageView>(R.id.yanche_pop_chesun4_iv), requestCode, "carImage4")
        }
    }

}
