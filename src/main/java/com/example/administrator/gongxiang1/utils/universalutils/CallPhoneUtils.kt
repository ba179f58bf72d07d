package com.example.administrator.gongxiang1.utils.universalutils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Fills in the number in the dialer through ACTION_DIAL; no call starts until the user places it.
 */
object CallPhoneUtils {
    /* 打开拨号界面 */
    fun callPhone(activity: Activity, phone: String) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}
