/*
 * Tests the personal centre, reached from the home menu button after logging in as 13800138000.
 * openCentre() yields the activity that hosts the centre's fragments, and tap() and back() step
 * between them. Each entry is checked by waiting for its fragment singleton to resume and then
 * reading the shared title. The native graphics mode gives decoded bitmaps real pixels, which the
 * head picture check reads.
 */
package com.example.administrator.gongxiang1

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.PersonalActivity
import com.example.administrator.gongxiang1.fragment.fragment.ChangeUserTileFragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_ShouKuanMaFragment
import com.example.administrator.gongxiang1.fragment.fragment.KeFuFragment
import com.example.administrator.gongxiang1.fragment.fragment.MyWalletFragment
import com.example.administrator.gongxiang1.fragment.fragment.OrderForGoodsFragment
import com.example.administrator.gongxiang1.fragment.fragment.PersonalCFragment
import com.example.administrator.gongxiang1.fragment.fragment.SheZhiFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** The personal centre from the home menu (logged in): the member, its entries, and J7 edit profile. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalTest : AppTest() {
    /**
     * Holds the PNG handed back as the picked head picture.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private fun openCentre(): PersonalActivity {
        loginAs("13800138000")
        val main = launch(MainActivity::class.java)
        main.main_home_menu.performClick()
        return follow() as PersonalActivity
    }

    private fun tap(a: Activity, id: Int) = tap(a.findViewById<View>(id))

    /**
     * Every entry screen has this close button. Waiting for the centre fragment to resume makes
     * the next tap land on the centre.
     */
    private fun back(p: PersonalActivity) {
        tap(p, R.id.pcfchide_image_finsh)
        idleUntil { PersonalCFragment.insctence.isResumed }
    }

    @Test
    fun theCentreShowsTheMemberAndOpensEachEntry() {
        val p = openCentre()
        // people_phone shows the nickname, here 体验用户, and per_urgency_tv shows the phone number.
        assertEquals("体验用户", p.findViewById<TextView>(R.id.people_phone).text.toString())
        assertEquals("13800138000", p.findViewById<TextView>(R.id.per_urgency_tv).text.toString())
        // Each triple is the view tapped, the title pcf_title must then show, and the fragment
        // singleton that must resume.
        val entries = listOf(
            Triple(R.id.plf_dingdan_tv, "订单分类", OrderForGoodsFragment.insctence),
            Triple(R.id.plf_kefu_tv, "客服中心", KeFuFragment.insctence),
            Triple(R.id.plf_shezhi_tv, "设置", SheZhiFragment.insctence),
            Triple(R.id.plf_qianbao_tv, "我的钱包", MyWalletFragment.insctence),
            Triple(R.id.person_touxiang_lv, "编辑资料", ChangeUserTileFragment.insctence),
            Triple(R.id.plf_shoukuanma_tv, "我的收款码", Gx_ShouKuanMaFragment.instance)
        )
        for ((id, title, screen) in entries) {
            tap(p, id)
            idleUntil { screen.isResumed }
            assertEquals(title, p.findViewById<TextView>(R.id.pcf_title).text.toString())
            back(p)
        }
    }

    @Test
    fun aNewNicknameAndHeadShowInTheCentre() {
        val p = openCentre()
        tap(p, R.id.person_touxiang_lv)
        idleUntil { ChangeUserTileFragment.insctence.isResumed }
        p.findViewById<EditText>(R.id.cut_nickname_et).setText("新昵称")
        tap(p, R.id.cut_ok_btn)
        // The toast confirms the nickname before the head picture step starts.
        idleUntil { toast() == "修改成功" }

        tap(p, R.id.cut_head_iv)
        // The head picture starts a pick intent for a result, which the test answers itself.
        val pick = shadowOf(p).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val png = tmp.newFile("head.png")
        // A 16×16 PNG of the single colour 0xFF0000, so the centre pixel of the shown picture can
        // be compared with Color.RED.
        ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB).apply {
            for (x in 0 until 16) for (y in 0 until 16) setRGB(x, y, 0xFF0000)
        }, "png", png)
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        idleUntil { toast() == "头像上传成功" }
        // members[0] is taken as the logged-in member. The head URL minus the server address is
        // its key in the stored files, and those bytes must equal the picked file.
        val m = server.state.members[0]
        assertEquals("新昵称", m.nickname)
        assertArrayEquals(png.readBytes(), server.state.files[m.head.removePrefix(server.url)])

        back(p)
        assertEquals("新昵称", p.findViewById<TextView>(R.id.people_phone).text.toString())
        val head = p.findViewById<ImageView>(R.id.people_photo_clv)
        // Back in the centre, the new nickname shows. The head picture is loaded asynchronously,
        // so the test waits until its centre pixel is red.
        idleUntil { (head.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == Color.RED }
    }
}
