/*
 * Controls one shared-car trip or maintenance task. The tag from the arguments (5501, 5502 or
 * 5503) picks the status text and which buttons show. Unlock, lock and find-car go over Bluetooth
 * when it is connected, and otherwise through the presenter as network requests. Returning a car
 * is a chain of steps. First the return area is checked, then a photo popup opens. Each photo
 * upload saves its URL under a name, and confirming is allowed once "panorama" and "side" are
 * present. After that the images are saved, the return is confirmed, and the payment screen opens.
 * Each resume re-queries the order, which can change the tag, open payment or close the host
 * activity.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.activity.activity.CancellationActivity
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.GX_YongChefCon
import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintenanceTasksEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrder
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarX
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.fragment.presenter.GX_YongChefPre
import com.example.administrator.gongxiang1.utils.BitmapUtil
import com.example.administrator.gongxiang1.utils.PhotoUtils
import com.example.administrator.gongxiang1.utils.blutoothUtils.blutoothUitls
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.vise.baseble.aes.AESCoder
import com.vise.baseble.enmu.ControlCmd
import com.vise.baseble.enmu.MsgSendType
import kotlinx.android.synthetic.main.fragment_gx__yong_che.*
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

/**
 * 用车：5501 预约待用车，5502 用车中，5503 维护。开锁/锁车/寻车走网络，蓝牙连上后走蓝牙。
 */
class GX_YongCheFragment : BaseFragment<GX_YongChefCon.IView, GX_YongChefPre>(), GX_YongChefCon.IView, BleListener {
    companion object {
        var insctence = GX_YongCheFragment()
        var gX_YongChefPre = GX_YongChefPre()
    }

    /**
     * Starts at -1 but is replaced in `initMyView`; `Bundle.getInt` gives 0 when the key is
     * missing, which matches no case in `showTag`.
     */
    private var GX_YongCheFragmentTag: Int? = -1
    private var shareCarOrder: ShareCarOrder? = null
    private var shareCar: ShareCarX? = null
    private var carMaintenanceTasks: CarMaintenanceTasksEnt? = null

    private var blutooth: blutoothUitls? = null

    // 还车照片：请求码 1200..1205 对应的字段名与上传后的地址
    private val photoNames = arrayOf("panorama", "side", "carImage1", "carImage2", "carImage3", "carImage4")
    /**
     * Maps each photo name to its uploaded URL. It is cleared each time the return popup opens,
     * and every entry is sent by `saveMemberCarImage`.
     */
    private val photoUrls = HashMap<String, String>()
    /**
     * The request code of the last photo taken; the upload response uses it to pick the name in
     * `photoNames`.
     */
    private var requestCode = -1
    /**
     * The compressed photo from `onActivityResult`; the presenter reads it through `fileUpload()`,
     * which throws if it is still null.
     */
    private var file: File? = null
    /**
     * The popup and its view are built once per view setup and reused for every return attempt.
     */
    private var huanChePopupWindow: PopupWindow? = null
    private var huanChePopupView: View? = null

    override fun initView(): Int = R.layout.fragment_gx__yong_che

    override fun createPresenter(): GX_YongChefPre = gX_YongChefPre

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // Arguments must be set before this runs; the status text, the button visibility and the
        // Bluetooth SN all depend on them.
        GX_YongCheFragmentTag = arguments?.getInt("GX_YongCheFragmentTag")
        shareCarOrder = arguments?.getParcelable("ShareCarOrder")
        shareCar = arguments?.getParcelable("shareCar")
        carMaintenanceTasks = arguments?.getParcelable("carMaintenanceTasks")

        gx_yongche_kaisuo_tv.setOnClickListener(this)
        gx_yongche_guansuo_tv.setOnClickListener(this)
        gx_yongche_xunche_tv.setOnClickListener(this)
        gx_yongche_lanya_tv.setOnClickListener(this)
        gx_yongche_huanchedian_tv.setOnClickListener(this)
        gx_yongche_quxiao_bt.setOnClickListener(this)
        gx_yongche_huanche_bt.setOnClickListener(this)
        gx_yongche_weihu_bt.setOnClickListener(this)

