// Share-car orders: book / use now, pick-up photos, order state, remote car commands, cancel.
// Rules: booking needs ID and licence passed and the deposit paid or waived; at most one open order per member; a
// booked or used car leaves the free list (Car.status); an order is 201 booked, 202 in use (a timely order starts so,
// a booked one on its first unlock), 203 returned; cancelling (booked orders only, at most CANCELS_PER_DAY a day)
// frees the car.
package stubserver

import java.text.SimpleDateFormat
import java.util.Date

class CancelReason(val id: Long = 0, val cancelReason: String = "")

class Order(
    val id: Long, val orderNum: String, val memberId: Long, val carId: Long, val ruleId: Long?,
    val transportWay: String, val appointmentTime: String, val insurancePrice: Double
) {
    /** 201 booked, 202 in use, 203 returned (awaiting payment), 300 cancelled, 400 completed (paid). */
    var status = if (transportWay == "timely") 202 else 201
    var taximeterTime: String? = if (transportWay == "timely") appointmentTime else null
    var cancelReasonId: Long? = null
    var cancelDate: String? = null
    var hornCount = 0
    /** Pick-up (imageType "0") and return ("1") photo URLs by field name. */
    val photos = HashMap<String, String>()
    var createDate = now()
    var endDate: String? = null
    var paymentStatus = "unpaid"
    var paymentType: String? = null
    var amount = 0.0
    var integral = 0
}

const val CANCELS_PER_DAY = 3
private val PHOTO_FIELDS = listOf("panorama", "side", "carImage1", "carImage2", "carImage3", "carImage4")

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

fun State.openOrder(memberId: Long): Order? = orders.firstOrNull { it.memberId == memberId && it.status in 201..203 }

/** The order as the app's ShareCarOrder reads it, plus its car. */
fun AppServer.orderData(o: Order): Map<String, Any?> {
    val car = state.car(o.carId)
    return mapOf(
        "shareCarOrder" to mapOf(
            "id" to o.id, "orderNum" to o.orderNum, "transportWay" to o.transportWay, "appointmentTime" to o.appointmentTime,
            "taximeterTime" to o.taximeterTime, "createDate" to o.appointmentTime, "modifyDate" to o.endDate, "carPhoneUrl" to abs(car?.photo)
        ),
        "shareCar" to car?.let { carItem(it, null)["shareCar"] },
        "carPhoneUrl" to abs(car?.photo)
    )
}

