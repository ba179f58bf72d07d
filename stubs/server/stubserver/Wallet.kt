// Wallet calls: deposit, balance and withdrawal, refund account, coupons, points; uploads are
// Trips.kt's /fileUpload; a deposit is locked while the member has an open order (Trips.kt).
package stubserver

import java.text.SimpleDateFormat
import java.util.Date

class AccountRecord(val id: Long, val consumptionType: String, val incomeExpenditure: String, val createDate: String)
class RefundAccount(val refundType: String, val refundAccount: String, val image: String)
class Withdrawal(val id: Long, val paymoney: Double, val refundType: String, val refundAccount: String, val createDate: String)
class Deposit(val id: Long, var deposit: Double, var depositFree: Boolean = false)
/** depositType: recharge (paid), cash (refunded), adjustment. */
class DepositRecord(val id: Long, val depositId: Long, val depositType: String, val deposit: Double, val createDate: String)
class DepositRefund(
    val createDate: String, var payStatus: String, val paymoney: Double, val userName: String?,
    val accountNumber: String?, val accountType: String?
)
class WalletCoupon(
    val id: Int = 0, val name: String = "", val minimumPrice: Double = 0.0, val price: Double = 0.0,
    val endDate: String = "", val introduction: String? = null, var used: Boolean = false
)
class IntegralRecord(val integral: String, val modifyDate: String, val accountfor: String)
/** A trip as the wallet and invoices see it; paid = false while the order is open or unpaid. */
class Trip(
    val id: Long = 0, val orderNum: String = "", val serviceTypeId: Int = 2, val startAddress: String = "",
    val endAddress: String = "", var amount: Double = 0.0, var paid: Boolean = false, val createDate: String = "",
    var receiptId: Int? = null
)

class Wallet {
    var balance = 0.0
    val accountRecords = ArrayList<AccountRecord>()
    var refundAccount: RefundAccount? = null
    val withdrawals = ArrayList<Withdrawal>()
    var deposit: Deposit? = null
    val depositRecords = ArrayList<DepositRecord>()
    val depositRefunds = ArrayList<DepositRefund>()
    val coupons = ArrayList<WalletCoupon>()
    var integral = 0
    val integralRecords = ArrayList<IntegralRecord>()
    val trips = ArrayList<Trip>()
    val receipts = ArrayList<Receipt>()
}

/** seed.json "wallet": the coupons every new member's wallet starts with (endDate = today + days). */
class GiftCoupon(val name: String = "", val minimumPrice: Double = 0.0, val price: Double = 0.0, val days: Int = 30, val introduction: String? = null)
class WalletSeed(val newMemberCoupons: List<GiftCoupon> = listOf())
private class WalletSeedFile(val wallet: WalletSeed = WalletSeed())

private var walletSeq = 0L
fun nextWalletId(): Long = ++walletSeq

fun yuan(d: Double): String = String.format("%.2f", d)

/** The member's wallet; created on first use with the new-member gift coupons of the seed. */
fun AppServer.wallet(m: Member): Wallet = state.wallets.getOrPut(m.id) {
    val seed = gson.fromJson(seedFile.readText(), WalletSeedFile::class.java).wallet
    Wallet().apply {
        seed.newMemberCoupons.forEach {
            val end = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + it.days * 86400000L))
            coupons.add(WalletCoupon(nextWalletId().toInt(), it.name, it.minimumPrice, it.price, end, it.introduction))
        }
    }
}

/** Unused coupons whose end date has not passed. */
fun Wallet.validCoupons(): List<WalletCoupon> {
    val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
    return coupons.filter { !it.used && it.endDate >= today }
}

private fun couponItem(c: WalletCoupon) = mapOf(
    "id" to c.id, "name" to c.name, "minimumPrice" to c.minimumPrice, "price" to c.price, "endDate" to c.endDate, "introduction" to c.introduction
)

private fun depositItem(d: Deposit) = mapOf("id" to d.id, "deposit" to d.deposit, "depositFree" to d.depositFree, "status" to true)

/** A deposit payment the provider confirmed (Verification.kt): the wallet's deposit and its recharge record. */
fun AppServer.depositPaid(p: Payment) {
    val w = wallet(state.members.firstOrNull { it.id == p.memberId } ?: return)
    val d = w.deposit ?: Deposit(nextWalletId(), 0.0).also { w.deposit = it }
    d.deposit += p.amount
    w.depositRecords.add(DepositRecord(nextWalletId(), d.id, "recharge", p.amount, now()))
}

