package com.example.administrator.gongxiang1

import android.graphics.Bitmap
import android.graphics.Canvas
import com.baidu.mapapi.map.MapView
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command: the app's launcher under its host (Robolectric), against the in-process replacement
 * server; prints the texts on screen and saves a picture of it in target/start/main.png.
 * Run with: mvn -B test -Dtest=StartApp -Drobolectric.graphicsMode=NATIVE -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        println("replacement server: ${server.url}, app IP setting: ${SharedPreferenceUtil.readFromPreference(app, "IP")}")
        val main = launch(MainActivity::class.java)
        idleUntil(20000) { main.tab.tabCount > 0 && main.findViewById<MapView?>(R.id.ditu_map)?.map?.markers?.isNotEmpty() == true }
        val decor = main.window.decorView
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 480, 800)
        val bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val out = File("target/start/main.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen texts: " + texts(main))
        println("tabs: " + (0 until main.tab.tabCount).map { main.tab.getTabAt(it)!!.text })
        println("saved ${out.absolutePath}")
    }
}