fun AppServer.trips() {
    route("/fileUpload") { req ->
        if (member(req) == null) return@route notLoggedIn(req)
        val bytes = req.files["photograph"] ?: return@route req.fail(201, "请选择图片")
        req.ok(mapOf("photographUrl" to saveFile(bytes, "jpg")), "上传成功")
    }
    route("/saveMemberCarImage") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        if (req.str("panorama").isNullOrEmpty() || req.str("side").isNullOrEmpty()) return@route req.fail(201, "请先上传照片")
        val order = if (req.str("imageType") == "1") state.openOrder(m.id)?.takeIf { it.id == req.long("orderId") } else null
        if (req.str("imageType") == "1" && order == null) return@route req.fail(201, "订单不存在")
        for (f in PHOTO_FIELDS) req.str(f)?.takeIf { it.isNotEmpty() }?.let {
            if (order != null) order.photos["return.$f"] = it else m.photos["pickup.$f"] = it
        }
        req.ok(null, "照片已保存")
    }
    route("/saveShareCarOrder") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        if (m.authentication != "1" || m.driversAuthentication != "1") return@route req.fail(201, "请先完成实名和驾驶证认证")
        if (m.cashPledgeAuthentication !in listOf("1", "2")) return@route req.fail(201, "请先缴纳押金")
        state.openOrder(m.id)?.let { return@route req.fail(201, "您有未完成的订单，请先完成该订单") }
        val car = state.car(req.long("shareCarId")) ?: return@route req.fail(201, "车辆不存在")
        if (car.status != 0) return@route req.fail(201, "该车辆已被预约，请选择其他车辆")
        val ruleId = req.long("ruleId")
        if (ruleId !in car.priceRuleIds) return@route req.fail(201, "请选择计价规则")
        val way = if (req.str("transportWay") == "timely") "timely" else "appointment"
        if (way == "timely" && (m.photos["pickup.panorama"] == null || m.photos["pickup.side"] == null)) return@route req.fail(201, "请先上传照片")
        val id = (state.orders.maxOfOrNull { it.id } ?: 0L) + 1
        val o = Order(id, "GX" + SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + id, m.id, car.id, ruleId, way, now(),
            req.str("insurancePrice")?.toDoubleOrNull() ?: 0.0)
        if (way == "timely") {
            for (f in PHOTO_FIELDS) m.photos.remove("pickup.$f")?.let { o.photos["pickup.$f"] = it }
        }
        state.orders.add(o)
        car.status = if (way == "timely") 2 else 1
        req.ok(orderData(o), if (way == "timely") "下单成功，请开始用车" else "预约成功")
    }
    route("/findMemberCirculationOrder") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = state.openOrder(m.id) ?: return@route req.ok(null, "暂无进行中的订单")
        Resp.json(o.status, when (o.status) { 201 -> "待用车"; 202 -> "用车中"; else -> "已还车，待支付" }, orderData(o))
    }

    // Remote commands act on the member's open order for the car named by the request (orderId or shareCarId).
    // A maintainer controls the car of the underway maintenance order instead (Maintenance.kt).
    fun command(req: Req, act: (Order?, Car) -> String): Resp {
        val m = member(req) ?: return notLoggedIn(req)
        val o = state.openOrder(m.id)?.takeIf { it.status != 203 && (it.id == req.long("orderId") || it.carId == req.long("shareCarId")) }
        val car = (if (o != null) state.car(o.carId) ?: return req.fail(201, "车辆不存在") else maintainOrderCar(m, req.long("orderId")))
            ?: return req.fail(201, "没有可控制的订单")
        return req.ok(null, act(o, car))
    }
    route("/getUnlocking") { req ->
        command(req) { o, car ->
            car.locked = false
            if (o != null && o.status == 201) {
                o.status = 202
                o.taximeterTime = now()
                car.status = 2
            }
            "开锁成功"
        }
    }
    route("/getCaptivity") { req -> command(req) { _, car -> car.locked = true; "锁车成功" } }
    route("/getForRemoteCar") { req -> command(req) { o, _ -> o?.let { it.hornCount++ }; "鸣笛成功" } }

    route("/findCancelReasonList") { req ->
        val list = state.cancelReasons.map { mapOf("id" to it.id, "cancelReason" to it.cancelReason) }
        if (req.str("source") != null) req.ok(mapOf("cancelReasonList" to list), "查询成功") else req.ok(list, "查询成功")
    }
    route("/findShareCarCancelCount") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val today = now().take(10)
        val used = state.orders.count { it.memberId == m.id && it.cancelDate?.startsWith(today) == true }
        req.ok(mapOf("count" to maxOf(0, CANCELS_PER_DAY - used)), if (used >= CANCELS_PER_DAY) "今日取消次数已用完" else "查询成功")
    }
    route("/saveShareCarCancelInfo") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = state.openOrder(m.id)?.takeIf { it.id == req.long("orderId") } ?: return@route req.fail(201, "订单不存在")
        if (o.status != 201) return@route req.fail(201, "车辆已在使用中，无法取消")
        val reason = req.long("cancelReasonId")
        o.status = 300
        o.cancelReasonId = state.cancelReasons.firstOrNull { it.id == reason }?.id
        o.cancelDate = now()
        o.endDate = o.cancelDate
        state.car(o.carId)?.let { it.status = 0; it.locked = true }
        req.ok(null, "行程已取消")
    }
}

/** MyHuiFuService's poll: a ride-hailing trip still running (201) — share-car orders are not one, so members have none. */
fun AppServer.duringTrip() {
    route("/findMemberDuringTrip") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        if (req.long("memberInfoId") != m.id) req.fail(400, "会员信息有误") else req.ok(mapOf("memberOrder" to null), "暂无进行中的行程")
    }
}