        gx_yongche_chepai_tv.text = "车牌：${shareCar?.vehicleNo ?: ""}"
        gx_yongche_chexing_tv.text = "车型：${shareCar?.carModelName ?: ""}"
        gx_yongche_dingdan_tv.text = "订单号：${shareCarOrder?.orderNum ?: ""}"
        // Posting waits until the ImageView is laid out, so its width and height are real sizes
        // when Glide loads the car photo.
        view.post {
            GlideUtils.uplodeImage1(BaseApplication.context, shareCarOrder?.carPhoneUrl, gx_yongche_car_iv,
                    gx_yongche_car_iv.width, gx_yongche_car_iv.height, R.mipmap.icon)
        }
        showTag()

        huanChePopupView = View.inflate(context, R.layout.yanche_pop, null)
        huanChePopupView?.findViewById<Button>(R.id.yanche_pop_yongche_iv)?.text = "确认还车"
        huanChePopupView?.findViewById<Button>(R.id.yanche_pop_yongche_iv)?.setOnClickListener(this)
        huanChePopupView?.findViewById<ImageView>(R.id.yanche_pop_off_iv)?.setOnClickListener(this)
        // All six photo cells share this fragment as listener; `onClick`'s else branch maps them
        // to request codes.
        for (id in photoViews()) huanChePopupView?.findViewById<ImageView>(id)?.setOnClickListener(this)
        huanChePopupWindow = PopupWindow(huanChePopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A focusable popup takes focus, so key events such as Back go to it while it is open.
        huanChePopupWindow!!.isFocusable = true

        // The Bluetooth helper is set up with this car's SN. It reports connect and disconnect
        // events through `bleCode`, and `onDestroyView` clears it.
        blutooth = blutoothUitls(context!!, mActivity)
        blutooth!!.setBleListener(this)
        blutooth!!.blutoothInit(shareCar?.sn)
    }

    private fun photoViews() = intArrayOf(R.id.yanche_pop_qian_iv, R.id.yanche_pop_hou_iv, R.id.yanche_pop_chesun1_iv,
            R.id.yanche_pop_chesun2_iv, R.id.yanche_pop_chesun3_iv, R.id.yanche_pop_chesun4_iv)

