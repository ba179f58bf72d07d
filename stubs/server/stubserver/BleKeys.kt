// The BLE key server: GetBluetoothPasswordEncrypt.ashx?SN&platform&TimeStamp&customerkey&checkInfo,
// checkInfo = MD5("SN=…&platform=…&TimeStamp=…&customerkey=YOUR_CUSTOMER_KEY"). Answers the bare User shape
// {cars:[{sn, password}]} with the box password AES/ECB/PKCS5Padding-encrypted under State.bleAesKey, Base64 (as
// com.vise.baseble.aes.AESCoder decrypts); a bad signature or unknown SN answers an empty car list.
package stubserver

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class BleBox(val sn: String = "", val password: String = "")

const val BLE_CUSTOMER_KEY = "YOUR_CUSTOMER_KEY"

/** The key as AESCoder reads it: Base64 when that gives 16/24/32 bytes, else UTF-8 zero-padded/truncated to 16. */
fun aesKeyBytes(key: String): ByteArray {
    try {
        val b = Base64.getDecoder().decode(key)
        if (b.size == 16 || b.size == 24 || b.size == 32) return b
    } catch (notBase64: IllegalArgumentException) {
    }
    return key.toByteArray(Charsets.UTF_8).copyOf(16)
}

fun aesEncrypt(text: String, key: String): String {
    val c = Cipher.getInstance("AES/ECB/PKCS5Padding")
    c.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKeyBytes(key), "AES"))
    return Base64.getEncoder().encodeToString(c.doFinal(text.toByteArray(Charsets.UTF_8)))
}

fun AppServer.bleKeys() {
    route("/GetBluetoothPasswordEncrypt.ashx") { req ->
        val q = req.query
        val sn = q["SN"].orEmpty()
        val signed = md5("SN=$sn&platform=${q["platform"]}&TimeStamp=${q["TimeStamp"]}&customerkey=$BLE_CUSTOMER_KEY")
        val box = state.bleBoxes.firstOrNull { it.sn == sn }?.takeIf { signed == q["checkInfo"] }
        val cars = if (box == null) listOf() else listOf(mapOf("sn" to box.sn, "password" to aesEncrypt(box.password, state.bleAesKey)))
        Resp(200, "application/json; charset=utf-8", gson.toJson(mapOf("cars" to cars)).toByteArray())
    }
}
