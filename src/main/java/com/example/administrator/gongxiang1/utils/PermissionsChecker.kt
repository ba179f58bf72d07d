/*
 * Reports whether any given runtime permission is denied, checking against the application
 * context; with no permissions given it returns false.
 */
package com.example.administrator.gongxiang1.utils

import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

/**
 * 检查权限
 */
class PermissionsChecker(context: Context) {
    private val mContext = context.applicationContext

    fun lacksPermissions(vararg permissions: String): Boolean =
            permissions.any { ContextCompat.checkSelfPermission(mContext, it) == PackageManager.PERMISSION_DENIED }
}
