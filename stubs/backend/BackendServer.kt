// Stand-in for the catalogue's REST backend, which can't be had here: a small HTTP server on this
// machine that answers every ApiService endpoint from catalogue.json beside this file, and serves
// the images in img/. View counts are kept in memory while it runs.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class BackendServer(private val dir: File = File("stubs/backend"), port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url = "http://localhost:${server.address.port}/"
    // Image paths in the data file ("img/...") become URLs on this server.
    private val data = JsonParser().parse(File(dir, "catalogue.json").readText().replace("\"img/", "\"${url}img/")).asJsonObject

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): BackendServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val answer = synchronized(this) { answer(exchange.requestMethod, path) }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val (type, body) = answer
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** The content type and body for a request, or null for 404. */
    private fun answer(method: String, path: List<String>): Pair<String, ByteArray>? {
        val route = path.take(4).joinToString("/")
        return when {
            method == "GET" && path == listOf("public", "category", "findAll") -> json(data["categories"])
            method == "GET" && route == "public/kuhlmann/product/find" && path.size in 6..7 ->
                json(page(items("kuhlmannProducts").filter {
                    it.text("category") == path[4] && (path.size == 6 || it.text("subcategory") == path[5])
                }, path.last().toInt()))
            method == "GET" && route == "public/gratia/product/findAll" && path.size == 5 ->
                json(page(items("gratiaProducts"), path[4].toInt()))
            method == "POST" && path.size == 4 && path[0] == "public" && path[2] == "view" ->
                countView(if (path[1] == "gratia") "gratiaProducts" else if (path[1] == "kuhlmann") "kuhlmannProducts" else null, path[3])
            method == "GET" && path.size == 2 && path[0] == "img" && File(dir, "img/${path[1]}").isFile ->
                "image/png" to File(dir, "img/${path[1]}").readBytes()
            else -> null
        }
    }

    private fun items(list: String) = data[list].asJsonArray.map { it.asJsonObject }

    private fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun json(element: JsonElement) = "application/json" to Gson().toJson(element).toByteArray()

    /** One page of the items, in the shape PagerModel and GratiaPagerModel read. */
    private fun page(items: List<JsonObject>, number: Int): JsonObject {
        val size = data["pageSize"].asInt
        val totalPages = (items.size + size - 1) / size
        val content = JsonArray()
        items.drop(number * size).take(size).forEach { content.add(it) }
        return JsonObject().apply {
            add("content", content)
            addProperty("number", number)
            addProperty("size", size)
            addProperty("numberOfElements", content.size())
            addProperty("totalElements", items.size)
            addProperty("totalPages", totalPages)
            addProperty("first", number == 0)
            addProperty("last", number >= totalPages - 1)
        }
    }

    private fun countView(list: String?, id: String): Pair<String, ByteArray>? {
        val product = list?.let { items(it) }?.firstOrNull { it.text("id") == id } ?: return null
        product.addProperty("totalView", ((product.text("totalView")?.toInt() ?: 0) + 1).toString())
        return "text/plain" to ByteArray(0)
    }
}

/** Runs the stand-in alone on the port given (8080 if none), until the process is stopped. */
fun main(args: Array<String>) {
    val backend = BackendServer(port = args.firstOrNull()?.toInt() ?: 8080).start()
    println("Backend stand-in at ${backend.url}")
}