    /**
     * 按标签显示状态与按钮：取消只在预约时，还车在预约/用车时，提交维护只在维护时
     */
    private fun showTag() {
        // An unknown tag leaves the status and time text unchanged, but the visibility lines below
        // still run.
        when (GX_YongCheFragmentTag) {
            5501 -> {
                gx_yongche_zhuangtai_tv.text = "已预约，待用车"
                gx_yongche_shijian_tv.text = "预约时间：${shareCarOrder?.appointmentTime ?: ""}"
            }
            5502 -> {
                gx_yongche_zhuangtai_tv.text = "用车中"
                // Falls back to the appointment time when the trip has no meter start time yet.
                gx_yongche_shijian_tv.text = "开始时间：${shareCarOrder?.taximeterTime ?: shareCarOrder?.appointmentTime ?: ""}"
            }
            5503 -> {
                gx_yongche_zhuangtai_tv.text = "维护中：${carMaintenanceTasks?.taskname ?: ""}"
                gx_yongche_shijian_tv.text = "开始时间：${carMaintenanceTasks?.createDate ?: ""}"
            }
        }
        // For example, tag 5501 shows cancel and return, 5502 shows return only, and 5503 shows
        // only the maintenance submit button.
        gx_yongche_quxiao_bt.visibility = if (GX_YongCheFragmentTag == 5501) View.VISIBLE else View.GONE
        gx_yongche_huanche_bt.visibility = if (GX_YongCheFragmentTag == 5503) View.GONE else View.VISIBLE
        gx_yongche_weihu_bt.visibility = if (GX_YongCheFragmentTag == 5503) View.VISIBLE else View.GONE
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Posts event 5003 with the host activity's simple name each time the screen resumes.
        EventBusUtils.post(5003, mActivity.javaClass.simpleName)
        // Maintenance tasks have no member order, so only trips re-query their status.
        if (GX_YongCheFragmentTag != 5503 && isNetConnectUtil.getConnectedType(context)) {
            gX_YongChefPre.findMemberCirculationOrder(this)
        }
        if (shareCar?.sn != null) { // this trip's car's key: an earlier trip leaves its own car's in "blupsd"
            gX_YongChefPre.getBLDPssd(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        blutooth?.clearBle()
    }

    override fun onClick(v: View?) {
        if (!isFastClick()) return
        when (v) {
            // Every car command prefers Bluetooth when `isInOrBle()` is true; only otherwise does
            // it need the network and the loading dialog.
            gx_yongche_kaisuo_tv -> if (blutooth!!.isInOrBle()) {
                blutooth!!.sendBleData(ControlCmd.CONTROL_OPEN_DOOR.cmd, MsgSendType.MSG_CONTROL)
            } else netControl { gX_YongChefPre.getUnlocking(this, GX_YongCheFragmentTag == 5501) }
            gx_yongche_guansuo_tv -> if (blutooth!!.isInOrBle()) {
                blutooth!!.sendBleData(ControlCmd.CONTROL_CLOSE_DOOR.cmd, MsgSendType.MSG_CONTROL)
            } else netControl { gX_YongChefPre.getCaptivity(this) }
            gx_yongche_xunche_tv -> if (blutooth!!.isInOrBle()) {
                blutooth!!.sendBleData(ControlCmd.CONTROL_REMOTE_LOOK_FOR_CAR.cmd, MsgSendType.MSG_CONTROL)
            } else netControl { gX_YongChefPre.getForRemoteCar(this) }
            // The same label disconnects when connected and starts a scan otherwise; `bleCode`
            // updates the label text.
            gx_yongche_lanya_tv -> if (blutooth!!.isInOrBle()) blutooth!!.clearBle() else blutooth!!.startScan()
            gx_yongche_huanchedian_tv -> {
                val bundle = Bundle()
                bundle.putInt("ForResponseActivityTag", 2009)
                // The center is sent as "latitude,longitude" from the last stored location.
                bundle.putString("center", "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")
                bundle.putLong("shareCarId", shareCar?.id ?: -1)
                openActivity(ForResponseActivity::class.java, false, bundle)
            }
            gx_yongche_quxiao_bt -> {
                val bundle = Bundle()
                bundle.putInt("CancellationActivityTag", 5600)
                bundle.putLong("memberOrderId", shareCarOrder?.id ?: -1)
                openActivity(CancellationActivity::class.java, false, bundle)
            }
            // Passing 0 marks this as a real return, so a 200 response opens the photo popup.
            gx_yongche_huanche_bt -> netControl { gX_YongChefPre.findReturnCarArea(this, 0) }
            gx_yongche_weihu_bt -> {
                // Swaps in the shared maintenance-submit fragment in the host container, handing
                // it the current order, car and task.
                val insctence = Gx_WeiHu_tiJiao_Fragment.insctence
                val bundle = Bundle()
                bundle.putParcelable("shareCarOrder", shareCarOrder)
                bundle.putParcelable("shareCar", shareCar)
                bundle.putParcelable("carMaintenanceTasks", carMaintenanceTasks)
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)
            }
            huanChePopupView?.findViewById<ImageView>(R.id.yanche_pop_off_iv) -> huanChePopupWindow?.dismiss()
            huanChePopupView?.findViewById<Button>(R.id.yanche_pop_yongche_iv) -> {
                // Only the "panorama" and "side" photos are required; the four damage photos are
                // optional.
                if (photoUrls["panorama"] == null || photoUrls["side"] == null) {
                    showToast("请先上传照片")
                    return
                }
                netControl { gX_YongChefPre.saveMemberCarImage(this) }
            }
            else -> {
                // Maps a photo cell to its request code; for example, the second damage cell has
                // index 3, which gives code 1203 and later the name "carImage2".
                val index = photoViews().indexOf(v?.id ?: 0)
                if (index >= 0) PhotoUtils.takeFragmentPhoto(mActivity, this, 1200 + index)
            }
        }
    }

    /**
     * Wraps each network action: with no connection it only shows a message, otherwise it shows a
     * single loading dialog and then runs the request.
     */
    private fun netControl(request: () -> Unit) {
        if (!isNetConnectUtil.getConnectedType(context)) {
            showToast("网络异常，请稍后重试")
            return
        }
        if (!InitLoginingDlg.isShowing())
            InitLoginingDlg.showLoginingDlg("正在操作，请稍后", false)
        request()
    }

    /**
     * 还车照片拍完：压缩后上传，预览放到对应的格子
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the six photo codes 1200 to 1205 with RESULT_OK are handled.
        if (resultCode != RESULT_OK || requestCode !in 1200..1205) return
        val uri = PhotoUtils.getmImageUriFromFile() ?: return
        val path = PhotoUtils.handleImageOnKitKat(mActivity, uri) ?: return
        // Stored so the upload response can find which photo name this file belongs to.
        this.requestCode = requestCode
        file = File(BitmapUtil.compressImage(path))
        val imageView = huanChePopupView?.findViewById<ImageView>(photoViews()[requestCode - 1200])
        // The preview bitmap is loaded on an IO thread and handed to the ImageView on the main
        // thread, so decoding does not block the UI.
        Observable.create<Bitmap> { it.onNext(PhotoUtils.getBitMap(mActivity)) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SetImageBitmapAction<Bitmap>(imageView))
        // The upload starts right away; the URL is stored only when `fileUpload(enty)` gets a 200
        // with a URL.
        netControl { gX_YongChefPre.fileUpload(this) }
    }

    /**
     * Shared network-failure path for all requests; it closes the dialog and shows a fixed
     * message, and exceptions from doing so are swallowed.
     */
    override fun onField(tag: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    /**
     * 通用应答：关闭加载框，2000/2001 重新登录，返回 true 表示成功
     */
    private fun isOk(t: HttpInEnty<*>): Boolean {
        // The dialog is closed first in every case. For example, code 500 closes it, shows the
        // message and returns false; code 2001 wipes the preferences and opens login.
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 2000 || t.code == 2001) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
            return false
        }
        showToast(t.msg)
        return t.code == 200
    }

