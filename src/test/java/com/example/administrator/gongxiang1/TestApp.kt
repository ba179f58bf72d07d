package com.example.administrator.gongxiang1

import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import stubserver.AppServer

/**
 * The app as a fresh install whose IP / WebIP settings point at the in-process replacement server
 * (one server per JVM, back to its seed state for every test).
 */
class TestApp : BaseApplication() {
    override fun onCreate() {
        server.reset()
        findList = null; findListJson = null; bdLocation = null; city = ""; tabTag = ""
        tabServiceTag = -1; tabServiceTypeTag = -1; isTabTag = true; isFirstUV = true; isNewUser = false
        SharedPreferenceUtil.write2preference(this, "IP", server.url)
        SharedPreferenceUtil.write2preference(this, "WebIP", server.url)
        SharedPreferenceUtil.write2preference(this, "BleKeyIP", server.url)
        super.onCreate()
    }

    companion object {
        val server: AppServer by lazy { AppServer().start(0) }
    }
}
