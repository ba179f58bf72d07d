package com.example.administrator.gongxiang1

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.GX_CheXiangqingFragment
import org.robolectric.Shadows.shadowOf
import stubserver.Member
import java.io.File

/** Steps shared by the trip tests: a member's verification state, a car's details as the list and the scan open them, taps. */
fun AppTest.member(verified: Boolean, deposit: Boolean): Member {
    val m = loginAs()
    synchronized(server.state) {
        if (verified) { m.authentication = "1"; m.driversAuthentication = "1" }
        if (deposit) m.cashPledgeAuthentication = "1"
    }
    return m
}

/** GongXiangBaseActivity 5 with the car's sn and id, once its details and the member's verification have loaded. */
fun AppTest.openCar(carId: Long): GongXiangBaseActivity {
    val car = server.state.car(carId)!!
    val a = launch(GongXiangBaseActivity::class.java, Intent(app, GongXiangBaseActivity::class.java)
        .putExtra("GongXiangBaseActivityTag", 5).putExtra("sn", car.sn).putExtra("shareCarId", carId))
    val auth = GX_CheXiangqingFragment::class.java.getDeclaredField("authentication").apply { isAccessible = true }
    idleUntil { car.vehicleNo in texts(a) && auth.get(GX_CheXiangqingFragment.insctence) != "" }
    return a
}

/** A user's tap: later than the app's double-tap guard (400 ms of wall time), then the main looper runs. */
fun AppTest.tap(v: View?) {
    Thread.sleep(410)
    v!!.performClick()
    idleUntil { true }
}

fun AppTest.popup(): View = shadowOf(app).latestPopupWindow.contentView

/** A picture file as the camera or the gallery leaves it. */
fun picture(file: File): File {
    file.parentFile?.mkdirs()
    file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return file
}

/** The host's media scanner, which the framework asks about a camera's file:// output (it answers the file itself). */
class MediaScanner : android.content.ContentProvider() {
    override fun call(method: String, arg: String?, extras: android.os.Bundle?) =
        android.os.Bundle().apply { putParcelable(android.content.Intent.EXTRA_STREAM, android.net.Uri.fromFile(File(arg!!))) }
    override fun onCreate() = true
    override fun query(u: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(u: android.net.Uri) = null
    override fun insert(u: android.net.Uri, v: android.content.ContentValues?) = null
    override fun delete(u: android.net.Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
}
