/*
 * Walks a logged-in member from the map's car-sharing panel to the maintainer verification screen,
 * whose content depends on the verification flags set through member(). openVerification is the
 * shared entry point. openCardScreen builds on it to reach the bank-card fragment, and enterCard
 * fills that fragment's two fields in the order the app validates them. Outcomes are checked on
 * screen texts, toasts and the stub server's member and maintenance state.
 */
package com.example.administrator.gongxiang1

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.GongXiangBaseActivity
import com.example.administrator.gongxiang1.fragment.fragment.CarSharingFragment
import com.example.administrator.gongxiang1.fragment.fragment.DiTuBackFragment
import com.example.administrator.gongxiang1.fragment.fragment.GX_YanZheng_ok_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_ShouKuan_Fragment
import com.example.administrator.gongxiang1.fragment.fragment.Gx_WeiHu_Xiang_Fragment
import kotlinx.android.synthetic.main.fragment_car_sharing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.maint

/** J33 the maintainer hub reached from the map, J34 binding the bank card that income is paid to. */
class MaintainerTest : MaintenanceAppTest() {
    /** From the app's start: the map's 认证为维护人员 opens the verification screen (GongXiangBaseActivity 4). */
    fun openVerification(): GongXiangBaseActivity {
        launch(MainActivity::class.java)
        // The tap waits until the car-sharing fragment is resumed and
        // DiTuBackFragment.isFindMemberUnderwayOrderOk is false.
        idleUntil { CarSharingFragment.insctence.isResumed && !DiTuBackFragment.isFindMemberUnderwayOrderOk }
        tap(CarSharingFragment.insctence.car_sharing_f_renzheng_tv)
        return follow() as GongXiangBaseActivity
    }

    @Test
    fun aVerifiedMaintainerReachesTheHubAndItsRewards() {
        member(card = "1", maintain = "1")
        val hub = openVerification()
        idleUntil { GX_YanZheng_ok_Fragment.insctence.isResumed }
        // The first argument puts the screen's texts into the failure message.
        assertTrue(texts(hub).toString(), texts(hub).containsAll(listOf("维护人员认证", "去维护", "维护列表", "收入")))
        tap(hub.findViewById(R.id.gx_yangzheng_ok_xiangqing_tv))
        idleUntil { textsOf(popup()).contains("清洁") }
        // Each item contributes its name and its amount formatted to two decimals, so an amount of
        // 15.0 is expected as 15.00元.
        val rewards = server.maint.items.flatMap { listOf(it.itemName, String.format("%.2f元", it.amount)) }
        assertTrue(textsOf(popup()).containsAll(rewards))
    }

    @Test
    fun aMaintainerNotYetEnabledIsToldToCallSupport() {
        // The card is bound but maintain is "0": the hub still opens, yet its 去维护 button refuses
        // with a toast.
        member(card = "1", maintain = "0")
        val hub = openVerification()
        idleUntil { GX_YanZheng_ok_Fragment.insctence.isResumed }
        tap(hub.findViewById(R.id.gx_yanzheng_ok_weihu_bt))
        assertEquals("维护人员认证状态未启用，请联系客服", toast())
        assertTrue(!Gx_WeiHu_Xiang_Fragment.insctence.isAdded)
    }

    /** The verification screen with ID and licence passed, then its 收款账号 row (J34's card screen). */
    fun openCardScreen(): GongXiangBaseActivity {
        // The defaults leave ID and licence at "1" and the card at "3", which gives 已认证, 已认证, 去认证
        // in the check below.
        member()
        val hub = openVerification()
        idleUntil { hub.findViewById<View>(R.id.gx_yanzheng_f_base_ll).visibility == View.VISIBLE }
        assertEquals(listOf("已认证", "已认证", "去认证"), listOf(R.id.shenfenrenzheng_tv, R.id.jiashizheng_tv, R.id.yajin_tv)
            .map { hub.findViewById<TextView>(it).text.toString() })
        tap(hub.findViewById(R.id.gx_yanzheng_yajin_ll))
        idleUntil { Gx_ShouKuan_Fragment.insctence.isResumed }
        return hub
    }

    /** Types the card number, leaves the field (the app checks it then), types it again. */
    fun enterCard(a: GongXiangBaseActivity, no: String, again: String = no) {
        val first = a.findViewById<EditText>(R.id.gx_shou_kuan_et)
        // Focus moves to the second field only after the first is filled, and leaving the first
        // field is when the app checks its number.
        first.requestFocus()
        first.setText(no)
        a.findViewById<EditText>(R.id.gx_shou_kuan_et1).requestFocus()
        a.findViewById<EditText>(R.id.gx_shou_kuan_et1).setText(again)
        idleUntil { true }
    }

    @Test
    fun bindingADebitCardMakesTheMemberAMaintainer() {
        val a = openCardScreen()
        enterCard(a, "6228480402564890018")
        // Confirms only after shou_kuan_f_tv is filled, that is, after the app's check of the
        // number has answered.
        idleUntil { a.findViewById<TextView>(R.id.shou_kuan_f_tv).text.isNotEmpty() }
        tap(a.findViewById(R.id.gx_shoukuan_queren_bt))
        idleUntil { GX_YanZheng_ok_Fragment.insctence.isResumed }
        val m = server.state.members.first { it.mobile == "13900139000" }
        assertEquals(listOf("1", "1"), listOf(m.cardAuthentication, m.maintainAuthentication))
        // The card number is stored in the maintenance state, keyed by the member's id.
        assertEquals("6228480402564890018", server.maint.cards[m.id])
    }

    @Test
    fun theCardChecksRefuseEmptyInvalidCreditAndMismatchedNumbers() {
        val a = openCardScreen()
        // An empty number is refused straight away, so the toast is read without waiting.
        enterCard(a, "")
        assertEquals("银行卡号不能为空", toast())
        enterCard(a, "6228480402564890019")
        idleUntil { toast() == "无效银行卡，请核对" }
        enterCard(a, "6225880137705001")
        idleUntil { toast() == "请填写储蓄卡卡号" }
        // After refusing the credit card, the app leaves the second field empty.
        assertEquals("", a.findViewById<EditText>(R.id.gx_shou_kuan_et1).text.toString())
        enterCard(a, "6228480402564890018", "6228480402564890026")
        tap(a.findViewById(R.id.gx_shoukuan_queren_bt))
        idleUntil { toast() == "两次卡号输入不一致" }
        // None of the refused attempts changed the card flag from its default "3".
        assertEquals("3", server.state.members.first { it.mobile == "13900139000" }.cardAuthentication)
    }
}
