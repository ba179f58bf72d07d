/*
 * Lets the signed-in member edit their nickname and avatar. On open, the nickname field and the
 * avatar are filled from the "UserName" and "Head" preferences. Tapping the avatar opens the
 * album; the picked image is kept in `file` and sent through the shared presenter, which reads
 * `updateDriverInfoHead()` and `getFile()`. The save button sends the typed nickname through
 * `updateMemberInfo()`. Each success response writes the server's value back to the matching
 * preference, so the next open shows it.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.CUTfragmentCon
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.presenter.CUTfragmentPre
import com.example.administrator.gongxiang1.utils.PhotoUtils
import com.example.administrator.gongxiang1.utils.uiutils.CircleImageView
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import java.io.File

/**
 * 编辑资料：修改昵称，从相册选择头像上传
 */
class ChangeUserTileFragment : BaseFragment<CUTfragmentCon.IView, CUTfragmentPre>(), CUTfragmentCon.IView {
    /**
     * One fragment instance and one presenter are held here, so every use of this screen shares
     * them; `createPresenter` hands back this same presenter rather than a new one.
     */
    companion object {
        var insctence = ChangeUserTileFragment()
        var cUTfragmentPre = CUTfragmentPre()
        const val ALBUM_CODE = 3400
    }

    /**
     * Set only after an album pick returns a usable path; the presenter reads it through
     * `getFile()` during the upload that follows.
     */
    private var file: File? = null

    override fun createPresenter(): CUTfragmentPre = cUTfragmentPre

    override fun initView(): Int = R.layout.fragment_change_user_tile

    override fun initData() {
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<CircleImageView>(R.id.cut_head_iv).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.cut_ok_btn).setOnClickListener(this)
        // This shows the cached name, not a server copy; it stays whatever the last successful
        // save wrote.
        requireView().findViewById<EditText>(R.id.cut_nickname_et).setText(SharedPreferenceUtil.readFromPreference(BaseApplication.context, "UserName"))
        GlideUtils.uplodeImage1(BaseApplication.context, SharedPreferenceUtil.readFromPreference(BaseApplication.context, "Head"),
                requireView().findViewById<CircleImageView>(R.id.cut_head_iv), 0, 0, R.mipmap.head)
    }

    override fun onClick(v: View?) {
        // A click is dropped whenever `isFastClick()` returns false, so neither the album nor a
        // save request starts.
        if (!isFastClick()) return
        when (v) {
            requireView().findViewById<CircleImageView>(R.id.cut_head_iv) -> PhotoUtils.openFragmentAlbum(this, ALBUM_CODE)
            requireView().findViewById<Button>(R.id.cut_ok_btn) -> {
                // The check keeps a second loading dialog from opening if one is already showing;
                // the callbacks close it with `closeLoginingDlg`.
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在保存，请稍后", false)
                }
                cUTfragmentPre.updateMemberInfo(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the album request started with `ALBUM_CODE`, finished with RESULT_OK and carrying
        // an Intent, is handled; a cancelled pick changes nothing.
        if (requestCode != ALBUM_CODE || resultCode != Activity.RESULT_OK || data == null) return
        // If no path comes back, the method returns before `file` is set, so no upload request is
        // made.
        val path = PhotoUtils.handleImageKitKat(mActivity, data, requireView().findViewById(R.id.cut_head_iv)) ?: return
        file = File(path)
        if (!InitLoginingDlg.isShowing()) {
            InitLoginingDlg.showLoginingDlg("正在上传头像，请稍后", false)
        }
        cUTfragmentPre.updateDriverInfoHead(this)
    }

    /**
     * The request body is built when the presenter asks for it, so the nickname is read from the
     * field at send time.
     */
    override fun updateMemberInfo(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        put("nickName", requireView().findViewById<EditText>(R.id.cut_nickname_et).text.toString())
    }

    override fun updateMemberInfo(enty: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        showToast(enty.msg)
        if (enty.code == 200) {
            // The nickname the server returns is cached, not the typed text, so the cache follows
            // what the server saved.
            SharedPreferenceUtil.write2preference(BaseApplication.context, "UserName", enty.data?.nickName ?: "")
        }
    }

    override fun updateDriverInfoHead(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
    }

    override fun getFile(): File? = file

    override fun updateDriverInfoHead(enty: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        showToast(enty.msg)
        if (enty.code == 200) {
            // The returned URL is stored under "Head", which `initMyView` loads into the avatar
            // the next time the screen opens.
            SharedPreferenceUtil.write2preference(BaseApplication.context, "Head", enty.data?.headUrl ?: "")
        }
    }

    /**
     * Both requests share this failure path: it closes the loading dialog and shows a fixed
     * network message; `errorString` is not shown.
     */
    override fun onFaild(errorString: String) {
        InitLoginingDlg.closeLoginingDlg()
        showToast("网络异常，请稍后重试")
    }
}
