// Returning a car, its cost, paying it (balance, points, WeChat, Alipay; with a coupon) and rating the trip.
// Rules: a car is returned only inside one of its return areas and after the return photos; the cost is the rule's
// start price + service fee per started hour + over-time minutes beyond the basic length + dispatch fee + rule
// insurance + the order's optional insurance, less a usable coupon (unused, not expired, order amount >= its minimum);
// the balance or points pay only when they cover the amount (POINTS_PER_YUAN points a yuan); WeChat / Alipay pay only
// through the provider's notify; a paid trip is rated once.
package stubserver

import java.text.SimpleDateFormat
import java.util.UUID
import java.util.WeakHashMap

const val POINTS_PER_YUAN = 10

class Evaluation(val score: Double, val evaluationName: String, val content: String, val createDate: String)

/** What a returned order costs and how it was paid, kept beside its Order. */
class Settlement(val orderId: Long, val returnDate: String, val minutes: Long, val areaName: String) {
    var couponId = -1
    /** The provider channel last asked for, then how the order was paid (Config.zhifuType codes). */
    var payType: String? = null
    var paidAmount = 0.0
    var evaluation: Evaluation? = null
}

class Cost(val lines: Map<String, Double>, val coupon: WalletCoupon?) {
    val subtotal = lines.values.sum()
    val preferential = coupon?.let { minOf(it.price, subtotal) } ?: 0.0
    val total = Math.round((subtotal - preferential) * 100) / 100.0
    val points = Math.ceil(total * POINTS_PER_YUAN - 1e-9).toInt()
}

private val settlementsByState = WeakHashMap<State, HashMap<Long, Settlement>>()
val AppServer.settlements: HashMap<Long, Settlement>
    get() = synchronized(settlementsByState) { settlementsByState.getOrPut(state) { HashMap() } }

private val TIME = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

/** The member's order named by the request (orderId or memberOrderId). */
fun AppServer.memberOrder(req: Req, m: Member): Order? {
    val id = req.long("orderId") ?: req.long("memberOrderId")
    return state.orders.firstOrNull { it.id == id && it.memberId == m.id }
}

/** The coupon with this id if the member may use it on an amount, else null. */
fun AppServer.usableCoupon(m: Member, couponId: Int?, amount: Double): WalletCoupon? =
    wallet(m).validCoupons().firstOrNull { it.id == couponId && amount >= it.minimumPrice }

fun AppServer.cost(o: Order, s: Settlement, m: Member, couponId: Int): Cost {
    val rule = state.priceRules.firstOrNull { it.id == o.ruleId } ?: PriceRule()
    val hours = (s.minutes + 59) / 60
    val lines = linkedMapOf(
        "initiatePrice" to rule.price,
        "durationPrice" to hours * rule.coverCharge + maxOf(0.0, s.minutes - rule.basicLength) * rule.overTimePrice,
        "mileagePrice" to 0.0,
        "dispatchFee" to rule.dispatchFee,
        "carInsurance" to rule.carInsurance,
        "insurancePrice" to o.insurancePrice
    )
    return Cost(lines, usableCoupon(m, couponId, lines.values.sum()))
}

private fun AppServer.costData(o: Order, c: Cost, m: Member): Map<String, Any?> = mapOf(
    "favourablePrice" to yuan(c.total), "needIntegrate" to c.points.toString(), "memberIntegration" to wallet(m).integral.toString(),
    "costDetails" to c.lines.mapValues { yuan(it.value) } + mapOf("preferentialPrice" to yuan(c.preferential), "insurancePrice" to o.insurancePrice),
    "shareCarPriceRule" to state.priceRules.firstOrNull { it.id == o.ruleId }
)

/** Marks a returned order paid (400) by payType (Config.zhifuType: "1" WeChat, "2" Alipay, "3" points, "4" balance): the coupon is spent and the wallet's trip is settled. */
fun AppServer.settle(o: Order, s: Settlement, m: Member, c: Cost, payType: String) {
    o.status = 400
    o.paymentStatus = "paid"
    o.paymentType = payType
    o.amount = c.total
    o.integral = c.points
    o.endDate = s.returnDate
    s.payType = payType
    s.paidAmount = c.total
    c.coupon?.used = true
    wallet(m).trips.firstOrNull { it.id == o.id }?.let { it.paid = true; it.amount = c.total }
}

/** The provider's notify confirmed a pending order payment (called by notifyPaid for kind "order"). */
fun AppServer.orderPaid(p: Payment) {
    val o = state.orders.firstOrNull { it.id == p.refId } ?: return
    val s = settlements[o.id] ?: return
    val m = state.members.firstOrNull { it.id == p.memberId } ?: return
    if (o.status == 203) settle(o, s, m, cost(o, s, m, s.couponId), s.payType ?: "2")
}

/** Ends a trip in use at a point of the area: the order awaits payment (203), priced by the minutes since it started. */
fun AppServer.returnCar(o: Order, m: Member, car: Car, area: ReturnArea, point: Pair<Double, Double>): Cost {
    val now = java.util.Date()
    val start = o.taximeterTime?.let { TIME.parse(it) } ?: now
    val minutes = maxOf(1L, (now.time - start.time + 59999) / 60000)
    val s = Settlement(o.id, TIME.format(now), minutes, area.name)
    settlements[o.id] = s
    o.status = 203
    o.endDate = s.returnDate
    car.status = 0
    car.locked = true
    car.position = "${point.first},${point.second}"
    val c = cost(o, s, m, -1)
    wallet(m).trips.add(Trip(o.id, o.orderNum, car.serviceTypeId, "", area.name, c.total, false, s.returnDate))
    return c
}

