package com.example.administrator.gongxiang1.utils.uiutils

import android.content.Context
import android.widget.Toast

/**
 * Makes a new short toast on every call, so repeated calls queue separate toasts.
 */
object ToastUtils {
    fun showShortToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
