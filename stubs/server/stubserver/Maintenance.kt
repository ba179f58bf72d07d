// Maintenance staff calls: bank card and its check, maintainer state, maintenance tasks and orders with photos,
// income lines per finished order.
package stubserver

import java.util.Date
import java.util.WeakHashMap

/** A maintenance item (tab) and the reward a finished task of it earns. */
class MaintItem(val id: Long = 0, val itemName: String = "", val amount: Double = 0.0)

/** A task on one car; "open" until taken, "taken" while its order is underway, "done" once finished. */
class MaintTask(val id: Long = 0, val itemId: Long = 0, val carId: Long = 0, var status: String = "open")

class MaintStep(val sort: String = "", val explanation: String = "")

/** Card BIN table of the card check: a number starting with `prefix` is a `cardType` ("DC" debit, "CC" credit) of `bank`. */
class CardBin(val prefix: String = "", val bank: String = "", val cardType: String = "")

class IncomeLine(val memberId: Long, val taskname: String, val amount: Double, var settlementStatus: String, val modifyDate: String)

class MaintOrder(
    val id: Long, val orderNum: String, val memberId: Long, val taskId: Long, val carId: Long, val taskname: String,
    val amount: Double, val createDate: String, var modifyDate: String,
    /** underway → underreview (photos in) → complete (Config.weihuZhuangTai texts). */
    var status: String = "underway", val photos: MutableList<String> = mutableListOf()
)

class MaintSeed(
    val maintenanceItems: List<MaintItem> = listOf(), val maintenanceTasks: List<MaintTask> = listOf(),
    val maintenanceSteps: List<MaintStep> = listOf(), val cardBins: List<CardBin> = listOf()
)

class MaintState(seed: MaintSeed) {
    val items = seed.maintenanceItems.toMutableList()
    val tasks = seed.maintenanceTasks.toMutableList()
    val steps = seed.maintenanceSteps.toMutableList()
    val cardBins = seed.cardBins.toMutableList()
    /** Settled ("1") by the back office, which the app does not reach. */
    val income = mutableListOf<IncomeLine>()
    val orders = mutableListOf<MaintOrder>()
    /** Bound bank card per member id. */
    val cards = HashMap<Long, String>()
}

/** Car status while a maintainer has it. */
const val CAR_IN_MAINTENANCE = 3

private val maintStates = WeakHashMap<State, MaintState>()

/** The maintenance part of the state, read from the same seed file on first use. */
val AppServer.maint: MaintState
    get() = synchronized(maintStates) {
        maintStates.getOrPut(state) { MaintState(gson.fromJson(seedFile.readText(), MaintSeed::class.java)) }
    }

/** Luhn checksum over a digits-only number of 12 to 19 digits. */
fun luhnValid(no: String): Boolean {
    if (!no.matches(Regex("\\d{12,19}"))) return false
    var sum = 0
    no.reversed().forEachIndexed { i, c ->
        var d = c - '0'
        if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9 }
        sum += d
    }
    return sum % 10 == 0
}

/** The BIN entry of a valid card number (longest matching prefix), or null: what the card check answers from. */
fun AppServer.cardBin(no: String): CardBin? =
    if (!luhnValid(no)) null else maint.cardBins.filter { no.startsWith(it.prefix) }.maxByOrNull { it.prefix.length }

/** The member's underway maintenance order as /findMemberUnderwayOrder hands it on (code 204), or null. */
fun AppServer.underwayMaintenance(m: Member): Map<String, Any?>? {
    val o = maint.orders.firstOrNull { it.memberId == m.id && it.status == "underway" } ?: return null
    return maintOrderData(o)
}

/** The car of the member's underway maintenance order (the trip screen's car controls in mode 5503), or null. */
fun AppServer.maintainOrderCar(m: Member, orderId: Long?): Car? =
    maint.orders.firstOrNull { it.id == orderId && it.memberId == m.id && it.status == "underway" }?.let { state.car(it.carId) }

private fun AppServer.maintOrderData(o: MaintOrder): Map<String, Any?> {
    val car = state.car(o.carId)!!
    val item = carItem(car, null)
    return mapOf(
        "carMaintainOrder" to orderItem(o), "carPhoneUrl" to item["carPhoneUrl"], "shareCar" to item["shareCar"],
        "carMaintenanceTasks" to mapOf("id" to o.taskId, "taskname" to o.taskname, "licenseNumber" to car.vehicleNo,
            "createDate" to o.createDate, "modifyDate" to o.modifyDate)
    )
}

