// Places, return areas and parks (the place search behind the Baidu suggestion stand-in).
// Rules: a car may be returned only inside one of its return areas (centre + radius; an area with no carIds serves
// every car); parks of the car's areas are listed within nearbyKm of a point, nearest first.
package stubserver

class Place(val name: String = "", val address: String = "", val city: String = "", val district: String = "", val location: String = "")

class ReturnArea(val id: Long = 0, val name: String = "", val center: String = "", val radiusKm: Double = 0.0, val carIds: List<Long> = listOf())

class Park(val id: Long = 0, val parkName: String = "", val address: String = "", val coordinatePoint: String = "", val areaId: Long = 0)

/** The return areas serving a car (all areas when the car is unknown). */
fun State.areasOf(car: Car?): List<ReturnArea> = returnAreas.filter { car == null || it.carIds.isEmpty() || car.id in it.carIds }

/** The car's return area containing the point, or null. */
fun State.areaAt(car: Car?, point: Pair<Double, Double>): ReturnArea? =
    areasOf(car).firstOrNull { a -> parsePoint(a.center)?.let { distanceKm(point, it) <= a.radiusKm } == true }

private fun parkItem(p: Park, from: Pair<Double, Double>?): Map<String, Any?> = mapOf(
    "id" to p.id, "parkName" to p.parkName, "address" to p.address, "coordinatePoint" to p.coordinatePoint,
    "distance" to from?.let { f -> parsePoint(p.coordinatePoint)?.let { String.format("%.2f", distanceKm(f, it)) } }
)

fun AppServer.returnPoints() {
    route("/placeSuggestion") { req ->
        val key = req.str("keyword")?.trim().orEmpty()
        if (key.isEmpty()) return@route req.ok(listOf<Any>(), "查询成功")
        val city = req.str("city").orEmpty()
        val found = state.places.filter { it.name.contains(key, true) || it.address.contains(key, true) }
            .sortedBy { it.city != city }
            .take(10)
        req.ok(found, "查询成功")
    }
    route("/findReturnCarArea") { req ->
        val car = state.car(req.long("shareCarId"))
        val point = req.point() ?: parsePoint(car?.position) ?: return@route req.fail(201, "无法获取位置，请稍后重试")
        val area = state.areaAt(car, point)
        if (area != null) req.ok(null, "该位置在还车区域「${area.name}」内，可以还车")
        else req.fail(2002, "该位置不在还车区域内，请将车辆停入附近还车点后再还车")
    }
    route("/findParkList") { req ->
        val center = req.point() ?: return@route req.fail(201, "请先选择目的地")
        val areas = state.areasOf(state.car(req.long("shareCarId"))).map { it.id }
        val parks = state.parks.filter { it.areaId in areas }
            .mapNotNull { p -> parsePoint(p.coordinatePoint)?.let { p to distanceKm(center, it) } }
            .filter { it.second <= state.nearbyKm }
            .sortedBy { it.second }
            .map { parkItem(it.first, center) }
        req.ok(mapOf("parkList" to parks), if (parks.isEmpty()) "附近暂无还车点" else "查询成功")
    }
    route("/findPark") { req ->
        val park = state.parks.firstOrNull { it.id == req.long("parkId") } ?: return@route req.fail(201, "还车点不存在")
        req.ok(parkItem(park, req.point()), "查询成功")
    }
}
