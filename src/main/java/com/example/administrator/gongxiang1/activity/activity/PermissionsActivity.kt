package com.example.administrator.gongxiang1.activity.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity

/**
 * 申请运行时权限：全部授予返回 PERMISSIONS_GRANTED，否则返回 PERMISSIONS_DENIED
 */
class PermissionsActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCompat.requestPermissions(this, intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: arrayOf(), PERMISSION_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        setResult(if (granted) PERMISSIONS_GRANTED else PERMISSIONS_DENIED)
        finish()
    }

    companion object {
        const val PERMISSIONS_GRANTED = 0
        const val PERMISSIONS_DENIED = 1
        private const val PERMISSION_REQUEST_CODE = 0
        private const val EXTRA_PERMISSIONS = "com.example.administrator.gongxiang1.permission.extra_permission"

        fun startActivityForResult(activity: Activity, requestCode: Int, vararg permissions: String) {
            val intent = Intent(activity, PermissionsActivity::class.java)
            intent.putExtra(EXTRA_PERMISSIONS, permissions)
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
        }
    }
}
