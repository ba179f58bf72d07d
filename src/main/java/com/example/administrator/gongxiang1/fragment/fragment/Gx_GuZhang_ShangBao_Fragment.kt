/*
 * Lets the user report a car fault: a licence number, an optional explanation, one fault item
 * picked from a grid, and up to four images. Each onResume asks the shared presenter for the fault
 * item list, and findCarFailureItemList puts it into the type grid. Tapping a grid item stores its
 * entity in carFailureItemListEnt. Images picked under request 106 come back in onActivityResult,
 * are compressed into pathList, and get matching field names in pathListString. The submit button
 * checks these fields and then calls the presenter. The presenter gets the request data back
 * through the view methods that return the JSON body, the files and the field names.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_GuZhang_ShangBao_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.CarFailureItemListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.Gx_CheKuang_Leixing_Adapter
import com.example.administrator.gongxiang1.fragment.myview.Gx_WeiHuTuPian_Adapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.Gx_GuZhang_ShangBao_fPre
import com.example.administrator.gongxiang1.utils.BitmapUtil
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.mv.SImagePicker
import kotlinx.android.synthetic.main.fragment_gx__gu_zhang__shang_bao_.*
import org.json.JSONObject
import java.io.File

class Gx_GuZhang_ShangBao_Fragment : BaseFragment<Gx_GuZhang_ShangBao_fCon.IView
        , Gx_GuZhang_ShangBao_fPre>() ,RlvItemClickListener1<Gx_CheKuang_Leixing_Adapter.ViewHoder> , Gx_GuZhang_ShangBao_fCon.IView {


    private lateinit var gx_CheKuang_Leixing_Adapter: Gx_CheKuang_Leixing_Adapter


    // Only results with RESULT_OK get past the first check, and only request 106 is handled.
    // Example: with three paths picked, pathList gets three compressed files, pathListString gets
    // pictureUrl1 to pictureUrl3, and a blank entry is added to imagePaths so the grid also shows
    // an empty slot. With five paths, only the first four are compressed and named, and no blank
    // entry is added.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                106 -> {
                    val imagePaths: MutableList<String> = data?.getStringArrayListExtra("EXTRA_RESULT_SELECTION")!!
                    // Both lists are replaced rather than appended to, so each pick overrides the
                    // previous selection, including the File("") entry set up in initMyView.
                    pathList = ArrayList()
                    pathListString= ArrayList()
                    imagePaths.forEachIndexed { index, path ->
                        if (pathList.size < 4) {
                            pathList.add(File(BitmapUtil.compressImage(path)))
                            pathListString.add("pictureUrl${index + 1}")
                        }
                    }
                    if (pathList.size < 4) {
                        // The blank path is the same kind of empty entry the image adapter starts
                        // with in initMyView.
                        imagePaths.add("")
                    }
                    gx_WeiHuTuPian_Adapter.setTag(1)
                    gx_WeiHuTuPian_Adapter.setData(imagePaths)
                    gx_WeiHuTuPian_Adapter.notifyDataSetChanged()
                    data?.getBooleanExtra("EXTRA_RESULT_ORIGINAL", false)!!
                }
            }
        }
    }

    // After a pick, entry i of this list names file i of saveCarMaintaiRecordFiles().
    override fun saveCarMaintaiRecordFileName(): MutableList<String> {
        return pathListString
    }

    override fun saveCarMaintaiRecordFiles(): MutableList<File> {
        return pathList
    }

    // Closes the loading dialog. On code 200 it calls finishActivity on the application instance;
    // on any other code it shows the server message.
    override fun saveCarMaintaiRecord(t: HttpInEnty<Data>) {
        if(InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        if(t.code == 200){
            BaseApplication.insctence.finishActivity()
        } else {
            showToast(t.msg)
        }
    }

    private var position : Int? = -1
    private lateinit var gx_WeiHuTuPian_Adapter: Gx_WeiHuTuPian_Adapter
    private var pathList : MutableList<File> = mutableListOf()
    private var pathListString : MutableList<String> = mutableListOf()

    // Builds the JSON body for the save request. An empty explanation is replaced by a fixed
    // default text. memberInfoId is read from the preference key "id", and source is always "1".
    override fun saveCarMaintaiRecord(): JSONObject {
        val json = JSONObject()
        json.put("licenseNumber", gx_guzhang_shangbao_chepaihao_et.text)

        val explanation = gx_guzhang_shangbao_shuoming_et.text

        if(explanation == null || explanation.isEmpty()) json.put("explanation","\u672a\u6dfb\u52a0\u8bf4\u660e")
        else {
            json.put("explanation",gx_guzhang_shangbao_shuoming_et.text.toString())
        }

        // Can be null here only if this method is called before a fault item is selected; onClick
        // blocks that case.
        json.put("carFailureItemId",carFailureItemListEnt?.id)

        json.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))

        json.put("source","1")


        return  json
    }

    // Runs on every resume, so the fault item list is requested again, for example after returning
    // from the image picker. Without a network connection it shows a toast and returns without
    // requesting the list.
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5024 ,mActivity.javaClass.simpleName)
        if(!isNetConnectUtil.getConnectedType(context)) {
            showToast("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5" )
            return
        }
        // The dialog is shown only when it is not already open, so repeated resumes do not stack
        // dialogs.
        if(!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg("\u6b63\u5728\u67e5\u8be2\u8d26\u6237" , false)
        gx_GuZhang_ShangBao_fPre.findCarFailureItemList(this)

    }

    override fun findCarFailureItemList(t: HttpInEnty<Gx_GuZhangBase_Ent>) {
        // The dialog is closed before any code is checked, so it goes away on every response.
        if(InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()

        // A 200 response without items stops here after the toast; other codes go to the code check.
        if(t.code == 200 && (t.data?.carFailureItemList == null || t.data?.carFailureItemList!!.isEmpty()))
        {
            showToast("\u6682\u65e0\u8f66\u51b5\u7c7b\u578b")
            return
        }
        when(t.code){
            200 ->{
                gx_CheKuang_Leixing_Adapter.setData(t.data?.carFailureItemList!!)
                gx_CheKuang_Leixing_Adapter.notifyDataSetChanged()
            }
            // Codes 2000 and 2001 clear all stored preferences, open LogInActivity and show the
            // server message.
            2000 ,2001 ->{
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                openActivity(LogInActivity::class.java , true , null)
                showToast(t.msg)
            }
            else->{
                showToast(t.msg)
            }
        }
    }


    // Failure callback: any exception thrown while closing the dialog or showing the toast is
    // caught and dropped.
    override fun onFiled(msg: String) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(msg)
        } catch (e: Exception) {
        }
    }

    // Goes on only when isFastClick() returns true. Tag 0 stores the tapped item's entity, then
    // tells the adapter which position is selected and redraws the grid.
    override fun onItemeClick(viewHolder: Gx_CheKuang_Leixing_Adapter.ViewHoder, position: Int, tag: Int) {
        if(!isFastClick()) return
        when(tag){
            //车况类型
            0 ->{
                // 反向拿出 故障项的 ent
                carFailureItemListEnt = viewHolder.yuding_quyu_tv.tag as CarFailureItemListEnt

                gx_CheKuang_Leixing_Adapter.setPosstion(position)
                gx_CheKuang_Leixing_Adapter.notifyDataSetChanged()
            }
        }
    }

    // One fragment instance and one presenter are held statically, so every instance of this
    // fragment shares the same presenter.
    companion object{
        var insctence  : Gx_GuZhang_ShangBao_Fragment = Gx_GuZhang_ShangBao_Fragment()
        var gx_GuZhang_ShangBao_fPre : Gx_GuZhang_ShangBao_fPre = Gx_GuZhang_ShangBao_fPre()
    }

    // Returns the shared companion presenter instead of creating a new one.
    override fun createPresenter(): Gx_GuZhang_ShangBao_fPre {
        return gx_GuZhang_ShangBao_fPre
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__gu_zhang__shang_bao_
    }

    // Both grids use four columns, which matches the picker's limit of four images.
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        gx_guzhang_shangbao_btn.setOnClickListener(this)
        //车况类型
        gx_guzhang_shangbao_rlv.layoutManager = GridLayoutManager(context,4)
        gx_CheKuang_Leixing_Adapter = Gx_CheKuang_Leixing_Adapter(context)
        gx_guzhang_shangbao_rlv.adapter = gx_CheKuang_Leixing_Adapter
        gx_CheKuang_Leixing_Adapter.setOnItemClickListener(this)
        //维护图片
        gx_guzhang_shangbao_tupian_rlv.layoutManager = GridLayoutManager(context,4)
        // pathList starts with one File("") entry while pathListString stays empty. Because of
        // that, the image check in onClick still fails until a pick fills pathListString.
        pathList = mutableListOf()
        pathList.add(File(""))

        // The adapter starts with a single blank path, which shows one empty slot to tap.
        gx_WeiHuTuPian_Adapter = Gx_WeiHuTuPian_Adapter(context!! , mutableListOf(""))
        gx_guzhang_shangbao_tupian_rlv.adapter = gx_WeiHuTuPian_Adapter
        gx_WeiHuTuPian_Adapter.setOnItemtClickListener(object : RlvItemClickListener1<Gx_WeiHuTuPian_Adapter.ViewHodelr>{
            override fun onItemeClick(viewHolder: Gx_WeiHuTuPian_Adapter.ViewHodelr, position: Int, tag: Int) {
                if(!isFastClick()) return
                this@Gx_GuZhang_ShangBao_Fragment.position = position
                // Request code 106 must match the branch in onActivityResult, otherwise the picked
                // images are ignored.
                SImagePicker
                        .from(this@Gx_GuZhang_ShangBao_Fragment)
                        .maxCount(4)
                        .rowCount(4)
                        .minCount(4)
                        .pickMode(1)
                        .forResult(106)

        }})
    }

    override fun initData() {
    }

    // Checks the inputs in a fixed order: licence number, fault item, images, then network. The
    // first failing check shows a toast and stops. Only when all checks pass are the dialog shown
    // and the save request started.
    override fun onClick(v: View?) {
        if(!isFastClick()) return
        when(v){
            gx_guzhang_shangbao_btn ->{
                val text = gx_guzhang_shangbao_chepaihao_et.text.toString()
                if(text.isNullOrEmpty()) {
                    showToast("\u8bf7\u8f93\u5165\u8981\u4e0a\u62a5\u7684\u8f66\u724c\u53f7")
                    return
                }

                if(carFailureItemListEnt == null){
                    showToast("\u8bf7\u9009\u62e9\u6545\u969c\u9879")
                    return
                }

                if(pathList.isEmpty() || pathListString.isEmpty()) {
                    showToast("\u8bf7\u6dfb\u52a0\u4e0a\u62a5\u56fe\u7247")
                    return
                }

                if(!isNetConnectUtil.getConnectedType(context)) {
                    showToast("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5" )
                    return
                }
                if(!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg("\u6b63\u5728\u4e0a\u62a5\u6545\u969c" , false)
                gx_GuZhang_ShangBao_fPre.saveCarMaintaiRecord(this)
            }
        }
    }

    // Stays null until a grid item is tapped; onClick refuses to submit while it is null.
    private var carFailureItemListEnt : CarFailureItemListEnt? = null

}
