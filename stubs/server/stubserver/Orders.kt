// My orders, their violations and fuel/charging reimbursement claims.
package stubserver

/** A traffic violation of a car at a time; it belongs to the order that had the car then. */
class Violation(
    val carId: Long = 0, val time: String = "", val deductionExplain: String = "", val deduction: Double = 0.0,
    val violationPoints: Int = 0, val photo: String = ""
)

/** "0" reviewing, "1" approved, "2" refused (the app shows them through Config.leiXing). */
class RefuelRecord(
    val id: Long, val memberId: Long, val orderId: Long, val licenseNumber: String, val amount: String,
    val explanation: String, val pictureUrl1: String, val createDate: String, var status: String = "0"
)

/** An order as the app's ShareCarOrderEnt reads it. */
fun AppServer.orderItem(o: Order): Map<String, Any?> {
    val car = state.car(o.carId)
    return mapOf(
        "carPhoneUrl" to abs(car?.photo),
        "shareCarOrder" to mapOf(
            "id" to o.id, "orderNum" to o.orderNum, "transportWay" to o.transportWay,
            "appointmentTime" to o.appointmentTime, "taximeterTime" to (o.taximeterTime ?: o.createDate), "createDate" to o.createDate,
            "modifyDate" to o.endDate, "refundTime" to o.endDate, "paymentStatus" to o.paymentStatus,
            "paymentType" to o.paymentType, "integral" to o.integral.toString(), "favourablePrice" to o.amount.toString()
        ),
        "shareCar" to car?.let { carItem(it, null)["shareCar"] }
    )
}

private fun finished(o: Order) = o.status >= 300

fun AppServer.orders() {
    fun list(req: Req, done: Boolean): Resp {
        val m = member(req) ?: return notLoggedIn(req)
        val page = req.int("page") ?: 0
        val size = req.int("size") ?: 30
        val list = state.orders.filter { it.memberId == m.id && finished(it) == done }
            .sortedByDescending { it.createDate }.drop(page * size).take(size)
        return req.ok(mapOf("shareCarOrderList" to list.map { orderItem(it) }), "查询成功")
    }
    route("/findShareCarOrderUncompletedList") { req -> list(req, false) }
    route("/findShareCarOrderCompletedList") { req -> list(req, true) }
    route("/findViolationList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = state.order(req.long("orderId"))?.takeIf { it.memberId == m.id } ?: return@route req.fail(201, "订单不存在")
        val end = o.endDate ?: "9999"
        val list = state.violations.filter { it.carId == o.carId && it.time >= o.createDate && it.time <= end }
        req.ok(list.map {
            mapOf("deductionUrl" to abs(it.photo), "deductionExplain" to it.deductionExplain, "createDate" to it.time,
                "deduction" to it.deduction.toString(), "violationPoints" to it.violationPoints.toString())
        }, "查询成功")
    }
    // Finished trips of the member that have no claim yet.
    route("/findMemberRefuelOrder") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val claimed = state.refuelRecords.map { it.orderId }.toSet()
        val list = state.orders.filter { it.memberId == m.id && it.status == 400 && it.id !in claimed }
            .sortedByDescending { it.createDate }
        req.ok(mapOf("shareCarOrderList" to list.map { orderItem(it) }), "查询成功")
    }
    route("/saveCarRefuelRecord") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = state.order(req.long("shareCarOrderId"))
        val amount = req.str("amount")?.toDoubleOrNull()
        val photo = req.files["pictureUrl1"]
        when {
            o == null || o.memberId != m.id || o.status != 400 -> req.fail(201, "请选择需要加油/充电报销的行程")
            state.refuelRecords.any { it.orderId == o.id } -> req.fail(202, "该行程已提交过报销")
            amount == null || amount <= 0 -> req.fail(203, "请输入正确的报销金额")
            photo == null -> req.fail(204, "请添加路单照片")
            else -> {
                val r = RefuelRecord((state.refuelRecords.maxOfOrNull { it.id } ?: 0) + 1, m.id, o.id,
                    state.car(o.carId)?.vehicleNo ?: "", yuan(amount), req.str("explanation") ?: "",
                    saveFile(photo, "jpg"), now())
                state.refuelRecords.add(r)
                req.ok(mapOf("id" to r.id), "报销已提交，请等待审核")
            }
        }
    }
    route("/findCarRefuelRecordList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val list = state.refuelRecords.filter { it.memberId == m.id }.sortedByDescending { it.id }
        req.ok(mapOf("carRefuelRecordList" to list.map { refuelItem(it) }), "查询成功")
    }
    route("/findCarRefuelRecord") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val r = state.refuelRecords.firstOrNull { it.id == req.long("carRefuelRecordId") && it.memberId == m.id }
            ?: return@route req.fail(201, "报销记录不存在")
        req.ok(mapOf("shareCar" to mapOf("vehicleNo" to r.licenseNumber), "carRefuelRecord" to refuelItem(r)), "查询成功")
    }
}

private fun refuelItem(r: RefuelRecord) = mapOf(
    "id" to r.id, "licenseNumber" to r.licenseNumber, "createDate" to r.createDate, "status" to r.status,
    "amount" to r.amount, "explanation" to r.explanation, "pictureUrl1" to r.pictureUrl1
)