fun AppServer.payment() {
    route("/affirmReturnCar") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = state.openOrder(m.id)?.takeIf { it.id == req.long("orderId") } ?: return@route req.fail(201, "订单不存在")
        if (o.status != 202) return@route req.fail(201, "车辆未在使用中，无法还车")
        val car = state.car(o.carId) ?: return@route req.fail(201, "车辆不存在")
        val point = req.point() ?: parsePoint(car.position) ?: return@route req.fail(201, "无法获取位置，请稍后重试")
        val area = state.areaAt(car, point) ?: return@route req.fail(2002, "该位置不在还车区域内，请将车辆停入附近还车点后再还车")
        if (o.photos["return.panorama"] == null || o.photos["return.side"] == null) return@route req.fail(201, "请先上传还车照片")
        val c = returnCar(o, m, car, area, point)
        req.ok(orderData(o) + costData(o, c, m), "还车成功，请支付费用")
    }
    route("/findShareCarCostDetails") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = memberOrder(req, m) ?: return@route req.fail(201, "订单不存在")
        val s = settlements[o.id] ?: return@route req.fail(201, "行程未结束，暂无费用")
        req.ok(costData(o, cost(o, s, m, if (o.status == 400) s.couponId else -1), m), "查询成功")
    }
    route("/updateShareCostDetails") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = memberOrder(req, m) ?: return@route req.fail(201, "订单不存在")
        val s = settlements[o.id] ?: return@route req.fail(201, "行程未结束，暂无费用")
        if (o.status != 203) return@route req.fail(201, "订单已支付")
        val couponId = req.int("couponId") ?: -1
        val c = cost(o, s, m, couponId)
        if (couponId != -1 && c.coupon == null) return@route req.fail(201, "该优惠券不可用")
        s.couponId = couponId
        req.ok(costData(o, c, m), "查询成功")
    }

    /** The unpaid returned order and its cost with the coupon the request names (else the one chosen before). */
    fun toPay(req: Req, m: Member, act: (Order, Settlement, Cost) -> Resp): Resp {
        val o = memberOrder(req, m) ?: return req.fail(201, "订单不存在")
        val s = settlements[o.id] ?: return req.fail(201, "行程未结束，暂无费用")
        if (o.status != 203) return req.fail(201, "订单已支付")
        val couponId = req.int("couponId")?.takeIf { it != -1 } ?: s.couponId
        val c = cost(o, s, m, couponId)
        if (couponId != -1 && c.coupon == null) return req.fail(201, "该优惠券不可用")
        s.couponId = couponId
        return act(o, s, c)
    }
    route("/accountPay") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        toPay(req, m) { o, s, c ->
            val w = wallet(m)
            if (w.balance + 1e-9 < c.total) return@toPay req.fail(201, "余额不足，请选择其他支付方式")
            w.balance -= c.total
            w.accountRecords.add(AccountRecord(nextWalletId(), "consume", "-" + yuan(c.total), now()))
            settle(o, s, m, c, "4")
            req.ok(null, "余额支付" + yuan(c.total) + "元")
        }
    }
    route("/updateMemberIntegration") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        toPay(req, m) { o, s, c ->
            val w = wallet(m)
            if (w.integral < c.points) return@toPay req.fail(201, "积分不足，当前积分" + w.integral + "，需要" + c.points)
            w.integral -= c.points
            w.integralRecords.add(IntegralRecord("-" + c.points, now(), "行程支付"))
            settle(o, s, m, c, "3")
            req.ok(mapOf("needIntegral" to c.points.toString()), "积分支付成功")
        }
    }
    route("/wxAppPaySign") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        toPay(req, m) { o, s, c ->
            val p = Payment(UUID.randomUUID().toString().replace("-", ""), m.id, c.total, "order", o.id)
            state.payments[p.outTradeNo] = p
            s.payType = "1"
            val nonce = UUID.randomUUID().toString().replace("-", "").take(16)
            val time = (System.currentTimeMillis() / 1000).toString()
            val sign = md5("appid=wxstub&noncestr=$nonce&package=Sign=WXPay&partnerid=1900000109&prepayid=${p.outTradeNo}&timestamp=$time").uppercase()
            req.ok(mapOf("appId" to "wxstub", "mch_id" to "1900000109", "prepay_id" to p.outTradeNo, "nonceStr" to nonce,
                "timeStamp" to time, "paySign" to sign), "获取支付信息成功")
        }
    }
    route("/paySign") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        toPay(req, m) { o, s, c ->
            val p = Payment(UUID.randomUUID().toString().replace("-", ""), m.id, c.total, "order", o.id)
            state.payments[p.outTradeNo] = p
            s.payType = "2"
            val biz = gson.toJson(mapOf("out_trade_no" to p.outTradeNo, "total_amount" to yuan(c.total), "subject" to "共享汽车行程费用"))
            req.ok("app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content=$biz&notify_url=$url/alipayNotify", "获取支付信息成功")
        }
    }

    route("/findEvaluationContentList") { req ->
        req.ok(state.evaluationContents.map { mapOf("evaluationName" to it) }, "查询成功")
    }
    route("/saveShareCarEvaluate") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = memberOrder(req, m) ?: return@route req.fail(201, "订单不存在")
        val s = settlements[o.id]
        if (o.status != 400 || s == null) return@route req.fail(201, "行程未支付，暂不能评价")
        if (s.evaluation != null) return@route req.fail(201, "该行程已评价")
        val score = req.str("score")?.toDoubleOrNull() ?: 0.0
        if (score < 1 || score > 5) return@route req.fail(201, "请为本次行程打分")
        s.evaluation = Evaluation(score, req.str("evaluationName").orEmpty(), req.str("content").orEmpty(), now())
        req.ok(null, "评价成功，感谢您的反馈")
    }
}