fun AppServer.walletCalls() {
    // balance, ledger, withdrawal, refund account
    route("/findMemberAccount") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(mapOf("balance" to yuan(wallet(m).balance)), "查询成功")
    }
    route("/findMemberAccountRecordList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val page = req.int("page") ?: 0
        val size = req.int("size") ?: 100
        req.ok(wallet(m).accountRecords.reversed().drop(page * size).take(size), "查询成功")
    }
    route("/findMemberRefund") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(wallet(m).refundAccount, "查询成功")
    }
    route("/saveMemberRefund") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val type = req.str("refundType")
        val account = req.str("refundAccount")
        val image = req.str("imageUrl")
        when {
            type != "weixin" && type != "alipay" -> req.fail(201, "请选择账号")
            account.isNullOrBlank() -> req.fail(201, "请输入您的账号")
            image.isNullOrBlank() -> req.fail(201, "请输选择图片")
            else -> {
                wallet(m).refundAccount = RefundAccount(type, account, image)
                req.ok(mapOf("photographUrl" to image), "保存成功")
            }
        }
    }
    route("/saveMemberAccountRefund") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val w = wallet(m)
        val pay = req.str("paymoney")?.toDoubleOrNull()
        val account = w.refundAccount
        when {
            account == null -> req.fail(201, "请先上传收款码")
            pay == null || pay <= 0 -> req.fail(201, "请输入正确的提现金额")
            pay > w.balance + 1e-9 -> req.fail(201, "提现金额不能大于总余额，请核对后重新操作")
            else -> {
                w.balance -= pay
                val date = now()
                w.withdrawals.add(Withdrawal(nextWalletId(), pay, account.refundType, account.refundAccount, date))
                w.accountRecords.add(AccountRecord(nextWalletId(), "cash", "-" + yuan(pay), date))
                req.ok(null, "提现申请已提交")
            }
        }
    }

    // deposit
    route("/findMemberDeposit") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val d = wallet(m).deposit ?: Deposit(0, 0.0)
        req.ok(mapOf("deposit" to depositItem(d), "depositFree" to d.depositFree, "deposits" to listOf<Any>()), "查询成功")
    }
    route("/findMemberDepositStatus") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(mapOf("depositStatus" to (state.openOrder(m.id) == null)), "查询成功")
    }
    route("/saveMemberDepsoitRefund") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val w = wallet(m)
        val d = w.deposit
        when {
            state.openOrder(m.id) != null -> req.fail(201, "账户已锁定，暂时无法退押金操作")
            d == null || d.depositFree || d.deposit <= 0 -> req.fail(201, "暂无可退押金")
            else -> {
                val date = now()
                w.depositRefunds.add(DepositRefund(date, "refunding", d.deposit, req.str("userName"),
                    req.str("accountNumber"), req.str("accountType")))
                w.depositRecords.add(DepositRecord(nextWalletId(), d.id, "cash", -d.deposit, date))
                d.deposit = 0.0
                m.cashPledgeAuthentication = "0"
                req.ok(null, "退押金申请已提交")
            }
        }
    }
    route("/findMemberDepsoitRefund") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(mapOf("depositRecord" to wallet(m).depositRefunds.reversed()), "查询成功")
    }
    route("/findMemberDepositRecord") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val id = req.long("depositId")
        req.ok(wallet(m).depositRecords.filter { it.depositId == id }.reversed().map {
            mapOf("id" to it.id, "deposit" to it.deposit, "depositFree" to false, "status" to true,
                "depositType" to it.depositType, "createDate" to it.createDate)
        }, "查询成功")
    }

    // coupons
    route("/findMemberCouponList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(mapOf("couponList" to wallet(m).validCoupons().map(::couponItem)), "查询成功")
    }
    route("/findCouponCodeList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val w = wallet(m)
        val amount = w.trips.firstOrNull { it.id == req.long("memberOrderId") }?.amount ?: 0.0
        req.ok(mapOf("couponList" to w.validCoupons().filter { amount >= it.minimumPrice }.map(::couponItem)), "查询成功")
    }

    // points
    route("/findMemberIntegration") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        req.ok(mapOf("integral" to wallet(m).integral.toString()), "查询成功")
    }
    route("/findMemberIntegrationDetailList") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val page = req.int("page") ?: 0
        val size = req.int("size") ?: 30
        req.ok(mapOf("memberIntegrationDetailList" to wallet(m).integralRecords.reversed().drop(page * size).take(size)), "查询成功")
    }
}
