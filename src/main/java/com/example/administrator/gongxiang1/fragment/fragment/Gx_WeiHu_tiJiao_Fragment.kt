/*
 * Shows a car's maintenance details, lets the user attach photos, and then finishes the
 * maintenance order through a chain of three presenter requests. Tapping the submit button first
 * asks the presenter whether the car is in a return area. A 200 reply to that triggers the order
 * submission with the photo files, and a 200 reply to the submission triggers the completion
 * request, whose own 200 reply opens MainActivity. Each request shows the loading dialog first,
 * and each callback closes it. Photos come back through onActivityResult, are compressed and are
 * appended to pathList and pathListString, which the presenter reads as parallel lists during
 * submission.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.example.administrator.gongxiang1.MainActivity
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_tiJiao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintenanceTasksEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrder
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarX
import com.example.administrator.gongxiang1.fragment.myview.Gx_WeiHuTuPian_Adapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.Gx_WeiHu_tiJiao_fPre
import com.example.administrator.gongxiang1.utils.BitmapUtil
import com.example.administrator.gongxiang1.utils.PhotoUtils
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

import java.io.File

import org.json.JSONObject

class Gx_WeiHu_tiJiao_Fragment : BaseFragment<Gx_WeiHu_tiJiao_fCon.IView, Gx_WeiHu_tiJiao_fPre>(), RlvItemClickListener1<Gx_WeiHuTuPian_Adapter.ViewHodelr>, Gx_WeiHu_tiJiao_fCon.IView {


    /**
     * This is the last step of the chain: only code 200 leaves the fragment, replacing it with
     * MainActivity, and any other code shows the server message.
     */
    override fun findCompleteMaintenance(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            openActivity(MainActivity::class.java, true, null)
        } else {
            showToast(t.msg)
        }
    }

    /**
     * This is the request body for the completion call; it carries the same order id as the
     * submission body, and a null order puts a null id.
     */
    override fun findCompleteMaintenance(): JSONObject {
        val objet = JSONObject()
        objet.put("carMaintainOrderId", shareCarOrder?.id)
        return objet
    }

    /**
     * This is the second step, reached after the return-area check succeeds. On 200 it starts the
     * completion request if the device is online; codes 2000 and 2001 clear every stored
     * preference and send the user to LogInActivity.
     */
    override fun carMaintainOrderSubmit(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        when (t.code) {
        //操作成功
            200 -> {
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在完成维护，请稍后", false)
                    }
                    gx_WeiHu_tiJiao_fPre.findCompleteMaintenance(this)
                } else {
                    showToast("网络异常，请稍后重试")
                }
            }

            2001, 2000 -> {
                SharedPreferenceUtil.deletAll(context = BaseApplication.context)
                openActivity(LogInActivity::class.java, true, null)
                showToast(t.msg)
            }
            else -> showToast(t.msg)
        }
    }

    override fun carMaintainOrderSubmit(): JSONObject {
        val objet = JSONObject()
        objet.put("carMaintainOrderId", shareCarOrder?.id)
        return objet
    }

    /**
     * The presenter reads this during submission; the files line up by index with the names from
     * carMaintainOrderSubmitString.
     */
    override fun carMaintainOrderSubmitFiles(): MutableList<File> {
        return pathList
    }

    override fun carMaintainOrderSubmitString(): MutableList<String> {
        return pathListString
    }

    /**
     * This is the failure callback for the requests; it only hides the loading dialog, and an
     * exception thrown while closing it is swallowed.
     */
    override fun onFiled(string: String?) {
        try {
            if (InitLoginingDlg.isShowing())
                InitLoginingDlg.closeLoginingDlg()
        } catch (e: Exception) {

        }
    }

    companion object {
        /**
         * Companion fields are shared by all instances of this class, so every fragment and
         * createPresenter use the same presenter object.
         */
        var insctence = Gx_WeiHu_tiJiao_Fragment()

        var gx_WeiHu_tiJiao_fPre = Gx_WeiHu_tiJiao_fPre()
    }


    private var pathList: MutableList<File> = mutableListOf()
    private var pathListString: MutableList<String> = mutableListOf()
    /**
     * initMyView replaces these defaults with the parcelables from the arguments, which yields
     * null when an argument or the bundle is missing.
     */
    private var shareCarOrder: ShareCarOrder? = ShareCarOrder()
    private var shareCar: ShareCarX? = ShareCarX()
    private var carMaintenanceTasks: CarMaintenanceTasksEnt? = CarMaintenanceTasksEnt()
    override fun createPresenter(): Gx_WeiHu_tiJiao_fPre {
        return gx_WeiHu_tiJiao_fPre
    }

    override fun initData() {

    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        getView()!!.findViewById<Button>(R.id.gx_wei_hu_tijiao_btn).setOnClickListener(this)

        //接收值，--维护订单传递
        shareCarOrder = arguments?.getParcelable("shareCarOrder")
        shareCar = arguments?.getParcelable("shareCar")
        carMaintenanceTasks = arguments?.getParcelable("carMaintenanceTasks")



        getView()!!.findViewById<RecyclerView>(R.id.gx_weihu_ti_jiao_rlv).layoutManager = GridLayoutManager(context, 4)
        // The adapter starts with one empty entry, so the grid shows a single cell before any
        // photo exists.
        gx_WeiHuTuPian_Adapter = Gx_WeiHuTuPian_Adapter(context!!, mutableListOf(""))
        getView()!!.findViewById<RecyclerView>(R.id.gx_weihu_ti_jiao_rlv).adapter = gx_WeiHuTuPian_Adapter
        gx_WeiHuTuPian_Adapter.setOnItemtClickListener(this)

        getView()!!.findViewById<TextView>(R.id.gx_wei_hu_tijiao_xiang_tv).text = "维护项目：${carMaintenanceTasks?.taskname}"


        getView()!!.findViewById<TextView>(R.id.gx_wei_hu_tijiao_chepai_tv).text = shareCar?.vehicleNo
        // This produces text such as model-colour-5座, and a missing field prints as null.
        getView()!!.findViewById<TextView>(R.id.gx_wei_hu_tijiao_chexing_tv).text = "${shareCar?.carModelName}-${shareCar?.vehicleColor}-${shareCar?.seat}座"
        getView()!!.findViewById<TextView>(R.id.gx_wei_hu_tijiao_shijian_tv).text = "开始维护：${carMaintenanceTasks?.createDate}"
        getView()!!.findViewById<TextView>(R.id.gx_wei_hu_tijiao_jieshu_shijian_tv).text = "结束维护：待提交"

        // Both lists are reset whenever the view is built, so photos from an earlier view are not
        // submitted again.
        pathList = mutableListOf()

        pathListString = mutableListOf()
    }

    /**
     * This is the first step of the chain: only code 200 goes on to the submission request, and
     * the server message is shown as a toast for every code, success included.
     */
    override fun findReturnCarArea(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            if (isNetConnectUtil.getConnectedType(context)) {
                if (!InitLoginingDlg.isShowing())
                    InitLoginingDlg.showLoginingDlg("正在提交数据，请稍后", false)
                gx_WeiHu_tiJiao_fPre.carMaintainOrderSubmit(this)
            } else {
                showToast("网络异常，请稍后重试")
            }
        }
        when (t.code) {
            //表示操作成功
            200 -> {
            }

            2001 -> {

            }
            2002 -> {
            }
        }
        showToast(t.msg)
    }

    override fun findReturnCarArea(): JSONObject {
        var objet = JSONObject()
        objet.put("shareCarId", shareCar?.id)
        return objet
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__wei_hu_ti_jiao_
    }

    /**
     * Clicks are ignored unless isFastClick() returns true; submission needs at least one photo
     * and a network connection before the area check is sent.
     */
    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        when (v) {
            view!!.findViewById<Button>(R.id.gx_wei_hu_tijiao_btn) -> {
                if (pathList.isEmpty()) {
                    showToast("请添加维护图片证明")
                    return
                }
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在查询是否在还车区域内", false)
                    }
                    gx_WeiHu_tiJiao_fPre.findReturnCarArea(this)
                } else {
                    showToast("网络异常，请稍后重试")
                }
            }
        }
    }

    private lateinit var gx_WeiHuTuPian_Adapter: Gx_WeiHuTuPian_Adapter
    private var position: Int? = -1
    /**
     * Any cell opens the camera with request code 1800; the tapped position is stored, but
     * fileUploadRq appends to the list rather than using it.
     */
    override fun onItemeClick(viewHolder: Gx_WeiHuTuPian_Adapter.ViewHodelr, position: Int, tag: Int) {
        if (!isFastClick()) {
            return
        }
        this.position = position
        PhotoUtils.takeFragmentPhoto(mActivity, this, 1800)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only a successful result for request code 1800 adds a photo; cancelled captures and
            // other request codes are ignored.
            1800 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (pathList != null || pathListString != null) {
                        fileUploadRq()
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun fileUploadRq() {
        // The camera output URI is turned into a file path with the helper that matches the
        // platform level, KitKat or older.
        if (PhotoUtils.getmImageUriFromFile() == null) {
            showToast("未能获取图片路径")
            return
        }

        var imagePath: String?
        imagePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PhotoUtils.handleImageOnKitKat(mActivity, PhotoUtils.getmImageUriFromFile()!!)
        } else {
            PhotoUtils.handleImageBeforeKitKat(mActivity, PhotoUtils.getmImageUriFromFile()!!)
        }
        // The check uses the size before adding: with 4 photos a fifth is added and named
        // photographUrl5, and once 5 exist nothing more is appended.
        if (pathList.size <= 4) {
            // The compressed image's path replaces the original path; without one no photo is added.
            imagePath = imagePath?.let { BitmapUtil.compressImage(it) } ?: return
            pathList.add(File(imagePath))
            pathListString.add("photographUrl${pathList.size}")
        }
        // The adapter is handed the whole list and redrawn even when the size limit stopped a new
        // photo from being added.
        gx_WeiHuTuPian_Adapter.setTag(0)
        gx_WeiHuTuPian_Adapter.setDataFile(pathList)
        gx_WeiHuTuPian_Adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, event 5018 is posted with the host activity's simple
        // class name.
        EventBusUtils.post(5018, mActivity::class.java.simpleName)
    }
}
