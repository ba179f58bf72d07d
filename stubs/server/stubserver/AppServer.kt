// Stands in for the app's own backend: POST <path>?token=&param=<JSON> answered {code, msg, data, isNewMember}.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val gson = GsonBuilder().disableHtmlEscaping().create()!!

class Resp(val status: Int, val type: String, val body: ByteArray) {
    companion object {
        fun json(code: Int, msg: String, data: Any?, isNewMember: Boolean = false): Resp {
            val o = JsonObject()
            o.addProperty("code", code)
            o.addProperty("msg", msg)
            o.add("data", gson.toJsonTree(data))
            o.addProperty("isNewMember", isNewMember)
            return Resp(200, "application/json; charset=utf-8", gson.toJson(o).toByteArray())
        }
    }
}

class Req(val path: String, val token: String, val param: JsonObject, val files: Map<String, ByteArray>, val query: Map<String, String> = emptyMap()) {
    fun str(key: String): String? = param.get(key)?.takeIf { !it.isJsonNull }?.asString
    fun long(key: String): Long? = str(key)?.toDoubleOrNull()?.toLong()
    fun int(key: String): Int? = long(key)?.toInt()
    /** `center` ("lat,lng") or another "lat,lng" field; null when absent or "null,null". */
    fun point(key: String = "center"): Pair<Double, Double>? = parsePoint(str(key))
    fun ok(data: Any? = null, msg: String = "操作成功", isNewMember: Boolean = false) = Resp.json(200, msg, data, isNewMember)
    fun fail(code: Int, msg: String, data: Any? = null) = Resp.json(code, msg, data)
}

class AppServer(val seedFile: File = File("stubs/server/seed.json")) {
    var state = State(gson.fromJson(seedFile.readText(), Seed::class.java))
        private set
    var url = ""
        private set
    private val routes = HashMap<String, (Req) -> Resp>()
    /** The paths of the calls received, in order (what reached the server). */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    private val statics = ArrayList<Pair<String, File>>()
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null

    init {
        static("/", File(seedFile.absoluteFile.parentFile, "www"))
        // One line per domain file (each an AppServer extension that calls route()).
        carMap()
        carRental()
        duringTrip()
        carDetail()
        account()
        verification()
        trips()
        bleKeys()
        orders()
        service()
        maintenance()
        walletCalls()
        invoiceCalls()
        returnPoints()
        payment()
    }

    /** Back to the seed state, as a fresh start of the server would be. */
    fun reset() {
        state = State(gson.fromJson(seedFile.readText(), Seed::class.java))
    }

    fun route(path: String, handler: (Req) -> Resp) {
        routes[path] = handler
    }

    /** GET <prefix>rest serves dir/rest. */
    fun static(prefix: String, dir: File) {
        statics.add(prefix to dir)
    }

    /** The member owning the request's token, or null (callers answer 2000). */
    fun member(req: Req): Member? = state.members.firstOrNull { it.token.isNotEmpty() && it.token == req.token }

    fun notLoggedIn(req: Req) = req.fail(2000, "登录已失效，请重新登录")

    /** Absolute URL for a server path kept in state ("/img/x.png"). */
    fun abs(path: String?): String? = if (path == null || path.startsWith("http")) path else url + path

    /** Keeps uploaded bytes in state and answers the URL a GET serves them at. */
    fun saveFile(bytes: ByteArray, ext: String): String {
        val path = "/files/${state.files.size + 1}.$ext"
        state.files[path] = bytes
        return url + path
    }

    fun start(port: Int): AppServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        pool = Executors.newCachedThreadPool { r -> Thread(r, "app-server").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { ex -> serve(ex) }
        s.start()
        http = s
        url = "http://127.0.0.1:${s.address.port}"
        return this
    }

    fun stop() {
        http?.stop(0)
        pool?.shutdownNow()
        http = null
    }

