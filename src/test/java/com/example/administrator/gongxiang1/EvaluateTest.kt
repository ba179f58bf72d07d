/*
 * Tests the trip rating screen against a trip that is returned and then settled on the server.
 * rating() settles the order with server.settle, using the cost server.cost computes for it. It
 * then opens EvaluateActivity with the extras the payment screen passes and waits until the rating
 * tags are listed. The tests set stars, pick a tag and submit, then read back the evaluation the
 * server stored on the trip's settlement.
 */
package com.example.administrator.gongxiang1

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.example.administrator.gongxiang1.activity.activity.EvaluateActivity
import com.example.administrator.gongxiang1.fragment.httpEnty.PingJiaEnt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.cost
import stubserver.settle
import stubserver.settlements
import stubserver.Order

/** J24: after a payment, the rating screen stores stars, a tag and words for the trip. */
class EvaluateTest : AppTest() {
    /** A paid trip's rating screen, opened as the payment screen opens it. */
    private fun rating(): Pair<EvaluateActivity, Order> {
        val (m, o) = returnedTrip()
        // Done under the server state's lock, since the server reads and writes the same state
        // from its own threads.
        synchronized(server.state) { server.settlements[o.id]!!.let { s -> server.settle(o, s, m, server.cost(o, s, m, -1), "4") } }
        val rate = launch(EvaluateActivity::class.java, Intent(app, EvaluateActivity::class.java)
            .putExtra("zhiFuFragmentTag", 1).putExtra("memberOrderId", o.id))
        // 车况良好 is one of the rating tags; once it shows, the tag list has been bound and its rows
        // can be clicked.
        idleUntil { "车况良好" in texts(rate) }
        return rate to o
    }

    @Test
    fun aRatingIsStoredForThePaidTrip() {
        val (rate, order) = rating()
        rate.findViewById<RatingBar>(R.id.evaluate_rb).rating = 5f
        // Five stars change the label at once to 无可挑剔, before anything is sent.
        assertEquals("无可挑剔", rate.findViewById<TextView>(R.id.evaluate_pingjia_tv).text.toString())
        val rows = rate.findViewById<RecyclerView>(R.id.evaluate_rlv)
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<View>(R.id.pingjia_rl) }
            .first { (it.tag as PingJiaEnt).evaluationName == "车况良好" }.performClick()
        rate.findViewById<EditText>(R.id.evaluate_et).setText("很方便")
        rate.findViewById<View>(R.id.evaluate_bt).performClick()
        idleUntil { server.settlements[order.id]!!.evaluation != null }
        val e = server.settlements[order.id]!!.evaluation!!
        assertEquals(Triple(5.0, "车况良好", "很方便"), Triple(e.score, e.evaluationName, e.content))
        // After a successful submit the screen goes back to MainActivity.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun noStarsIsNotSent() {
        val (rate, order) = rating()
        rate.findViewById<RatingBar>(R.id.evaluate_rb).rating = 0f
        // Zero stars are refused on the spot with a toast, and the settlement keeps no evaluation.
        rate.findViewById<View>(R.id.evaluate_bt).performClick()
        assertEquals("请为本次行程打分", toast())
        assertNull(server.settlements[order.id]!!.evaluation)
    }
}
