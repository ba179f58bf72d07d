/*
 * Lets a member view or register a refund account and its payment-code image. On each resume it
 * shows the loading dialog and asks the shared presenter for the stored record. The result
 * callback either fills a one-row account list, locks the account field and loads the saved image,
 * or leaves the form open for input. When no record exists, tapping the image opens the album, and
 * the picked image is compressed into the upload file. The confirm button uploads that file; the
 * upload callback keeps the returned photographUrl and starts the account save, whose success goes
 * back. The fields stoCarPriceRule, gxTuiYaJinEnt, file and photographUrl carry state between
 * these steps.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_ShouKuanMa_fCon
import com.example.administrator.gongxiang1.fragment.fragment_adapter.Gx_TuiYaJin_Adapter
import com.example.administrator.gongxiang1.fragment.httpEnty.GxTuiYaJinEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.Gx_ShouKuanMa_fPre
import com.example.administrator.gongxiang1.utils.BitmapUtil
import com.example.administrator.gongxiang1.utils.PhotoUtils
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.uiutils.Leixing
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_gx__shou_kuan_ma.*
import java.io.File
import org.json.JSONObject

class Gx_ShouKuanMaFragment : BaseFragment<Gx_ShouKuanMa_fCon.IView, Gx_ShouKuanMa_fPre>(), RlvItemClickListener1<Gx_TuiYaJin_Adapter.ViewHodler>, Gx_ShouKuanMa_fCon.IView {
    /**
     * Handles adapter item clicks after the isFastClick guard. Tag 0 takes the entry stored in the
     * row view's tag as the selected account, then marks that position in the adapter and redraws.
     */
    override fun onItemeClick(viewHolder: Gx_TuiYaJin_Adapter.ViewHodler, position: Int, tag: Int) {
        if (!isFastClick()) {
            return
        }

        when (tag) {
        //item事件
            0 -> {
                gxTuiYaJinEnt = viewHolder.gx_tuiyajin_itme_view_rl.tag as GxTuiYaJinEnt
                gx_TuiYaJin_Adapter?.setPosstion(position)
                gx_TuiYaJin_Adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Created in initMyView and given rows only by the lookup result in findMemberRefund, so it
     * stays empty until a record comes back.
     */
    private var gx_TuiYaJin_Adapter: Gx_TuiYaJin_Adapter? = null
    private var gxTuiYaJinEnt: GxTuiYaJinEnt? = null// selected account entry

    /**
     * createPresenter returns this companion presenter, so every fragment of this class works with
     * the same presenter object.
     */
    companion object {
        var gx_ShouKuanMa_fPre = Gx_ShouKuanMa_fPre()
        var instance = Gx_ShouKuanMaFragment()
    }

    /**
     * Carries only the member id, read from preferences under the key "id".
     */
    override fun findMemberRefund(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
    }

    /**
     * refundType is the selected entry's mingchengTag, which the lookup result sets to the
     * server's refundType. imageUrl is the photographUrl kept from a successful upload. Both are
     * null when nothing was set.
     */
    override fun saveMemberRefund(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        put("refundAccount", gx_shoukuan_ma_et.text.toString())
        put("refundType", gxTuiYaJinEnt?.mingchengTag)
        put("imageUrl", photographUrl)
    }

    /**
     * Closes the dialog before checking the code. On 200 it leaves through the activity's back
     * press, and the server message is shown whatever the code is.
     */
    override fun saveMemberRefund(t: HttpInEnty<ShouKuanMaEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t?.code == 200) {
            mActivity.onBackPressed()
        }
        showToast(t?.msg)
    }

    private var file: File? = null
    /**
     * Returns the image file set in onActivityResult; onClick only starts the upload once file is
     * non-null.
     */
    override fun fileUpload(): File = file!!

    override fun createPresenter(): Gx_ShouKuanMa_fPre = gx_ShouKuanMa_fPre

    /**
     * On 200 with no data, stoCarPriceRule is cleared so the image tap can open the album again,
     * and the confirm button is shown. With data, one entry is built from the record and position
     * 0 is selected. The account text is locked against focus, and the saved image is loaded at
     * 300 by 300. Non-200 results only close the dialog.
     */
    override fun findMemberRefund(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t?.code == 200) {
            if (t?.data == null) {
                stoCarPriceRule = null
                gx_shoukuanma_queren_bt.visibility = View.VISIBLE
                gx_shoukuanma_queren_tv.visibility = View.GONE
                showToast("请先上传收款码确认，重新进行相关操作")
            } else {
                stoCarPriceRule = t?.data
                var accounts: ArrayList<GxTuiYaJinEnt> = ArrayList()
                gxTuiYaJinEnt = GxTuiYaJinEnt()
                // The weixin icon is used only when refundType equals "weixin"; any other value,
                // including null, gets zhifubao_s.
                var icons = if (t?.data?.refundType.equals("weixin")) {
                    arrayOf(
                            R.mipmap.weixin_s
                    )
                } else {
                    arrayOf(
                            R.mipmap.zhifubao_s
                    )
                }
                // Leixing is only asked for a non-null type, so otherwise mingcheng is left unset
                // here.
                if (t?.data?.refundType != null) {
                    gxTuiYaJinEnt?.mingcheng = Leixing.getYuELeixing(t?.data?.refundType!!)
                }
                gxTuiYaJinEnt?.refundType = t?.data?.refundType
                gxTuiYaJinEnt?.mingchengTag = t?.data?.refundType
                gxTuiYaJinEnt?.refundAccount = t?.data?.refundAccount
                gxTuiYaJinEnt?.image = t?.data?.image


                accounts.add(gxTuiYaJinEnt!!)
                gx_TuiYaJin_Adapter?.setData(accounts, icons)
                gx_TuiYaJin_Adapter?.setPosstion(0)
                gx_TuiYaJin_Adapter?.notifyDataSetChanged()
                gx_shoukuanma_queren_bt.visibility = View.GONE
                gx_shoukuanma_queren_tv.visibility = View.VISIBLE
                gx_shoukuan_ma_et.setText(t?.data!!.refundAccount)
                gx_shoukuan_ma_et.isFocusable = false;
                gx_shoukuan_ma_et.isFocusableInTouchMode = false;
                GlideUtils.uplodeImage1(BaseApplication.context, t?.data!!.image, gx_shoukuanma_iv, 300, 300, R.color.colr_4747)
            }
        }
    }

    /**
     * Starts at -1 until initMyView overwrites it. That gives null when the fragment has no
     * arguments, and 0 when the key is missing.
     */
    private var shouKuanMaFragmentTag: Int? = -1

    /**
     * The returned photographUrl is kept, and the save started, only after a 200 upload with a
     * connection; a null url stops with a toast. The closing message toast runs on every path
     * except that early return, so it also appears once the save has begun.
     */
    override fun fileUpload(t: HttpInEnty<ShouKuanMaEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t?.code == 200) {

            if (isNetConnectUtil.getConnectedType(context)) {
                photographUrl = t?.data?.photographUrl
                if (photographUrl == null) {
                    showToast("照片保存失败，请重新上传")
                    return
                }
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在确认数据，请稍后", false)
                }
                gx_ShouKuanMa_fPre.saveMemberRefund(this)
            } else {
                showToast("网络异常，请稍后重试")
            }
        }
        showToast(t?.msg)

    }

    private var photographUrl: String? = ""

    /**
     * Runs the lookup on every resume, so it runs again after returning from the album. When the
     * tag equals 7001, event 9 is posted first with the activity's simple class name.
     */
    override fun onResume() {
        super.onResume()
        if (shouKuanMaFragmentTag != null) {
            if (shouKuanMaFragmentTag == 7001) {
                EventBusUtils.post(9, mActivity::class.java.simpleName)
            }
        }
        if (isNetConnectUtil.getConnectedType(context)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
            }
            gx_ShouKuanMa_fPre.findMemberRefund(this)
        } else {
            showToast("网络异常，请稍后重试")
        }
    }


    /**
     * Each time the view is set up, the account field is reset to empty and editable and file is
     * cleared, before any lookup result locks the field.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {



        shouKuanMaFragmentTag = arguments?.getInt("shouKuanMaFragmentTag")
        gx_shoukuanma_queren_bt.setOnClickListener(this)
        gx_shoukuanma_iv.setOnClickListener(this)
        gx_shoukuan_ma_rlv.layoutManager = LinearLayoutManager(context)
        gx_TuiYaJin_Adapter = Gx_TuiYaJin_Adapter(context, 0)
        gx_shoukuan_ma_rlv.adapter = gx_TuiYaJin_Adapter
        gx_TuiYaJin_Adapter?.setOnItemClickListener(this)


        gx_shoukuan_ma_et.setText("")
        gx_shoukuan_ma_et.isFocusable = true;
        gx_shoukuan_ma_et.isFocusableInTouchMode = true;
        gx_shoukuan_ma_et.requestFocus()
        file = null
    }

    private var stoCarPriceRule: ShareCarPriceRuleEnt? = null

    override fun onFaild(errMsg: String?) {
    }

    override fun initData() {
    }

    override fun initView(): Int = R.layout.fragment_gx__shou_kuan_ma
    /**
     * The image opens the album only while no stored record is held. The confirm button checks, in
     * this order, for a selected entry, non-empty account text and a chosen file, then starts the
     * upload. The save follows from fileUpload's callback, not from here.
     */
    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        when (v) {
            gx_shoukuanma_iv -> {
                if (stoCarPriceRule == null) {
                    PhotoUtils.openFragmentAlbum(this, 3300)
                }

            }
            gx_shoukuanma_queren_bt -> {

                if (gxTuiYaJinEnt == null) {
                    showToast("请选择账号")
                    return
                }

                if (gx_shoukuan_ma_et.text.toString().isEmpty()) {
                    showToast("请输入您的账号")
                    return
                }
                if (file == null) {
                    showToast("请输选择图片")
                    return
                }
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在提交图片，请稍后", false)
                    }
                    gx_ShouKuanMa_fPre.fileUpload(this)
                } else {
                    showToast("网络异常，请稍后重试")
                }
            }
        }
    }

    /**
     * Request code 3300 matches the album call in onClick, and a null intent skips the handling.
     * The helper receives the image view and returns a path; the compressed image's path becomes
     * the upload file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3300) {
            data?.let {
                PhotoUtils.handleImageKitKat(mActivity, data!!, gx_shoukuanma_iv)?.let {
                    file = File(BitmapUtil.compressImage(it))//图片路径----string类型的
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