private fun orderItem(o: MaintOrder): Map<String, Any?> {
    val m = linkedMapOf<String, Any?>(
        "id" to o.id, "orderNum" to o.orderNum, "maintainOrderStatus" to o.status, "taskname" to o.taskname,
        "amount" to yuan(o.amount), "createDate" to o.createDate, "modifyDate" to o.modifyDate
    )
    o.photos.forEachIndexed { i, url -> m["photographUrl${i + 1}"] = url }
    return m
}

private fun AppServer.taskItem(t: MaintTask, center: Pair<Double, Double>?): Map<String, Any?>? {
    val car = state.car(t.carId) ?: return null
    val item = maint.items.firstOrNull { it.id == t.itemId } ?: return null
    val km = center?.let { c -> parsePoint(car.position)?.let { distanceKm(c, it) } }
    return carItem(car, km) + ("carMaintenanceTasks" to mapOf("id" to t.id, "taskname" to item.itemName, "licenseNumber" to car.vehicleNo))
}

/** Binding passes the card check, and with ID and licence passed it makes the member a maintainer. */
private fun AppServer.enableMaintainer(m: Member) {
    if (m.authentication == "1" && m.driversAuthentication == "1" && m.cardAuthentication == "1" && m.maintainAuthentication == "0")
        m.maintainAuthentication = "1"
}

