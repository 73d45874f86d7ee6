// Stand-in for the remote Conversations API and the review highlights service, used only by the
// tests and the example; it is not part of the SDK. This file: HTTP, routing and parameters.
package com.valdelio.bvkotlinsdk.stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8

/** A hosted-authentication mail the server sent: the address and the auth token in it. */
data class StubEmail(val address: String, val token: String)

/**
 * The stand-in server. Both services live under [rootUrl]; every Conversations call must carry
 * [passkey] and the highlights path must name [clientId]. Content lives in memory.
 */
class StubServer(val passkey: String, val clientId: String) {
    private val lock = Any()
    private var http: HttpServer? = null
    private val store = StubStore(loadProducts()) { rootUrl }
    private val submissions = StubSubmissions(store)

    /**
     * Reading the root before start() throws, because the server only exists after start(); the
     * root is then plain HTTP on a loopback port the system picks at that point, unlike the hosted
     * services, which are reached over HTTPS at fixed hosts.
     */
    val rootUrl: String get() = "http://127.0.0.1:${http!!.address.port}/"

    val outbox: List<StubEmail> get() = synchronized(lock) { submissions.mails.toList() }

    fun start(): StubServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // All requests pass through one lock, so they are served one at a time and each sees
            // the in-memory content as the previous one left it, unlike a remote service, which
            // takes calls side by side.
            createContext("/") { exchange -> synchronized(lock) { handle(exchange) } }
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0)
    }

    private class Reply(val status: Int, val type: String, val bytes: ByteArray)

    private fun json(status: Int, body: JsonElement) =
        Reply(status, "application/json; charset=utf-8", GSON.toJson(body).toByteArray(UTF_8))

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: StubError) {
            val body = obj("HasErrors" to true, "Errors" to listOf(obj("Code" to e.code, "Message" to e.message)))
            if (exchange.requestMethod == "GET") {
                body.add("Results", JsonArray())
                body.addProperty("TotalResults", 0)
            }
            json(200, body)
        } catch (e: Exception) {
            json(500, obj("message" to e.toString()))
        }
        exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        exchange.responseBody.use { it.write(reply.bytes) }
    }

    private fun route(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath.removePrefix("/")
        val call = StubCall(exchange.requestURI.rawQuery, exchange.requestBody.readBytes(),
            exchange.requestHeaders.getFirst("Content-Type"))
        val notFound = json(404, obj("message" to "No such resource: /$path"))
        when {
            path.startsWith("photos/") ->
                return store.photoBytes[path.removePrefix("photos/").removeSuffix(".jpg").removeSuffix("_thumb")]
                    ?.let { Reply(200, "image/jpeg", it) } ?: notFound
            path.startsWith(HIGHLIGHTS) -> {
                val parts = path.removePrefix(HIGHLIGHTS).split('/').map(::pct)
                if (parts.size != 2) return notFound
                if (parts[0] != clientId) return json(403, obj("message" to "Unknown client id '${parts[0]}'"))
                return store.highlights(parts[1])?.let { json(200, it) }
                    ?: json(404, obj("message" to "Unknown product '${parts[1]}'"))
            }
            !path.startsWith("data/") -> return notFound
        }
        if (call.q("passkey") != passkey) throw StubError(INVALID_API_KEY, "The passkey is missing or not valid")
        val body = when (val name = path.removePrefix("data/")) {
            "reviews.json", "questions.json", "reviewcomments.json", "authors.json", "products.json" ->
                store.display(name, call)
            "statistics.json" -> store.statistics(call)
            "submitreview.json" -> submissions.review(call.form())
            "submitquestion.json" -> submissions.question(call.form())
            "submitanswer.json" -> submissions.answer(call.form())
            "submitreviewcomment.json" -> submissions.comment(call.form())
            "submitfeedback.json" -> submissions.feedback(call.form())
            "uploadphoto.json" -> submissions.photo(call)
            "authenticateuser.json" -> submissions.authenticate(call.form())
            "initiateSubmit.json" -> submissions.initiate(call)
            "progressiveSubmit.json" -> submissions.progressive(call)
            else -> return notFound
        }
        return json(200, body)
    }

    private fun loadProducts(): JsonArray {
        val text = StubServer::class.java.getResource("/products.json")!!.readText()
        return JsonParser.parseString(text).asJsonObject.getAsJsonArray("Products")
    }

    private companion object {
        const val HIGHLIGHTS = "highlights/v3/1/"
        val GSON: Gson = GsonBuilder().disableHtmlEscaping().create()
    }
}

/** One request: its raw query, body and content type, with the parsing the endpoints need. */
internal class StubCall(rawQuery: String?, val body: ByteArray, val contentType: String?) {
    private val query = rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
        .map { pct(it.substringBefore('=')) to it.substringAfter('=', "") }

    /** The values of [name] as sent (still percent-encoded). */
    fun raws(name: String) = query.filter { it.first == name }.map { it.second }

    fun raw(name: String) = raws(name).firstOrNull()

    fun q(name: String) = raw(name)?.let(::pct)

    fun has(name: String) = query.any { it.first == name }

    /** A comma-separated parameter as a list. */
    fun list(name: String) = q(name)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()

    /** The search text: the app sends it already encoded, with '+' for spaces. */
    fun search() = raw("Search")?.let { decode { URLDecoder.decode(it, UTF_8) } }

    fun int(name: String, default: Int) =
        q(name)?.let { it.toIntOrNull() ?: throw StubError(INVALID_PARAMETERS, "$name must be a whole number") } ?: default

    /** A limit parameter: 0 to 100. */
    fun limit(name: String, default: Int) = if (!has(name)) default else int(name, 0).also {
        if (it !in 0..100) throw StubError(INVALID_LIMIT, "$name must be between 0 and 100, not $it")
    }

    fun form(): Map<String, String> = LinkedHashMap<String, String>().apply {
        String(body, UTF_8).split('&').filter { it.isNotEmpty() }.forEach {
            decode { putIfAbsent(URLDecoder.decode(it.substringBefore('='), UTF_8), URLDecoder.decode(it.substringAfter('=', ""), UTF_8)) }
        }
    }

    fun jsonBody(): JsonObject = try {
        JsonParser.parseString(String(body, UTF_8)).asJsonObject
    } catch (e: Exception) {
        throw StubError(INVALID_PARAMETERS, "The body must be a JSON object")
    }
}

private fun <T> decode(block: () -> T): T = try {
    block()
} catch (e: IllegalArgumentException) {
    throw StubError(INVALID_PARAMETERS, "Malformed percent-encoding")
}

/** Decodes %xx escapes of a query value; '+' stays as it is. */
internal fun pct(s: String): String = decode { URLDecoder.decode(s.replace("+", "%2B"), UTF_8) }

internal fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> o.add(k.toString(), json(x)) } }
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(json(it)) } }
    else -> JsonPrimitive(v.toString())
}

/** A JSON object from pairs; null values are left out when written. */
internal fun obj(vararg pairs: Pair<String, Any?>) = json(linkedMapOf(*pairs)) as JsonObject

internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

internal fun JsonObject.int(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.asInt

internal fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean

internal fun JsonObject.child(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
