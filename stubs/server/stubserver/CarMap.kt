// Home screen and car map calls.
package stubserver

fun AppServer.carMap() {
    route("/findServiceTypeList") { req ->
        val types = state.city(req.str("areaNme"))?.serviceTypes.orEmpty()
        req.ok(types.map { mapOf("id" to it.id, "serviceName" to it.serviceName, "serviceImageUrl" to abs(it.serviceImageUrl)) }, "查询成功")
    }
    route("/findAroundSearch") { req ->
        req.ok(mapOf("dataArray" to nearbyCars(req, null)), "查询成功")
    }
    route("/setCallboard") { req -> req.ok(state.notice, "查询成功") }
    route("/findShareCarNearbyList") { req ->
        req.ok(mapOf("findShareCarNearbyList" to nearbyCars(req, req.str("areaName"))), "查询成功")
    }
    route("/findShareCarList") { req ->
        if (member(req) == null) notLoggedIn(req)
        else req.ok(mapOf("shareCarList" to nearbyCars(req, req.str("areaName"))), "查询成功")
    }
    route("/cleckMemberInfo") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val isNew = m.newMember
        m.newMember = false
        req.ok(null, "查询成功", isNew)
    }
    route("/getAuthentication") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(mapOf(
            "authentication" to m.authentication, "driversAuthentication" to m.driversAuthentication,
            "cardAuthentication" to m.cardAuthentication, "cashPledgeAuthentication" to m.cashPledgeAuthentication,
            "maintainAuthentication" to m.maintainAuthentication, "carCashPledge" to state.car(req.long("shareCarId"))?.deposit
        ), "查询成功")
    }
}

/** Free cars of the request's service type (and city, when given) within nearbyKm of `center`, nearest first. */
fun AppServer.nearbyCars(req: Req, city: String?): List<Map<String, Any?>> {
    val center = req.point() ?: return listOf()
    val type = req.int("serviceTypeId")
    return state.cars.filter { it.status == 0 && (type == null || it.serviceTypeId == type) && (city == null || it.city == city) }
        .mapNotNull { car -> parsePoint(car.position)?.let { car to distanceKm(center, it) } }
        .filter { it.second <= state.nearbyKm }
        .sortedBy { it.second }
        .map { (car, km) -> carItem(car, km) }
}

/** A car as the app's ShareCar entity reads it. */
fun AppServer.carItem(car: Car, km: Double?): Map<String, Any?> = mapOf(
    "distance" to km?.let { Math.round(it * 100) / 100.0 },
    "coordinatePoint" to car.position,
    "carPhoneUrl" to abs(car.photo),
    "shareCar" to mapOf(
        "id" to car.id, "sn" to car.sn, "vehicleNo" to car.vehicleNo, "carModelName" to car.carModelName,
        "vehicleColor" to car.vehicleColor, "seat" to car.seat, "fuelType" to car.fuelType, "power" to car.power,
        "oilmass" to car.oilmass, "enduranceMileage" to car.enduranceMileage,
        "rules" to state.priceRules.filter { it.id in car.priceRuleIds }
    )
)

/** Car rental (租车): served only where the city lists a 租车 service. */
fun AppServer.carRental() {
    route("/findCarRentalAndAreaList") { req ->
        if (state.city(req.str("areaName"))?.serviceTypes?.any { it.serviceName == "租车" } == true) req.ok(null, "查询成功")
        else req.fail(201, "该城市暂未开通租车服务")
    }
}
