/*
 * Keeps a single message dialog for the whole app, built for one Activity at a time.
 * showLoginingDlg does nothing while no dialog is held, that is, before initLoginingDlg and after
 * unInitLoginingDlg.
 */
package com.example.administrator.gongxiang1.utils.uiutils

import android.app.Activity
import android.app.Dialog
import android.widget.TextView

/**
 * 全局加载对话框：绑定到当前 Activity
 */
object InitLoginingDlg {
    var mLogIningDlg: Dialog? = null
    private var msgView: TextView? = null

    val isShowing: Boolean
        get() = mLogIningDlg?.isShowing == true

    @JvmName("isShowingDlg")
    fun isShowing(): Boolean = isShowing

    fun initLoginingDlg(activity: Activity) {
        // Dismisses and drops any dialog from an earlier Activity before building the new one.
        unInitLoginingDlg()
        msgView = TextView(activity).apply { setPadding(48, 48, 48, 48) }
        mLogIningDlg = Dialog(activity).apply { setContentView(msgView!!) }
    }

    fun showLoginingDlg(msg: String, cancelable: Boolean) {
        val dlg = mLogIningDlg ?: return
        msgView?.text = msg
        dlg.setCancelable(cancelable)
        if (!dlg.isShowing) dlg.show()
    }

    fun closeLoginingDlg() {
        if (isShowing) mLogIningDlg?.dismiss()
    }

    fun unInitLoginingDlg() {
        closeLoginingDlg()
        mLogIningDlg = null
        msgView = null
    }
}
