// Customer service, fault reports, complaints and feedback.
package stubserver

class Franchisee(val franchiseesName: String = "", val franchiseesPhone: String = "")

class FailureItem(val id: Long = 0, val itemName: String = "")

class FaultReport(
    val id: Long, val memberId: Long, val licenseNumber: String, val explanation: String, val itemId: Long,
    val pictures: List<String>, val date: String
)

class Complaint(val id: Long, val memberId: Long, val orderId: Long, val content: String, val date: String) {
    val icons = ArrayList<String>()
}

class Feedback(val id: Long, val memberId: Long, val content: String, val serviceName: String?, val date: String) {
    val icons = ArrayList<String>()
}

/** Uploaded parts named prefix0.. (or prefix1..), in order, stored and answered as URLs. */
private fun AppServer.saveParts(req: Req, prefix: String): List<String> =
    req.files.filterKeys { it.startsWith(prefix) }.toSortedMap().values.map { saveFile(it, "jpg") }

fun AppServer.service() {
    route("/findFranchiseesList") { req ->
        req.ok(state.franchisees.map { mapOf("franchiseesName" to it.franchiseesName, "franchiseesPhone" to it.franchiseesPhone) }, "查询成功")
    }
    route("/findCarFailureItemList") { req ->
        if (member(req) == null) return@route notLoggedIn(req)
        req.ok(mapOf("carFailureItemList" to state.carFailureItems), "查询成功")
    }
    route("/saveCarMaintaiRecord") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val plate = req.str("licenseNumber")?.trim().orEmpty()
        val item = state.carFailureItems.firstOrNull { it.id == req.long("carFailureItemId") }
        val pictures = saveParts(req, "pictureUrl")
        when {
            plate.isEmpty() -> req.fail(201, "请输入要上报的车牌号")
            item == null -> req.fail(202, "请选择故障项")
            pictures.isEmpty() -> req.fail(203, "请添加上报图片")
            else -> {
                val r = FaultReport((state.faultReports.maxOfOrNull { it.id } ?: 0) + 1, m.id, plate,
                    req.str("explanation") ?: "", item.id, pictures.take(4), now())
                state.faultReports.add(r)
                req.ok(mapOf("id" to r.id), "上报成功")
            }
        }
    }
    route("/findCarMaintaiRecordList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(mapOf("carMaintaiRecordList" to state.faultReports.filter { it.memberId == m.id }
            .sortedByDescending { it.id }.map { faultItem(it) }), "查询成功")
    }
    route("/findCarMaintaiRecord") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val r = state.faultReports.firstOrNull { it.id == req.long("carMaintaiRecordId") && it.memberId == m.id }
            ?: return@route req.fail(201, "上报记录不存在")
        req.ok(mapOf("carMaintaiRecord" to faultItem(r)), "查询成功")
    }

    // A complaint is about the given order of the member, or else the member's latest order.
    route("/savecomplainInfo") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val content = req.str("content")?.trim().orEmpty()
        val mine = state.orders.filter { it.memberId == m.id }
        val o = req.long("memberOrderId")?.let { id -> mine.firstOrNull { it.id == id } } ?: mine.maxByOrNull { it.createDate }
        when {
            content.isEmpty() -> req.fail(201, "请输入投诉内容")
            o == null -> req.fail(202, "暂无可投诉的订单")
            else -> {
                val c = Complaint((state.complaints.maxOfOrNull { it.id } ?: 0) + 1, m.id, o.id, content, now())
                state.complaints.add(c)
                req.ok(mapOf("id" to c.id), "投诉已提交")
            }
        }
    }
    route("/updatecomplainInfoIcon") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val c = state.complaints.firstOrNull { it.id == req.long("complainInfoId") && it.memberId == m.id }
            ?: return@route req.fail(201, "投诉不存在")
        c.icons.addAll(saveParts(req, "icon"))
        req.ok(null, "投诉已提交")
    }
    route("/findcomplainInfoList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(mapOf("complainInfoList" to state.complaints.filter { it.memberId == m.id }.sortedByDescending { it.id }
            .map { mapOf("id" to it.id, "modifyDate" to it.date, "memberOrder" to memberOrder(it.orderId)) }), "查询成功")
    }
    route("/findcomplainInfoDetails") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val c = state.complaints.firstOrNull { it.id == req.long("complainInfoId") && it.memberId == m.id }
            ?: return@route req.fail(201, "投诉不存在")
        req.ok(mapOf("content" to c.content, "createDate" to c.date, "memberOrder" to memberOrder(c.orderId), "icons" to c.icons), "查询成功")
    }

    route("/saveFeedback") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val content = req.str("content")?.trim().orEmpty()
        if (content.isEmpty()) return@route req.fail(201, "请输入反馈内容")
        val f = Feedback((state.feedbacks.maxOfOrNull { it.id } ?: 0) + 1, m.id, content, req.str("serviceName"), now())
        state.feedbacks.add(f)
        req.ok(mapOf("feedback" to feedbackItem(f)), "感谢您的反馈")
    }
    route("/saveFeedbackIcon") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val f = state.feedbacks.firstOrNull { it.id == req.long("feedbackId") && it.memberId == m.id }
            ?: return@route req.fail(201, "反馈不存在")
        f.icons.addAll(saveParts(req, "icon"))
        req.ok(mapOf("feedback" to feedbackItem(f)), "感谢您的反馈")
    }
    route("/findFeedbackList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(mapOf("feedbackList" to state.feedbacks.filter { it.memberId == m.id }.sortedByDescending { it.id }
            .map { feedbackItem(it) }), "查询成功")
    }
    route("/findFeedback") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val f = state.feedbacks.firstOrNull { it.id == req.long("feedbackId") && it.memberId == m.id }
            ?: return@route req.fail(201, "反馈不存在")
        req.ok(mapOf("feedback" to feedbackItem(f)), "查询成功")
    }
}

private fun AppServer.faultItem(r: FaultReport) = mapOf(
    "id" to r.id, "licenseNumber" to r.licenseNumber, "explanation" to r.explanation, "modifyDate" to r.date,
    "carFailureItem" to state.carFailureItems.firstOrNull { it.id == r.itemId },
    "pictureUrl1" to r.pictures.getOrNull(0), "pictureUrl2" to r.pictures.getOrNull(1),
    "pictureUrl3" to r.pictures.getOrNull(2), "pictureUrl4" to r.pictures.getOrNull(3)
)

private fun feedbackItem(f: Feedback) = mapOf("id" to f.id, "content" to f.content, "createDate" to f.date, "icons" to f.icons)

/**
 * The order as the complaint screens read memberOrder: share cars are one class (舒适型), booked ahead or not;
 * a share-car order has no addresses, so the row shows the car (plate and model) and the order number.
 */
private fun AppServer.memberOrder(orderId: Long): Map<String, Any?>? {
    val o = state.order(orderId) ?: return null
    val car = state.car(o.carId)
    return mapOf(
        "id" to o.id, "orderNum" to o.orderNum, "transportWay" to o.transportWay, "motorcycleType" to "comfort",
        "startAddress" to listOfNotNull(car?.vehicleNo, car?.carModelName).joinToString(" "), "endAddress" to o.orderNum
    )
}
