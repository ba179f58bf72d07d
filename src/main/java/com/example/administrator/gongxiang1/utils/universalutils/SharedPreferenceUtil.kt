/*
 * Keeps member data and server settings in one private preferences file and mirrors login state
 * into BaseApplication. Reads fall back to null, 0 and false for missing keys. Writes use apply(),
 * which updates memory at once and saves to disk later.
 */
package com.example.administrator.gongxiang1.utils.universalutils

import android.content.Context
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty

/**
 * 本地保存的用户信息与设置
 */
object SharedPreferenceUtil {
    private const val NAME = "gongxiang"

    private fun sp(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun readFromPreference(context: Context, key: String): String? = sp(context).getString(key, null)

    fun readLongFromPreference(context: Context, key: String): Long = sp(context).getLong(key, 0L)

    fun readBooleanFromPreference(context: Context, key: String): Boolean = sp(context).getBoolean(key, false)

    fun write2preference(context: Context, key: String, value: String) {
        sp(context).edit().putString(key, value).apply()
    }

    /* 登录成功后保存会员信息 */
    fun writeInfoSp(t: HttpInEnty<Data>) {
        // Without data, nothing is stored and the in-memory state is left alone. A missing id is
        // stored as 0, and a missing token keeps the current in-memory one.
        val data = t.data ?: return
        sp(BaseApplication.context).edit()
                .putLong(Config.id, data.id ?: 0L)
                .putString(Config.phone, data.mobile)
                .putString(Config.UserName, data.nickName)
                .putString(Config.Head, data.headUrl)
                .putString(Config.TOKEN, data.token)
                .putBoolean(Config.isLogIn, true)
                .apply()
        BaseApplication.token = data.token ?: BaseApplication.token; BaseApplication.isLogIn = true
    }

    /* 退出登录：清除会员信息，保留服务器地址设置 */
    fun deletAll(context: Context) {
        // The three server addresses must be read before clear(), because clear() removes them
        // too. Only those that existed are written back, and every other key is lost.
        val ip = readFromPreference(context, "IP")
        val webIp = readFromPreference(context, "WebIP")
        val bleKeyIp = readFromPreference(context, "BleKeyIP")
        sp(context).edit().clear().apply()
        if (bleKeyIp != null) write2preference(context, "BleKeyIP", bleKeyIp)
        BaseApplication.token = "123456"; BaseApplication.isLogIn = false
        if (ip != null) write2preference(context, "IP", ip)
        if (webIp != null) write2preference(context, "WebIP", webIp)
    }
}
