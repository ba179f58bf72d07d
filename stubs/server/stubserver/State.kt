// State of the stand-in backend: seed data (seed.json) plus what requests add. Field names follow the wire.
package stubserver

import java.util.UUID

class ServiceType(val id: Int = 0, val serviceName: String = "", val serviceImageUrl: String = "")

class City(val name: String = "", val serviceTypes: List<ServiceType> = listOf())

class PriceRule(
    val id: Long = 0, val title: String = "", val price: Double = 0.0, val coverCharge: Double = 0.0,
    val kilometres: Double = 0.0, val basicLength: Double = 0.0, val excessMileagePrice: Double = 0.0,
    val overTimePrice: Double = 0.0, val dispatchFee: Double = 0.0, val carInsurance: Double = 0.0,
    val cashPledge: Double = 0.0
)

class Car(
    val id: Long = 0, val sn: String = "", val vehicleNo: String = "", val carModelName: String = "",
    val vehicleColor: String = "", val seat: Int = 5, val fuelType: String = "electric", var power: Int = 0,
    var oilmass: Double = 0.0, var enduranceMileage: Int = 0, var position: String = "", val photo: String = "",
    val city: String = "", val serviceTypeId: Int = 2, val priceRuleIds: List<Long> = listOf(),
    val deposit: Double = 0.0, val insurancePrice: Double? = null,
    /** 0 free, 1 booked, 2 in use, CAR_IN_MAINTENANCE with a maintainer. */
    var status: Int = 0,
    /** Door lock as the car box reports it (unlock / lock commands). */
    var locked: Boolean = true
)

class Member(
    val id: Long = 0, var mobile: String = "", var password: String = "", var token: String = "",
    var nickname: String = "", var head: String = "",
    /** "0" rejected, "1" passed, "2" reviewing, "3" not submitted. */
    var authentication: String = "3", var driversAuthentication: String = "3", var cardAuthentication: String = "3",
    /** "0" unpaid, "1" paid, "2" waived. */
    var cashPledgeAuthentication: String = "0",
    var maintainAuthentication: String = "0",
    /** Cleared by the first /cleckMemberInfo: the gift banner shows once. */
    var newMember: Boolean = true,
    /** Verification: real name, ID and licence numbers, document photo URLs by part name. */
    var userName: String = "", var iDcard: String = "", var driversLicense: String = "",
    val photos: HashMap<String, String> = HashMap()
)

/** seed.json: the data the server starts from (times "yyyy-MM-dd HH:mm:ss"). */
class Seed(
    val notice: String = "", val nearbyKm: Double = 10.0, val cities: List<City> = listOf(),
    val priceRules: List<PriceRule> = listOf(), val cars: List<Car> = listOf(), val members: List<Member> = listOf(),
    val cancelReasons: List<CancelReason> = listOf(), val bleBoxes: List<BleBox> = listOf(), val bleAesKey: String = "",
    val violations: List<Violation> = listOf(),
    val franchisees: List<Franchisee> = listOf(), val carFailureItems: List<FailureItem> = listOf(),
    val places: List<Place> = listOf(), val returnAreas: List<ReturnArea> = listOf(), val parks: List<Park> = listOf(),
    val evaluationContents: List<String> = listOf()
)

class State(seed: Seed) {
    var notice = seed.notice
    val nearbyKm = seed.nearbyKm
    val cities = seed.cities.toMutableList()
    val priceRules = seed.priceRules.toMutableList()
    val cars = seed.cars.toMutableList()
    val members = seed.members.toMutableList()
    val violations = seed.violations.toMutableList()
    val franchisees = seed.franchisees.toMutableList()
    val carFailureItems = seed.carFailureItems.toMutableList()
    val faultReports = ArrayList<FaultReport>()
    val complaints = ArrayList<Complaint>()
    val feedbacks = ArrayList<Feedback>()
    val refuelRecords = ArrayList<RefuelRecord>()
    /** Place search (ReturnPoints.kt): named places; return areas and their parks. */
    val places = seed.places
    val returnAreas = seed.returnAreas
    val parks = seed.parks
    /** Rating tags a trip can be given (Payment.kt). */
    val evaluationContents = seed.evaluationContents
    /** Last SMS code "sent" to each mobile. */
    val sms = HashMap<String, String>()
    /** Mobiles whose SMS code was verified and that may now set a password once. */
    val verified = HashSet<String>()
    /** Share-car orders, payments awaiting the provider's notify, cancel reasons, BLE boxes. */
    val orders = ArrayList<Order>()
    val payments = HashMap<String, Payment>()
    val cancelReasons = seed.cancelReasons
    val bleBoxes = seed.bleBoxes
    /** AES key the key server encrypts BLE passwords with (the app decrypts with its own constant). */
    var bleAesKey = seed.bleAesKey
    /** Uploaded files by server path ("/files/1.png"). */
    val files = HashMap<String, ByteArray>()
    private var lastId = (members.map { it.id } + 0L).maxOrNull()!!

    fun city(name: String?) = cities.firstOrNull { it.name == name }

    fun car(id: Long?) = cars.firstOrNull { it.id == id }

    fun order(id: Long?) = orders.firstOrNull { it.id == id }

    fun newMember(mobile: String, password: String = ""): Member =
        Member(id = ++lastId, mobile = mobile, password = password, nickname = mobile).also { members.add(it) }

    /** A member keeps one token across logins, so a call still in flight from before a new login stays valid. */
    fun newToken(m: Member): String = m.token.ifEmpty { UUID.randomUUID().toString().replace("-", "") }.also { m.token = it }

    /** No SMS gateway: the code is printed and kept in [sms]. */
    fun sendSms(mobile: String): String {
        val code = (100000 + java.util.Random().nextInt(900000)).toString()
        sms[mobile] = code
        println("SMS $mobile $code")
        return code
    }

    /** Wallets by member id (Wallet.kt): balance, deposit, coupons, points, trips and invoices. */
    val wallets = HashMap<Long, Wallet>()
}
