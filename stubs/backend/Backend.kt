/*
 * Stand-in for the app's REST backend, which can't be had here: a small server on this machine
 * (okhttp3 mockwebserver) that does the backend's work for the endpoints the app calls. Its state
 * lives in memory, seeded from data.json beside this file; every answer is computed from the request
 * and that state, as HTTP 200 with the envelope {resultCode, resultMsg, data} ("000000" is success).
 * start() points CONST.ENDPOINT (the system property app.endpoint) at it.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

class Backend {
    val server = MockWebServer()
    /** the whole state: one array of objects per kind, as data.json seeds it */
    var state: JsonObject = seed()
    /** the requests received, newest last */
    val received = mutableListOf<RecordedRequest>()

    /** A request as the handlers see it. */
    class Call(val request: RecordedRequest) {
        val url: HttpUrl = request.requestUrl!!
        fun query(name: String): String? = url.queryParameter(name)
        fun int(name: String, default: Int): Int = query(name)?.toIntOrNull() ?: default
        val token: String? get() = request.getHeader("jwtToken")?.split(",")?.first()?.trim()
    }

    /** A business error: answered as HTTP 200 with its code and message. */
    class Failure(val code: String, message: String) : Exception(message)

    private val routes = mutableMapOf<String, (Call) -> JsonElement>()

    init {
        // 启动页: the pages of the asked type (1 splash, 2 guide) in their sort order
        route("GET v1/gen/startPage/getList") { c ->
            val type = c.query("type")?.toIntOrNull() ?: throw Failure("000003", "参数错误")
            val pages = list("startPages").filter { it["startPageType"].asInt == type }.sortedBy { it["sort"].asInt }
            obj("pageList" to page(pages, c))
        }
    }

    fun route(key: String, handler: (Call) -> JsonElement) {
        routes[key] = handler
    }

    fun start(): Backend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        System.setProperty("app.endpoint", server.url("/").toString())
        return this
    }

    fun reset() {
        state = seed()
        received.clear()
    }

    fun answer(request: RecordedRequest): MockResponse {
        synchronized(this) { received.add(request) }
        val call = Call(request)
        val key = request.method + " " + call.url.encodedPath.trimStart('/')
        val handler = routes[key] ?: return MockResponse().setResponseCode(404)
        val body = try {
            val data = synchronized(this) { handler(call) }
            obj("resultCode" to "000000", "resultMsg" to "成功", "data" to data)
        } catch (f: Failure) {
            obj("resultCode" to f.code, "resultMsg" to f.message, "data" to JsonObject())
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())
    }

    fun list(kind: String): List<JsonObject> = state.getAsJsonArray(kind).map { it.asJsonObject }

    /** the page pageNum (from 1) of pageSize items */
    fun page(items: List<JsonObject>, c: Call): JsonArray {
        val size = c.int("pageSize", 10)
        val from = (c.int("pageNum", 1) - 1) * size
        return JsonArray().apply { items.drop(from).take(size).forEach { add(it) } }
    }

    companion object {
        private val gson = Gson()

        fun seed(): JsonObject {
            val text = Backend::class.java.getResourceAsStream("/backend/data.json")!!.reader(Charsets.UTF_8).readText()
            return JsonParser.parseString(text).asJsonObject
        }

        fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
            val o = JsonObject()
            pairs.forEach { (k, v) -> o.add(k, v as? JsonElement ?: gson.toJsonTree(v)) }
            return o
        }
    }
}
