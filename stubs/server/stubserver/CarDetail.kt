// Car details and price rules and the member's unfinished trip on opening the map. The area price rules (legacy
// per-city tariffs shown by the cost screens and the settings' price list) come from seed.json's "areaPriceRules".
// The unfinished trip answers by code: 200 none, 201 booked, 202 in use (with the fee so far, priced as a return now
// would be), 203 returned and unpaid, 204 a maintenance order underway.
package stubserver

import java.text.SimpleDateFormat

class AreaPriceRule(
    val areaName: String = "", val serviceTypeId: Int = 0, val transportWay: String = "", val motorcycleType: String = "",
    val price: Double = 0.0, val kilometres: Double = 0.0, val basicLength: Double = 0.0, val excessMileagePrice: Double = 0.0,
    val overTimePrice: Double = 0.0, val emptyMileage: Double = 0.0, val emptyMileageAdditionalPrice: Double = 0.0,
    val nightMileageAdditionalPrice: Double = 0.0, val morningMultipleValuation: Double = 1.0,
    val eveningmultipleValuation: Double = 1.0, val startnightServiceHours: String = "", val overnightServiceHours: String = "",
    val starmorningRush: String = "", val overmorningRush: String = "", val stareveningPeak: String = "", val overeveningPeak: String = ""
)

private class AreaPriceRuleSeed(val areaPriceRules: List<AreaPriceRule> = listOf())

fun AppServer.carDetail() {
    val areaRules = gson.fromJson(seedFile.readText(), AreaPriceRuleSeed::class.java).areaPriceRules

    fun rulesOf(car: Car) = car.priceRuleIds.mapNotNull { id -> state.priceRules.firstOrNull { it.id == id } }

    route("/findShareCar") { req ->
        val car = state.cars.firstOrNull { it.sn == req.str("sn") } ?: return@route req.fail(201, "未查询到该车辆")
        val item = carItem(car, parsePoint(car.position)?.let { p -> req.point()?.let { distanceKm(it, p) } })
        req.ok(mapOf(
            "shareCar" to item["shareCar"], "distance" to item["distance"], "carPhoneUrl" to item["carPhoneUrl"],
            "shareCarPriceRules" to rulesOf(car), "insurancePrice" to car.insurancePrice
        ), "查询成功")
    }
    // By ruleId when given (the rule picked on the car details), else every rule of the car.
    fun priceRules(req: Req): Resp {
        val rules = req.long("ruleId")?.let { id -> state.priceRules.filter { it.id == id } }
            ?: state.car(req.long("shareCarId"))?.let { rulesOf(it) }.orEmpty()
        return if (rules.isEmpty()) req.fail(201, "暂未查询到计价规则") else req.ok(mapOf("shareCarPriceRules" to rules), "查询成功")
    }
    route("/findShareCarPriceRule") { req -> priceRules(req) }
    route("/findShareCarPriceRuleById") { req -> priceRules(req) }
    // The area's tariff for the service, narrowed by the transport way and car class when the request names them.
    route("/findPriceRule") { req ->
        val type = req.int("serviceTypeId")
        val rule = areaRules.firstOrNull {
            it.areaName == req.str("areaName") && (type == null || it.serviceTypeId == type) &&
                (req.str("transportWay") == null || it.transportWay == req.str("transportWay")) &&
                (req.str("motorcycleType") == null || it.motorcycleType == req.str("motorcycleType"))
        } ?: return@route req.fail(201, "暂未查询到计价规则")
        val service = state.city(rule.areaName)?.serviceTypes?.firstOrNull { it.id == rule.serviceTypeId }
        val data = gson.toJsonTree(rule).asJsonObject
        data.remove("areaName")
        data.remove("serviceTypeId")
        data.add("serviceType", gson.toJsonTree(mapOf("id" to rule.serviceTypeId, "serviceName" to service?.serviceName)))
        req.ok(mapOf("priceRule" to data), "查询成功")
    }
    route("/findMemberUnderwayOrder") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val o = state.openOrder(m.id)
        if (o == null) {
            val maintenance = underwayMaintenance(m) ?: return@route req.ok(null, "暂无进行中的订单")
            return@route Resp.json(204, "车辆维护中", maintenance)
        }
        val data = HashMap(orderData(o))
        if (o.status == 202) {
            val start = o.taximeterTime?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it).time } ?: System.currentTimeMillis()
            val minutes = maxOf(1L, (System.currentTimeMillis() - start + 59999) / 60000)
            data["favourablePrice"] = yuan(cost(o, Settlement(o.id, now(), minutes, ""), m, -1).total)
        }
        Resp.json(o.status, when (o.status) { 201 -> "待用车"; 202 -> "用车中"; else -> "已还车，待支付" }, data)
    }
}