    /**
     * Common body for the car commands and the order query: source "1", member id, order id, car
     * id and SN. A missing order or car gives null entries.
     */
    private fun orderJson(): JSONObject {
        val jb = JSONObject()
        jb.put("source", "1")
        jb.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jb.put("orderId", shareCarOrder?.id)
        jb.put("shareCarId", shareCar?.id)
        jb.put("sn", shareCar?.sn)
        return jb
    }

    override fun getUnlocking(): JSONObject = orderJson()

    /**
     * tag：开锁时订单还是预约状态，成功后订单转为用车中，重新查询
     */
    override fun getUnlocking(enty: HttpInEnty<GongXiangBaseEnt>, tag: Boolean) {
        if (isOk(enty) && tag) {
            gX_YongChefPre.findMemberCirculationOrder(this)
        }
    }

    override fun getCaptivity(): JSONObject = orderJson()

    override fun getCaptivity(enty: HttpInEnty<GongXiangBaseEnt>) {
        isOk(enty)
    }

    override fun getForRemoteCar(): JSONObject = orderJson()

    override fun getForRemoteCar(enty: HttpInEnty<GongXiangBaseEnt>) {
        isOk(enty)
    }

    override fun findMemberCirculationOrder(): JSONObject = orderJson()

    /**
     * 201 待用车，202 用车中，203 已还车待支付，200 没有进行中的订单
     */
    override fun findMemberCirculationOrder(enty: HttpInEnty<GongXiangBaseEnt>) {
        // A response that arrives after the view is destroyed is ignored, since the views below
        // would not exist.
        if (view == null) return
        // Only a non-null order or car replaces the stored one, so a reply without them keeps the
        // current data.
        if (enty.data?.shareCarOrder != null) shareCarOrder = enty.data?.shareCarOrder
        if (enty.data?.shareCar != null) shareCar = enty.data?.shareCar
        // The response code maps to the tag: for example, 201 becomes 5501 and 202 becomes 5502.
        // Any other code leaves the tag as it is and still refreshes the display.
        when (enty.code) {
            201 -> GX_YongCheFragmentTag = 5501
            202 -> GX_YongCheFragmentTag = 5502
            203 -> {
                toZhiFu()
                return
            }
            200 -> {
                mActivity.finish()
                return
            }
            2000, 2001 -> {
                isOk(enty)
                return
            }
        }
        showTag()
        // For a trip in use, the current discounted price is appended to the status, for example
        // "用车中  ￥18.5".
        if (enty.code == 202 && enty.data?.favourablePrice != null) {
            gx_yongche_zhuangtai_tv.text = "用车中  ￥${enty.data?.favourablePrice}"
        }
    }

    override fun findReturnCarArea(): JSONObject {
        val jb = orderJson()
        jb.put("center", "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")
        return jb
    }

