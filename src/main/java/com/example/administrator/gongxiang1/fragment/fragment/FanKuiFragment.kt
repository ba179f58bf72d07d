/*
 * Collects user feedback and lists the member's earlier feedback. Submitting first saves the text.
 * If pictures are selected and the save returns 200, the new feedback id is kept and the pictures
 * are uploaded against it. Otherwise the save response goes straight into the picture-upload
 * handler, which closes the dialog and reports the result. On success the handler clears the form
 * and reloads the list. The list loads on resume. Tapping a row fetches that feedback by id and
 * shows it in an AlertDialog. Every response handler first checks codes 2000/2001, which wipe the
 * preferences and open login.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ArrayAdapter
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.FanKuifragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.FindFeedEnts
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.myview.Gx_WeiHuTuPian_Adapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.FanKuifragmentPre
import com.example.administrator.gongxiang1.utils.BitmapUtil
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.example.mv.SImagePicker
import kotlinx.android.synthetic.main.fragment_fan_kui.*
import org.json.JSONObject
import java.io.File

/**
 * 意见反馈：内容 + 最多 4 张图片（/saveFeedback，再 /saveFeedbackIcon），下方是我的反馈（/findFeedbackList），点一条看详情（/findFeedback）
 */
class FanKuiFragment : BaseFragment<FanKuifragmentCon.IView, FanKuifragmentPre>(), FanKuifragmentCon.IView {

    companion object {
        var insctence = FanKuiFragment()
        var fanKuifragmentPre = FanKuifragmentPre()
    }

    /**
     * The grid adapter is built in `initMyView` and given `files`; it is swapped to a new list
     * whenever the selection changes or is cleared.
     */
    private lateinit var gx_WeiHuTuPian_Adapter: Gx_WeiHuTuPian_Adapter
    /**
     * Holds the compressed picture files, at most four; `getsaveFeedIcons` turns them into paths
     * for the upload.
     */
    private var files: MutableList<File> = mutableListOf()
    /**
     * Kept in the same order as the list rows, so a row position is also an index here.
     */
    private var feedbackList: List<FindFeedEnts.Feedback> = listOf()
    /**
     * Set from the save response before the picture upload, or from a tapped row before a detail
     * lookup. Both requests read it when their body is built.
     */
    private var feedbackId: Long? = null

    override fun createPresenter(): FanKuifragmentPre {
        return fanKuifragmentPre
    }

