/*
 * Starts the real BaseApplication instead of the test application. It then checks that the
 * package's launch intent resolves to MainActivity, which opens with its tab bar, fragment
 * container and clickable menu and scan buttons.
 */
package com.example.administrator.gongxiang1

import android.content.Intent
import com.example.administrator.gongxiang1.base.BaseApplication
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The app as its host starts it: the manifest's Application, then the launcher activity with the home screen. */
@Config(application = BaseApplication::class)
class LauncherTest : AppTest() {
    @Test
    fun theLauncherOpensTheHomeScreen() {
        // The @Config on the class is what makes app a BaseApplication here rather than TestApp.
        assertTrue(app is BaseApplication && app !is TestApp)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = launch(MainActivity::class.java, Intent(intent))
        assertNotNull(main.tab)
        assertNotNull(main.findViewById(R.id.fragment_layout))
        assertTrue(main.main_home_menu.isClickable && main.sweep.isClickable)
    }
}