fun AppServer.maintenance() {
    // Third-party card check, answered bare (no {code,msg,data} wrapper) from the query's cardNo.
    route("/validateAndCacheCardInfo.json") { req ->
        val no = req.str("cardNo").orEmpty()
        val bin = cardBin(no)
        val body = if (bin == null) mapOf("validated" to false, "cardNo" to no)
        else mapOf("validated" to true, "cardType" to bin.cardType, "bank" to bin.bank, "cardNo" to no)
        Resp(200, "application/json; charset=utf-8", gson.toJson(body).toByteArray())
    }
    route("/updataCardAuthentication") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val no = req.str("bankCard").orEmpty()
        val bin = cardBin(no)
        when {
            no.isEmpty() -> req.fail(201, "银行卡号不能为空")
            bin == null -> req.fail(201, "无效银行卡，请核对")
            bin.cardType != "DC" -> req.fail(201, "请填写储蓄卡卡号")
            else -> {
                maint.cards[m.id] = no
                m.cardAuthentication = "1"
                enableMaintainer(m)
                req.ok(null, "银行卡绑定成功")
            }
        }
    }
    route("/maintainNotarize") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        enableMaintainer(m)
        if (m.maintainAuthentication == "1") req.ok(null, "维护人员认证成功") else req.fail(201, "请先完成身份、驾驶证和收款账号认证")
    }
    route("/findCarRewardItemsList") { req ->
        req.ok(mapOf("carRewardItemsList" to maint.items.map { mapOf("name" to it.itemName, "amount" to yuan(it.amount)) }), "查询成功")
    }
    route("/findcarMaintenanceStepsList") { req ->
        if (member(req) == null) return@route notLoggedIn(req)
        req.ok(mapOf("carMaintenanceStepsList" to maint.steps.sortedBy { it.sort.toIntOrNull() ?: 0 }), "查询成功")
    }
    route("/findCarMaintenanceItemList") { req ->
        if (member(req) == null) return@route notLoggedIn(req)
        req.ok(mapOf("carMaintenanceItemList" to maint.items.map { mapOf("id" to it.id, "itemName" to it.itemName) }), "查询成功")
    }
    route("/findCarMaintenanceTasksList") { req ->
        if (member(req) == null) return@route notLoggedIn(req)
        val center = req.point()
        val city = req.str("areaName")?.takeIf { name -> state.cities.any { it.name == name } }
        val list = maint.tasks.filter { t ->
            val car = state.car(t.carId)
            t.status == "open" && t.itemId == req.long("carMaintenanceItemId") && car != null && car.status == 0 &&
                (city == null || car.city == city)
        }.mapNotNull { taskItem(it, center) }.sortedBy { (it["distance"] as Double?) ?: Double.MAX_VALUE }
        req.ok(mapOf("carMaintenanceTasksList" to list), "查询成功")
    }
    route("/findCarMaintenanceTasks") { req ->
        if (member(req) == null) return@route notLoggedIn(req)
        val t = maint.tasks.firstOrNull { it.id == req.long("carMaintenanceTasksId") } ?: return@route req.fail(201, "维护任务不存在")
        req.ok(taskItem(t, req.point()), "查询成功")
    }
    route("/saveCarMaintainOrder") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val t = maint.tasks.firstOrNull { it.id == req.long("carMaintenanceTasksId") }
        val car = state.car(t?.carId)
        when {
            m.maintainAuthentication != "1" -> req.fail(201, "维护人员认证状态未启用，请联系客服")
            maint.orders.any { it.memberId == m.id && it.status != "complete" } -> req.fail(201, "您有未完成的维护订单")
            t == null || car == null || req.long("shareCarId") != car.id -> req.fail(201, "维护任务不存在")
            t.status != "open" || car.status != 0 -> req.fail(201, "该维护任务已被领取")
            else -> {
                val item = maint.items.first { it.id == t.itemId }
                val date = now()
                val id = (maint.orders.maxOfOrNull { it.id } ?: 0L) + 1
                val o = MaintOrder(id, "WH" + System.currentTimeMillis() + id, m.id, t.id, car.id, item.itemName, item.amount, date, date)
                maint.orders.add(o)
                t.status = "taken"
                car.status = CAR_IN_MAINTENANCE
                req.ok(maintOrderData(o), "维护订单已生成")
            }
        }
    }
    route("/carMaintainOrderSubmit") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = maint.orders.firstOrNull { it.id == req.long("carMaintainOrderId") && it.memberId == m.id }
        val photos = (1..5).mapNotNull { req.files["photographUrl$it"] }.filter { it.isNotEmpty() }
        when {
            o == null -> req.fail(201, "维护订单不存在")
            o.status != "underway" -> req.fail(201, "该维护订单已提交")
            photos.isEmpty() -> req.fail(201, "请添加维护图片证明")
            else -> {
                o.photos.clear()
                photos.forEach { o.photos.add(saveFile(it, "jpg")) }
                o.status = "underreview"
                o.modifyDate = now()
                req.ok(null, "提交成功")
            }
        }
    }
    route("/findCompleteMaintenance") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = maint.orders.firstOrNull { it.id == req.long("carMaintainOrderId") && it.memberId == m.id }
        when {
            o == null -> req.fail(201, "维护订单不存在")
            o.status != "underreview" -> req.fail(201, if (o.status == "complete") "该维护订单已完成" else "请先提交维护图片")
            else -> {
                o.status = "complete"
                o.modifyDate = now()
                maint.tasks.firstOrNull { it.id == o.taskId }?.status = "done"
                state.car(o.carId)?.status = 0
                maint.income.add(IncomeLine(m.id, o.taskname, o.amount, "0", o.modifyDate))
                req.ok(null, "维护完成")
            }
        }
    }
    route("/findCarMaintainOrderList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(mapOf("carMaintainOrderList" to maint.orders.filter { it.memberId == m.id }.sortedByDescending { it.id }.map { orderItem(it) }), "查询成功")
    }
    route("/findCarMaintainOrderDetails") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = maint.orders.firstOrNull { it.id == req.long("carMaintainOrderId") && it.memberId == m.id }
            ?: return@route req.fail(201, "维护订单不存在")
        req.ok(maintOrderData(o), "查询成功")
    }
    route("/findMaintainIncome") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val lines = maint.income.filter { it.memberId == m.id }
        val page = req.int("page") ?: 0
        val size = req.int("size") ?: 100
        req.ok(mapOf(
            "settlement" to yuan(lines.filter { it.settlementStatus == "1" }.sumOf { it.amount }),
            "noSettlement" to yuan(lines.filter { it.settlementStatus != "1" }.sumOf { it.amount }),
            "iDcard" to maint.cards[m.id].orEmpty(),
            "memberMaintainIncomeList" to lines.reversed().drop(page * size).take(size).map {
                mapOf("settlementStatus" to it.settlementStatus, "taskname" to it.taskname, "amount" to yuan(it.amount), "modifyDate" to it.modifyDate)
            }
        ), "查询成功")
    }
}