    /**
     * i 为 0：还车。在还车区域内就拍照还车，否则弹框说明
     */
    override fun findReturnCarArea(enty: HttpInEnty<GongXiangBaseEnt>, i: Int) {
        InitLoginingDlg.closeLoginingDlg()
        // With `i` other than 0, a 200 only closes the loading dialog.
        if (enty.code == 200) {
            if (i == 0) {
                // Clearing here stops URLs from an earlier attempt from being sent with this
                // return.
                photoUrls.clear()
                huanChePopupWindow?.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        } else if (enty.code == 2000) {
            isOk(enty)
        } else {
            AlertDialog.Builder(mActivity).setTitle("提示").setMessage(enty.msg)
                    .setPositiveButton("确定", FindReturnCarAreaDismissListener).show()
        }
    }

    override fun fileUpload(): File = file!!

    /**
     * Showing the loading dialog again for each upload keeps one dialog open per request; this
     * handler closes it.
     */
    override fun fileUpload(enty: HttpInEnty<ShouKuanMaEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (enty.code == 200 && enty.data?.photographUrl != null) {
            // Requires `requestCode` to still hold the code of the photo just uploaded.
            photoUrls[photoNames[requestCode - 1200]] = enty.data!!.photographUrl!!
        } else {
            showToast(enty.msg)
        }
    }

    override fun saveMemberCarImage(): JSONObject {
        val jb = JSONObject()
        // Sends every URL collected so far under its photo name, with image type "1".
        for ((name, url) in photoUrls) jb.put(name, url)
        jb.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jb.put("orderId", shareCarOrder?.id)
        jb.put("imageType", "1")
        return jb
    }

    override fun saveMemberCarImage(enty: HttpInEnty<GongXiangBaseEnt>) {
        if (isOk(enty)) {
            // The return is confirmed only after the images save successfully.
            netControl { gX_YongChefPre.affirmReturnCar(this) }
        }
    }

    /**
     * The confirmation sends the same body as the area check: the order fields plus the current
     * location.
     */
    override fun affirmReturnCar(): JSONObject = findReturnCarArea()

    override fun affirmReturnCar(enty: HttpInEnty<GongXiangBaseEnt>) {
        if (isOk(enty)) {
            huanChePopupWindow?.dismiss()
            enty.data?.shareCarOrder?.let { shareCarOrder = it } // with its return time
            toZhiFu()
        }
    }

    /**
     * 已还车：与首页 203 相同，打开支付
     */
    private fun toZhiFu() {
        // `motorcycleType` is sent empty, and the payment screen is opened with tag 2007 and this
        // order's id and number.
        val json = JSONObject()
        json.put("memberOrderId", shareCarOrder?.id)
        json.put("orderNum", shareCarOrder?.orderNum)
        json.put("motorcycleType", "")
        val bundle = Bundle()
        bundle.putInt("ForResponseActivityTag", 2007)
        bundle.putString("saveMemberOrdeJson", json.toString())
        bundle.putParcelable("shareCar", shareCar)
        bundle.putParcelable("shareCarOrder", shareCarOrder)
        openActivity(ForResponseActivity::class.java, false, bundle)
        // Finishing the host activity means going back from payment does not return to this trip
        // screen.
        mActivity.finish()
    }

    /**
     * 蓝牙名去掉前两位即为钥匙服务器的 SN
     */
    override fun getBLDPssd(): String = shareCar?.sn ?: ""

    /**
     * Stores the first car's decrypted password under "blupsd". A missing password leaves the
     * stored value unchanged, while any decrypt error overwrites it with an empty value.
     */
    override fun getBLDPssd(enty: User) {
        try {
            val password = enty.cars?.firstOrNull()?.password ?: return
            SharedPreferenceUtil.write2preference(BaseApplication.context, "blupsd", AESCoder.decrypt(password, "AES_KEY_PLACEHOLDER"))
        } catch (e: Exception) {
            SharedPreferenceUtil.write2preference(BaseApplication.context, "blupsd", "")
        }
    }

    /**
     * 507 控制结果：blutoothUitls 已按结果码提示
     */
    override fun bleCode(result: Int, code: Int, sendCode: String) {
    }

    /**
     * 505 断开，506 已连接
     */
    override fun bleCode(code: Int) {
        // Connection events may arrive after the view is gone, so they are ignored then; codes
        // other than 505 and 506 change nothing.
        if (view == null) return
        when (code) {
            505 -> gx_yongche_lanya_tv.text = "蓝牙连接"
            506 -> gx_yongche_lanya_tv.text = "蓝牙已连接（点击断开）"
        }
    }
}
