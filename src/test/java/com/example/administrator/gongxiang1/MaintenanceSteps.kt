package com.example.administrator.gongxiang1

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.GX_YanZheng_ok_Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import stubserver.Member
import stubserver.gson
import stubserver.maint

/** Steps shared by the maintenance tests (J33-J39): members in a verification state, the hub, the member's own calls. */
abstract class MaintenanceAppTest : AppTest() {
    /** The logged-in member with the given verification states ("1" passed, "3" not submitted). */
    fun member(id: String = "1", licence: String = "1", card: String = "3", maintain: String = "0"): Member {
        val m = loginAs()
        synchronized(server.state) {
            m.authentication = id; m.driversAuthentication = licence; m.cardAuthentication = card; m.maintainAuthentication = maintain
        }
        return m
    }

    /** A maintainer: ID, licence and card passed, maintenance enabled. */
    fun maintainer() = member(card = "1", maintain = "1")

    /** The maintainer hub as the map's 认证为维护人员 opens it (GongXiangBaseActivity 4), once it shows. */
    fun openHub(): GongXiangBaseActivity {
        val hub = launch(GongXiangBaseActivity::class.java, Intent(app, GongXiangBaseActivity::class.java).putExtra("GongXiangBaseActivityTag", 4))
        idleUntil { GX_YanZheng_ok_Fragment.insctence.isResumed }
        return hub
    }

    fun textsOf(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A call as the app makes it for the member (POST path?token=&param=, photos as multipart parts). */
    fun call(m: Member, path: String, param: Map<String, Any?>, photo: ByteArray? = null): JsonObject {
        val url = HttpUrl.parse(server.url + path)!!.newBuilder()
            .addQueryParameter("token", m.token).addQueryParameter("param", gson.toJson(param)).build()
        val body = if (photo == null) RequestBody.create(null, ByteArray(0)) else MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("photographUrl1", "jpg", RequestBody.create(MediaType.parse("multipart/form-data"), photo)).build()
        OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().use {
            return JsonParser().parse(it.body()!!.string()).asJsonObject
        }
    }

    /** The member takes the task (its order is underway); returns the order id. */
    fun take(m: Member, taskId: Long): Long {
        val carId = server.maint.tasks.first { it.id == taskId }.carId
        val r = call(m, "/saveCarMaintainOrder", mapOf("carMaintenanceTasksId" to taskId, "shareCarId" to carId, "source" to "1"))
        return r["data"].asJsonObject["carMaintainOrder"].asJsonObject["id"].asLong
    }

    /** The member takes the task, submits it with a photo and completes it; returns the order id. */
    fun finish(m: Member, taskId: Long): Long {
        val id = take(m, taskId)
        call(m, "/carMaintainOrderSubmit", mapOf("carMaintainOrderId" to id), byteArrayOf(1, 2, 3))
        call(m, "/findCompleteMaintenance", mapOf("carMaintainOrderId" to id))
        return id
    }
}
