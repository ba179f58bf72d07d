/*
 * Handles uncaught exceptions by relaunching the app's launch activity and killing the current
 * process. When the message names the Integer-to-Long cast failure, SharedPreferenceUtil clears
 * the stored preferences first. One instance is kept in the companion object and created on the
 * first getInstance call; the context passed to later calls is ignored.
 */
package com.example.administrator.gongxiang1.utils

import android.content.Context
import android.os.Process

import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

class KqwException private constructor(private val mContext: Context) : Thread.UncaughtExceptionHandler {
    companion object {
        private var myCrashHandler: KqwException? = null
        /**
         * Synchronizing the check-and-create means concurrent first calls still produce a single
         * instance.
         */
        @Synchronized
        fun getInstance(context: Context): KqwException {
            if (myCrashHandler == null) {
                myCrashHandler = KqwException(context)
            }
            return myCrashHandler!!
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable?) {
        // A null throwable or null message becomes an empty string, so the match below just fails.
        val message: String = e?.message ?: ""
        // Matching is by substring of the message text, not by exception type.
        if (message.contains("java.lang.Integer cannot be cast to java.lang.Long")) {
            // Preferences are cleared through BaseApplication.context, not the stored mContext.
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            val intent = mContext.packageManager
                    .getLaunchIntentForPackage(mContext.packageName)
            mContext.startActivity(intent)
            // The process ends right after the relaunch request, and the exception is neither
            // logged nor passed on.
            Process.killProcess(Process.myPid())
        } else {
            //重新启动应用
            val intent = mContext.packageManager
                    .getLaunchIntentForPackage(mContext.packageName)
            mContext.startActivity(intent)
            Process.killProcess(Process.myPid())
        }
    }
}
