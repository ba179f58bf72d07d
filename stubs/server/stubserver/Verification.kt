// Driver verification and the car deposit. Review rule: a complete,
// well-formed submission passes at once ("1"), a malformed one is rejected ("0"). A deposit is paid only when the
// payment provider's notify (/alipayNotify, /wxPayNotify) confirms the pending payment with its full amount.
package stubserver

import java.security.MessageDigest
import java.util.UUID

class Payment(val outTradeNo: String, val memberId: Long, val amount: Double, val kind: String, val refId: Long?) {
    var paid = false
}

private val ID_WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

/** 18-character resident ID number with its GB 11643 check character. */
fun validIdCard(id: String): Boolean {
    if (!Regex("\\d{17}[0-9Xx]").matches(id)) return false
    val sum = (0 until 17).sumOf { (id[it] - '0') * ID_WEIGHTS[it] }
    return "10X98765432"[sum % 11] == id[17].uppercaseChar()
}

fun md5(s: String): String = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

fun AppServer.verification() {
    // Both photos of a document arrive in one multipart call; each is stored and kept by its part name.
    fun photos(names: List<String>) = { req: Req ->
        val m = member(req)
        when {
            m == null -> notLoggedIn(req)
            names.any { req.files[it] == null || req.files[it]!!.isEmpty() } -> req.fail(201, "请上传证件正反面照片")
            else -> {
                for (n in names) m.photos[n] = saveFile(req.files[n]!!, "jpg")
                req.ok(null, "照片上传成功")
            }
        }
    }
    route("/updateMemberCertificationPhotograph", photos(listOf("iDcardFrontUrl", "iDcardContraryUrl")))
    route("/updateMemberDrivingLicencePhotograph", photos(listOf("driversLicenseFrontUrl", "driversLicenseContraryUrl")))
    route("/updateMemberCertification") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        if (m.photos["iDcardFrontUrl"] == null || m.photos["iDcardContraryUrl"] == null) return@route req.fail(201, "请先拍照身份证正反面")
        m.userName = req.str("userName")?.trim().orEmpty()
        m.iDcard = req.str("iDcard")?.trim().orEmpty()
        val ok = m.userName.length in 2..20 && validIdCard(m.iDcard)
        m.authentication = if (ok) "1" else "0"
        req.ok(null, if (ok) "实名认证已通过" else "实名认证未通过，请核对姓名和身份证号")
    }
    route("/updateMemberDrivingLicence") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        if (m.photos["driversLicenseFrontUrl"] == null || m.photos["driversLicenseContraryUrl"] == null) return@route req.fail(201, "请先拍照驾驶证")
        m.driversLicense = req.str("driversLicense")?.trim().orEmpty()
        val ok = Regex("[0-9A-Za-z]{12,18}").matches(m.driversLicense)
        m.driversAuthentication = if (ok) "1" else "0"
        req.ok(null, if (ok) "驾驶证认证已通过" else "驾驶证认证未通过，请核对驾驶证编号")
    }

    // Deposit pay-sign: a pending payment of the car's deposit, answered in each provider's app format.
    fun depositPayment(req: Req, m: Member): Payment? {
        val car = state.car(req.long("shareCarId")) ?: return null
        val p = Payment(UUID.randomUUID().toString().replace("-", ""), m.id, car.deposit, "deposit", car.id)
        state.payments[p.outTradeNo] = p
        return p
    }
    route("/cashPledgeAlipay") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        if (m.cashPledgeAuthentication != "0") return@route req.fail(201, "押金已缴纳")
        val p = depositPayment(req, m) ?: return@route req.fail(201, "车辆不存在")
        val biz = gson.toJson(mapOf("out_trade_no" to p.outTradeNo, "total_amount" to "%.2f".format(p.amount), "subject" to "车辆押金"))
        // Unlike Alipay's app-pay order string, this one has a fixed app_id, carries no sign,
        // sign_type, timestamp or version, and leaves its values unencoded.
        req.ok("app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content=$biz&notify_url=$url/alipayNotify", "获取支付信息成功")
    }
    route("/wxAppPayCashPledge") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        if (m.cashPledgeAuthentication != "0") return@route req.fail(201, "押金已缴纳")
        val p = depositPayment(req, m) ?: return@route req.fail(201, "车辆不存在")
        val nonce = UUID.randomUUID().toString().replace("-", "").take(16)
        val time = (System.currentTimeMillis() / 1000).toString()
        // WeChat Pay's MD5 app-pay sign appends &key= and the merchant API key before hashing;
        // this stub hashes the sorted fields with no key.
        val sign = md5("appid=wxstub&noncestr=$nonce&package=Sign=WXPay&partnerid=1900000109&prepayid=${p.outTradeNo}&timestamp=$time").uppercase()
        req.ok(mapOf("appId" to "wxstub", "mch_id" to "1900000109", "prepay_id" to p.outTradeNo, "nonceStr" to nonce,
            "timeStamp" to time, "paySign" to sign), "获取支付信息成功")
    }
    route("/findMemberCashPledgePay") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        if (m.cashPledgeAuthentication == "0") req.fail(201, "押金未缴纳") else req.ok(null, "押金已缴纳")
    }
    // Provider notifies (the payment host calls these; tests play that host).
    route("/alipayNotify") { req -> notifyPaid(req, req.query["out_trade_no"], req.query["total_amount"]?.toDoubleOrNull(), req.query["trade_status"] == "TRADE_SUCCESS") }
    // WeChat Pay v2 posts its notify as a signed XML body and Alipay as a signed form body; both
    // routes here read query parameters and check no signature.
    route("/wxPayNotify") { req -> notifyPaid(req, req.query["out_trade_no"], req.query["total_fee"]?.toDoubleOrNull()?.div(100), req.query["result_code"] == "SUCCESS") }
}

private fun AppServer.notifyPaid(req: Req, outTradeNo: String?, amount: Double?, success: Boolean): Resp {
    val p = state.payments[outTradeNo] ?: return req.fail(201, "订单不存在")
    if (!success || amount == null || Math.abs(amount - p.amount) > 0.001) return req.fail(201, "支付未成功")
    if (!p.paid) {
        p.paid = true
        if (p.kind == "deposit") state.members.firstOrNull { it.id == p.memberId }?.cashPledgeAuthentication = "1"
        if (p.kind == "deposit") depositPaid(p)
        if (p.kind == "order") orderPaid(p)
    }
    return req.ok(null, "success")
}
