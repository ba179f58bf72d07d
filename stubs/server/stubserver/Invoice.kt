// Electronic invoices for paid trips; trips come from the member's wallet (Wallet.kt).
package stubserver

class Receipt(
    val id: Int, val serviceTypeId: Int, val receiptType: String, val invoiceTitle: String, val receiptTitle: String,
    val dutyParagraph: String?, val invoiceContent: String, val mail: String, val amountMoney: Double,
    val modifyDate: String, val orderIds: List<Long>, var billStatus: String = "invoiced"
)

private fun AppServer.serviceType(id: Int?) =
    state.cities.flatMap { it.serviceTypes }.firstOrNull { it.id == id }?.let { mapOf("id" to it.id, "serviceName" to it.serviceName) }

private fun tripItem(t: Trip) = mapOf(
    "id" to t.id, "orderNum" to t.orderNum, "startAddress" to t.startAddress, "endAddress" to t.endAddress,
    "favourablePrice" to t.amount, "createDate" to t.createDate
)

private fun receiptItem(r: Receipt, type: Any?) = mapOf(
    "id" to r.id, "receiptType" to r.receiptType, "invoiceTitle" to r.invoiceTitle, "receiptTitle" to r.receiptTitle,
    "dutyParagraph" to r.dutyParagraph, "invoiceContent" to r.invoiceContent, "mail" to r.mail,
    "amountMoney" to r.amountMoney, "modifyDate" to r.modifyDate, "billStatus" to r.billStatus, "serviceType" to type
)

fun AppServer.invoiceCalls() {
    route("/findReceiptInfoList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(wallet(m).receipts.reversed().map { receiptItem(it, serviceType(it.serviceTypeId)) }, "查询成功")
    }
    route("/findAvailableReceiptInfoOrderList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val type = state.cities.flatMap { it.serviceTypes }.firstOrNull { it.serviceName == req.str("serviceName") }
        val trips = wallet(m).trips.filter { it.paid && it.receiptId == null && it.serviceTypeId == type?.id }
        req.ok(mapOf("serviceType" to serviceType(type?.id), "memberOrderList" to trips.map(::tripItem)), "查询成功")
    }
    route("/saveMemberReceiptInfo") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val w = wallet(m)
        val ids = req.str("memberOrderIds").orEmpty().trim('[', ']').split(",").mapNotNull { it.trim().toLongOrNull() }
        val trips = w.trips.filter { it.id in ids }
        val title = req.str("invoiceTitle")
        val content = req.str("invoiceContent")
        val mail = req.str("mail")
        val receiptTitle = req.str("receiptTitle")
        when {
            ids.isEmpty() || trips.size != ids.toSet().size -> req.fail(201, "请选择需要开票的行程")
            trips.any { !it.paid || it.receiptId != null } -> req.fail(201, "所选行程不可开票")
            title.isNullOrBlank() || content.isNullOrBlank() -> req.fail(201, "请填写完整的信息")
            mail.isNullOrBlank() -> req.fail(201, "请填写邮箱地址")
            receiptTitle != "personage" && receiptTitle != "enterprise" -> req.fail(201, "请选择发票抬头类型")
            receiptTitle == "enterprise" && req.str("dutyParagraph").isNullOrBlank() -> req.fail(201, "请填写税号")
            else -> {
                val r = Receipt(nextWalletId().toInt(), trips.first().serviceTypeId, req.str("receiptType") ?: "electronicInvoice",
                    title, receiptTitle, req.str("dutyParagraph")?.takeIf { receiptTitle == "enterprise" }, content, mail,
                    trips.sumOf { it.amount }, now(), trips.map { it.id })
                w.receipts.add(r)
                trips.forEach { it.receiptId = r.id }
                req.ok(null, "发票申请已提交")
            }
        }
    }
    route("/findfindReceiptInfo") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val r = wallet(m).receipts.firstOrNull { it.id == req.int("receiptInfoId") } ?: return@route req.fail(201, "未找到该发票")
        req.ok(receiptItem(r, serviceType(r.serviceTypeId)), "查询成功")
    }
    route("/findReceiptInfoOrderList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val w = wallet(m)
        val r = w.receipts.firstOrNull { it.id == req.int("receiptInfoId") } ?: return@route req.fail(201, "未找到该发票")
        req.ok(mapOf("memberOrderList" to w.trips.filter { it.id in r.orderIds }.map(::tripItem)), "查询成功")
    }
}