    private fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            requests.add(path)
            val query = parseQuery(ex.requestURI.rawQuery)
            val body = ex.requestBody.readBytes()
            val handler = routes[path]
            val resp = when {
                handler != null -> {
                    val param = query["param"]?.let { JsonParser().parse(it).asJsonObject }
                        ?: JsonObject().apply { query.forEach { (k, v) -> addProperty(k, v) } } // plain-query GETs (card check)
                    val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
                    val boundary = Regex("boundary=\"?([^\";]+)").find(type)?.groupValues?.get(1)
                    val files = if (boundary != null) parseMultipart(body, boundary) else emptyMap()
                    val req = Req(path, query["token"] ?: "", param, files, query)
                    synchronized(state) { handler(req) }
                }
                ex.requestMethod == "GET" -> staticFile(path)
                else -> null
            } ?: Resp(404, "text/plain", "not found: $path".toByteArray())
            ex.responseHeaders.add("Content-Type", resp.type)
            ex.sendResponseHeaders(resp.status, if (resp.body.isEmpty()) -1 else resp.body.size.toLong())
            ex.responseBody.use { it.write(resp.body) }
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = e.toString().toByteArray()
            ex.sendResponseHeaders(500, msg.size.toLong())
            ex.responseBody.use { it.write(msg) }
        }
    }

    private fun staticFile(path: String): Resp? {
        synchronized(state) { state.files[path] }?.let { return Resp(200, contentType(path), it) }
        for ((prefix, dir) in statics) {
            if (!path.startsWith(prefix)) continue
            val f = File(dir, path.removePrefix(prefix)).canonicalFile
            if (f.isFile && f.path.startsWith(dir.canonicalPath + File.separator)) return Resp(200, contentType(f.name), f.readBytes())
        }
        return null
    }
}

fun parsePoint(text: String?): Pair<Double, Double>? {
    val p = text?.split(",") ?: return null
    val lat = p.getOrNull(0)?.trim()?.toDoubleOrNull() ?: return null
    val lng = p.getOrNull(1)?.trim()?.toDoubleOrNull() ?: return null
    return lat to lng
}

/** Great-circle distance in km (haversine). */
fun distanceKm(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
    val dLat = Math.toRadians(b.first - a.first)
    val dLng = Math.toRadians(b.second - a.second)
    val h = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(a.first)) * Math.cos(Math.toRadians(b.first)) * Math.sin(dLng / 2).let { it * it }
    return 2 * 6371.0088 * Math.asin(Math.sqrt(h))
}

private fun parseQuery(raw: String?): Map<String, String> =
    raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        val k = if (i < 0) it else it.substring(0, i)
        val v = if (i < 0) "" else it.substring(i + 1)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

private fun parseMultipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
    val out = LinkedHashMap<String, ByteArray>()
    val delim = "--$boundary".toByteArray()
    var pos = indexOf(body, delim, 0)
    while (pos >= 0) {
        val start = pos + delim.size + 2 // past the CRLF (or the closing "--")
        val next = indexOf(body, delim, start)
        if (next < 0) break
        val part = body.copyOfRange(start, maxOf(start, next - 2))
        val sep = indexOf(part, "\r\n\r\n".toByteArray(), 0)
        if (sep >= 0) {
            val name = Regex("[;\\s]name=\"([^\"]*)\"").find(String(part, 0, sep, Charsets.UTF_8))?.groupValues?.get(1)
            if (name != null) out[name] = part.copyOfRange(sep + 4, part.size)
        }
        pos = next
    }
    return out
}

private fun indexOf(a: ByteArray, b: ByteArray, from: Int): Int {
    outer@ for (i in from..a.size - b.size) {
        for (j in b.indices) if (a[i + j] != b[j]) continue@outer
        return i
    }
    return -1
}

private fun contentType(name: String) = when (name.substringAfterLast('.').lowercase()) {
    "html", "htm" -> "text/html; charset=utf-8"
    "png" -> "image/png"
    "jpg", "jpeg" -> "image/jpeg"
    "css" -> "text/css"
    "js" -> "application/javascript"
    "json" -> "application/json; charset=utf-8"
    else -> "application/octet-stream"
}

fun main() {
    val port = System.getProperty("server.port", "8080").toInt()
    val server = AppServer(File(System.getProperty("server.seed", "stubs/server/seed.json"))).start(port)
    println("AppServer listening on ${server.url}")
    Thread.sleep(Long.MAX_VALUE)
}
