/*
 * Returns true only when a context is given, the connectivity service is available and its active
 * network is connected.
 */
package com.example.administrator.gongxiang1.utils.httputils

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络是否可用
 */
object isNetConnectUtil {
    fun getConnectedType(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }
}