    override fun initView(): Int {
        return R.layout.fragment_fan_kui
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        fankui_btn.setOnClickListener(this)
        // A four-column grid, matching the picker limit of four pictures in one row.
        fankui_tupian_rlv.layoutManager = GridLayoutManager(context, 4)
        gx_WeiHuTuPian_Adapter = Gx_WeiHuTuPian_Adapter(mActivity, mutableListOf())
        gx_WeiHuTuPian_Adapter.setTag(2)
        gx_WeiHuTuPian_Adapter.setDataFile(files)
        fankui_tupian_rlv.adapter = gx_WeiHuTuPian_Adapter
        gx_WeiHuTuPian_Adapter.setOnItemtClickListener(object : RlvItemClickListener1<Gx_WeiHuTuPian_Adapter.ViewHodelr> {
            override fun onItemeClick(viewHolder: Gx_WeiHuTuPian_Adapter.ViewHodelr, position: Int, tag: Int) {
                if (!isFastClick()) return
                // Any grid cell opens the multi-picker capped at four images, with result code 108
                // handled in `onActivityResult`.
                SImagePicker.from(this@FanKuiFragment).maxCount(4).rowCount(4).pickMode(1).forResult(108)
            }
        })
        // Because the adapter is built from `feedbackList` in the same order, the row position
        // picks the right feedback id.
        fankui_jilu_lv.setOnItemClickListener { _, _, position, _ ->
            feedbackId = feedbackList[position].id
            if (!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg("正在查询反馈，请稍后", false)
            fanKuifragmentPre.findFeedback(this)
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // The list is only requested when a connection is reported; otherwise the previous rows
        // stay.
        if (isNetConnectUtil.getConnectedType(context)) fanKuifragmentPre.findFeedbackList(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's result code 108 with RESULT_OK is handled; a cancelled pick keeps the
        // current selection.
        if (requestCode != 108 || resultCode != Activity.RESULT_OK) return
        val paths = data?.getStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION) ?: return
        // A new pick replaces the old selection rather than adding to it. Only the first four
        // paths are kept, each compressed first; for example, six returned paths give four files.
        files = paths.take(4).map { File(BitmapUtil.compressImage(it)) }.toMutableList()
        gx_WeiHuTuPian_Adapter.setDataFile(files)
        gx_WeiHuTuPian_Adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        if (!isFastClick()) return
        if (v == fankui_btn) {
            // Blank or whitespace-only content is rejected before any network check or request.
            if (fankui_content_et.text.toString().trim().isEmpty()) {
                showToast("请输入反馈内容")
                return
            }
            if (!isNetConnectUtil.getConnectedType(context)) {
                showToast("网络异常,请稍后重试")
                return
            }
            if (!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg("正在提交反馈，请稍后", false)
            fanKuifragmentPre.saveFeedback(this)
        }
    }

    /**
     * Returns true when the code means the session is over (2000 or 2001), after wiping all
     * preferences and opening login, so callers stop handling that response.
     */
    private fun isLogOut(code: Int): Boolean {
        if (code != 2000 && code != 2001) return false
        SharedPreferenceUtil.deletAll(BaseApplication.context)
        openActivity(LogInActivity::class.java, true, null)
        return true
    }

    override fun saveFeedback(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("content", fankui_content_et.text.toString().trim())
        // `serviceName` comes from the "fankuifragment" argument and is null when the host passed
        // no such argument.
        json.put("serviceName", arguments?.getString("fankuifragment"))
        return json
    }

    override fun saveFeedback(enty: HttpInEnty<FindFeedEnts>) {
        // Pictures are uploaded only after a successful save, because they need the new feedback
        // id. For example, code 200 with two files starts the upload, while code 200 with no files
        // goes straight to the final handler.
        if (enty.code == 200 && files.isNotEmpty()) {
            feedbackId = enty.data?.feedback?.id
            fanKuifragmentPre.saveFeedbackIcon(this)
            return
        }
        // A failed save, or a save without pictures, reuses the upload handler so that the dialog,
        // logout, message and reset logic lives in one place.
        saveFeedbackIcon(enty)
    }

    override fun saveFeedbackIcon(): JSONObject {
        val json = JSONObject()
        json.put("feedbackId", feedbackId)
        return json
    }

    override fun getsaveFeedIcons(): List<String> {
        return files.map { it.path }
    }

    /**
     * Used for every request's network failure; any exception thrown while closing the dialog or
     * showing the toast is swallowed.
     */
    override fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    override fun saveFeedbackIcon(enty: HttpInEnty<FindFeedEnts>) {
        InitLoginingDlg.closeLoginingDlg()
        if (isLogOut(enty.code)) return
        showToast(enty.msg)
        // Only code 200 resets the form; on any other code the text and pictures stay so the user
        // can submit again.
        if (enty.code == 200) {
            // 提交成功：清空输入，刷新我的反馈
            fankui_content_et.setText("")
            files = mutableListOf()
            gx_WeiHuTuPian_Adapter.setDataFile(files)
            gx_WeiHuTuPian_Adapter.notifyDataSetChanged()
            // Reloading the list after a successful submit makes the new entry appear without
            // leaving the screen.
            fanKuifragmentPre.findFeedbackList(this)
        }
    }

    override fun findFeedbackList(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return json
    }

    override fun findFeedbackList(enty: HttpInEnty<FindFeedEnts>) {
        if (isLogOut(enty.code)) return
        // A failed load keeps the previous rows and `feedbackList`, so row positions still match.
        if (enty.code != 200) {
            showToast(enty.msg)
            return
        }
        feedbackList = enty.data?.feedbackList ?: listOf()
        // Each row shows creation date and content, separated by two spaces.
        fankui_jilu_lv.adapter = ArrayAdapter(mActivity, android.R.layout.simple_list_item_1,
                feedbackList.map { it.createDate + "  " + it.content })
    }

    override fun findFeedback(): JSONObject {
        val json = JSONObject()
        json.put("feedbackId", feedbackId)
        return json
    }

    override fun findFeedback(enty: HttpInEnty<FindFeedEnts>) {
        InitLoginingDlg.closeLoginingDlg()
        if (isLogOut(enty.code)) return
        val feedback = enty.data?.feedback
        // The detail dialog opens only for code 200 with a feedback object; anything else just
        // shows the server message.
        if (enty.code != 200 || feedback == null) {
            showToast(enty.msg)
            return
        }
        // The dialog shows the picture count, not the pictures; a null icon list counts as 0.
        AlertDialog.Builder(mActivity)
                .setTitle("反馈详情")
                .setMessage("反馈时间：" + feedback.createDate + "\n" + "反馈内容：" + feedback.content + "\n" +
                        "图片：" + (feedback.icons?.size ?: 0) + "张")
                .setPositiveButton("确定", null)
                .show()
    }
}
