/*
 * Stand-in for the app's REST backend, which can't be had here: a small server on this machine
 * (okhttp3 mockwebserver) that does the backend's work for the endpoints the app calls. Its state
 * lives in memory, seeded from data.json beside this file; every answer is computed from the request
 * and that state, as HTTP 200 with the envelope {resultCode, resultMsg, data} ("000000" is success),
 * completed with every key of the app's response bean (the beans are non-null Kotlin types).
 * start() points CONST.ENDPOINT (the system property app.endpoint) and MainActivity's WebSocket
 * (app.websocket) at it.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import okhttp3.HttpUrl
import okhttp3.MultipartReader
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.decodeBase64
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.net.InetAddress

/** the field as text ("" when absent or null) */
fun JsonObject.str(key: String): String = this[key]?.takeIf { !it.isJsonNull }?.asString ?: ""

/** the field as a number (0 when absent or not a number) */
fun JsonObject.num(key: String): Double = str(key).toDoubleOrNull() ?: 0.0

class Backend {
    val server = MockWebServer()
    /** the whole state: one array of objects per kind, as data.json seeds it */
    var state: JsonObject = seed()
    /** the requests received, newest last */
    val received: MutableList<RecordedRequest> = java.util.concurrent.CopyOnWriteArrayList()
    /** jwtToken -> user id of each signed-in session */
    val sessions = mutableMapOf<String, String>()
    /** user id -> the WebSocket that user's MainActivity holds open (ce-rest/ceuser/ws/{userId}/1) */
    val sockets = mutableMapOf<String, WebSocket>()
    /** "METHOD path" -> the message that endpoint fails with (set by a test's own call) */
    val failures = mutableMapOf<String, String>()
    /** phone -> the last SMS code sent to it (sendSMS), as the phone would show it */
    val smsCodes = mutableMapOf<String, String>()
    /** the carrier's one-click tokens -> the SIM's phone number (set by a test's own call) */
    val carrierNumbers = mutableMapOf<String, String>()

    /** A request as the handlers see it. */
    class Call(val request: RecordedRequest) {
        val url: HttpUrl = request.requestUrl!!
        fun query(name: String): String? = url.queryParameter(name)
        fun int(name: String, default: Int): Int = query(name)?.toIntOrNull() ?: default
        val token: String? get() = request.getHeader("jwtToken")?.split(",")?.first()?.trim()
        /** the parts of a multipart body (@PartMap): name -> bytes (text parts are UTF-8) */
        val parts: Map<String, ByteArray> by lazy {
            val type = request.headers.values("Content-Type").firstOrNull { it.startsWith("multipart/") }
            val boundary = type?.substringAfter("boundary=", "")?.trim('"')
            val map = mutableMapOf<String, ByteArray>()
            if (!boundary.isNullOrEmpty()) MultipartReader(request.body.clone(), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val name = part.headers["Content-Disposition"]!!.substringAfter("name=\"").substringBefore('"')
                    map[name] = part.body.readByteArray()
                }
            }
            map
        }
        /** a query parameter or a text part */
        fun param(name: String): String? = query(name) ?: parts[name]?.toString(Charsets.UTF_8)
        /** the JSON body (@Body) */
        fun json(): JsonObject = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject
    }

    /** A business error: answered as HTTP 200 with its code and message. */
    class Failure(val code: String, message: String) : Exception(message)

    private class Route(val bean: Class<*>, val top: Boolean, val handler: (Call) -> JsonElement)
    private val routes = mutableMapOf<String, Route>()

    init {
        Routes.install(this)
    }

    /** answers "METHOD path" with the data the handler computes, completed after the app's response bean */
    fun route(key: String, bean: Class<*>, handler: (Call) -> JsonElement) {
        routes[key] = Route(bean, false, handler)
    }

    /** the same for a bean whose payload stands at the envelope's top level: the handler's keys join resultCode */
    fun routeTop(key: String, bean: Class<*>, handler: (Call) -> JsonObject) {
        routes[key] = Route(bean, true, handler)
    }

    fun start(): Backend {
        server.dispatcher = object : Dispatcher() {
            // a fault in a handler answers 500, as a server does, instead of dropping the connection
            override fun dispatch(request: RecordedRequest): MockResponse =
                try { answer(request) } catch (e: RuntimeException) { e.printStackTrace(); MockResponse().setResponseCode(500) }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        System.setProperty("app.endpoint", server.url("/").toString())
        System.setProperty("app.websocket", server.url("/ce-rest/ceuser/ws/").toString().replaceFirst("http", "ws"))
        return this
    }

    fun reset() {
        state = seed()
        received.clear()
        sessions.clear()
        failures.clear()
        smsCodes.clear()
        carrierNumbers.clear()
    }

    fun answer(request: RecordedRequest): MockResponse {
        synchronized(this) { received.add(request) }
        val call = Call(request)
        val key = request.method + " " + call.url.encodedPath.trimStart('/')
        if (request.getHeader("Upgrade") == "websocket") {
            val userId = call.url.pathSegments.dropLast(1).last()
            return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                    synchronized(this@Backend) { sockets[userId] = webSocket }
                }
            })
        }
        if (key.startsWith("GET img/")) {
            return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(IMAGE))
        }
        if (key.startsWith("GET files/")) {
            val file = list("files").firstOrNull { "GET files/" + it["name"].asString == key } ?: return MockResponse().setResponseCode(404)
            return MockResponse().setBody(file["content"].asString)
        }
        val route = routes[key] ?: return MockResponse().setResponseCode(404)
        val body = try {
            failures[key]?.let { throw Failure("999999", it) }
            val data = synchronized(this) { route.handler(call) }
            val envelope = obj("resultCode" to "000000", "resultMsg" to "成功")
            if (route.top) data.asJsonObject.entrySet().forEach { (k, v) -> envelope.add(k, v) } else envelope.add("data", data)
            complete(envelope, route.bean)
        } catch (f: Failure) {
            complete(obj("resultCode" to f.code, "resultMsg" to f.message), route.bean)
        }
        // image addresses in the data point at this server
        val text = body.toString().replace("{host}/", server.url("/").toString())
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(text)
    }

    /** the signed-in user of the call's token, or "" */
    fun userId(c: Call): String = sessions[c.token] ?: ""

    /** the user of the call's token, else of its userId parameter; "请先登录" when neither names one */
    fun user(c: Call): JsonObject {
        val id = sessions[c.token] ?: c.param("userId") ?: c.param("userPid")
        return list("users").firstOrNull { it["id"].asString == id } ?: throw Failure("000004", "请先登录")
    }

    /** a new session for the user: the jwtToken that later calls carry */
    fun signIn(user: JsonObject): String {
        val token = java.util.UUID.randomUUID().toString()
        sessions[token] = user["id"].asString
        return token
    }

    /** checks and uses up the SMS code last sent to the phone */
    fun checkCode(phone: String?, code: String?) {
        if (phone.isNullOrEmpty() || code.isNullOrEmpty() || smsCodes[phone] != code) throw Failure("000003", "验证码错误")
        smsCodes.remove(phone)
    }

    /** adds the object to the kind's array with the next numeric id, and returns it */
    fun insert(kind: String, o: JsonObject): JsonObject {
        val array = state.getAsJsonArray(kind) ?: JsonArray().also { state.add(kind, it) }
        val id = (array.mapNotNull { it.asJsonObject["id"]?.asString?.toLongOrNull() }.maxOrNull() ?: 0) + 1
        o.addProperty("id", id.toString())
        array.add(o)
        return o
    }

    /** now as the app's dates read: yyyy-MM-dd HH:mm:ss */
    fun now(): String = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(java.util.Date())

    fun list(kind: String): List<JsonObject> = state.getAsJsonArray(kind)?.map { it.asJsonObject } ?: emptyList()

    /** the page pageNum (from 1) of pageSize items */
    fun page(items: List<JsonObject>, c: Call): JsonArray {
        val size = c.int("pageSize", 10)
        val from = (c.int("pageNum", 1) - 1) * size
        return JsonArray().apply { items.drop(from).take(size).forEach { add(it) } }
    }

    companion object {
        private val gson = Gson()
        /** what every image address (img/...) answers: a plain grey PNG */
        private val IMAGE = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mM4QSJgGNUwqmH4agAA+NpYH360+R8AAAAASUVORK5CYII=".decodeBase64()!!

        /** adds each key that the bean type declares and the JSON lacks: "", 0, false, [] or a completed object */
        fun complete(json: JsonElement?, type: Type): JsonElement {
            val t = if (type is WildcardType) type.upperBounds[0] else type
            if (t is ParameterizedType && List::class.java.isAssignableFrom(t.rawType as Class<*>)) {
                val array = json as? JsonArray ?: JsonArray()
                for (i in 0 until array.size()) array.set(i, complete(array[i], t.actualTypeArguments[0]))
                return array
            }
            if (json != null && !json.isJsonNull && !json.isJsonObject) return json
            return when {
                t == String::class.java -> JsonPrimitive("")
                t == Boolean::class.javaPrimitiveType || t == java.lang.Boolean::class.java -> JsonPrimitive(false)
                t is Class<*> && (t.isPrimitive || Number::class.java.isAssignableFrom(t)) -> JsonPrimitive(0)
                t is Class<*> && t.name.startsWith("com.") -> {
                    val o = json as? JsonObject ?: JsonObject()
                    t.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }.forEach { f ->
                        val name = f.getAnnotation(SerializedName::class.java)?.value ?: f.name
                        o.add(name, complete(o[name], f.genericType))
                    }
                    o
                }
                else -> json ?: JsonObject()
            }
        }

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
