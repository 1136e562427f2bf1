/*
 * STAND-IN: a small replacement for the marketplace backend, which can't be had here. It serves
 * every call the SDK's network layer makes, from a data file of its own (backend-data.json), and
 * keeps what the calls change (sign-ins, bids) in memory. Sign-in is a plain stand-in: plain-text
 * passwords from the data file, random tokens, no expiry.
 */
package com.zenbevia.mobile.sdk.stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/**
 * Starts the stand-in on `args[0]` (default 8080) of the loopback address, with the data file
 * at `args[1]` or the bundled one.
 */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val data = args.getOrNull(1)?.let { File(it).readText() } ?: BackendStandIn.bundledData()
    val server = BackendStandIn(data, port)
    println("Backend stand-in serving on ${server.start()}")
}

/**
 * The backend stand-in. [start] returns its base URL.
 */
class BackendStandIn(dataJson: String, private val port: Int = 0) {
    private class Bid(val id: String, val email: String, val amount: Double, val quantity: Int)

    private class ApiError(val status: Int, message: String) : Exception(message)

    private val data = Json.parseToJsonElement(dataJson).jsonObject
    private val sessions = mutableMapOf<String, String>()
    private val chancesTokens = mutableSetOf<String>()
    private val bids = mutableMapOf<String, MutableList<Bid>>()
    private var nextOfferId = 1
    private var server: HttpServer? = null

    fun start(): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}"
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            synchronized(this) { 200 to route(exchange) }
        } catch (e: ApiError) {
            e.status to buildJsonObject { put("message", e.message) }
        } catch (e: Exception) {
            400 to buildJsonObject { put("message", "Bad request: ${e.message}") }
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): JsonElement {
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val get = exchange.requestMethod == "GET"
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        return when {
            get && path.size == 2 && path[0] == "events" -> eventJson(path[1], null)
            get && path.size == 3 && path[0] == "user" && path[1] == "events" -> eventJson(path[2], requireUser(token))
            get && path.size == 2 && path[0] == "offer-groups" -> offerGroupJson(path[1], token?.let { requireUser(it) })
            get && path.size == 3 && path[0] == "offer-groups" && path[2] == "chances" -> chancesJson(path[1])
            !get && path.size == 3 && path[0] == "offer-groups" && path[2] == "bids" ->
                placeBid(path[1], requireUser(token), readBody(exchange))
            get && path.size == 5 && path[0] == "events" && path[4] == "exchange-categories" ->
                categoriesJson(path[3], query["quantity"]?.toInt() ?: 1)
            get && path.size == 5 && path[0] == "events" && path[4] == "sales-groups" -> exchangeOf(path[3]).getValue("salesGroups")
            !get && path == listOf("auth", "login") -> login(readBody(exchange))
            else -> throw ApiError(404, "Not found")
        }
    }

    private fun readBody(exchange: HttpExchange) = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject

    private fun requireUser(token: String?): String =
        token?.let { sessions[it] } ?: throw ApiError(401, "Sign in required")

    private fun login(body: JsonObject): JsonElement {
        val email = body.string("email")
        val user = data.getValue("users").jsonArray.map { it.jsonObject }
            .firstOrNull { it.string("email") == email && it.string("password") == body.string("password") }
            ?: throw ApiError(401, "Invalid email or password")
        val token = UUID.randomUUID().toString()
        sessions[token] = email!!
        return buildJsonObject {
            put("token", token)
            put("email", email)
            put("firstName", user.string("firstName"))
            put("lastName", user.string("lastName"))
        }
    }

    private fun eventJson(eventId: String, email: String?): JsonElement {
        val event = data.getValue("events").jsonArray.map { it.jsonObject }.firstOrNull { it.string("id") == eventId }
            ?: throw ApiError(404, "Event $eventId not found")
        if (email == null) return event
        val marketplaces = event.getValue("marketplaces").jsonArray.map { element ->
            val marketplace = element.jsonObject
            val limit = marketplace["limit"]?.jsonPrimitive?.intOrNull ?: return@map marketplace
            val remaining = limit - quantityBid(email, marketplace.string("id")!!, exceptOfferGroup = null)
            JsonObject(marketplace + ("userTicketLimitRemaining" to JsonPrimitive(remaining)))
        }
        return JsonObject(event + ("marketplaces" to JsonArray(marketplaces)))
    }

    private fun offerGroup(offerGroupId: String): JsonObject =
        data.getValue("offerGroups").jsonArray.map { it.jsonObject }.firstOrNull { it.string("id") == offerGroupId }
            ?: throw ApiError(404, "Offer group $offerGroupId not found")

    private fun offerGroupJson(offerGroupId: String, email: String?): JsonElement {
        val group = offerGroup(offerGroupId)
        val activeOffer = bids[offerGroupId]?.firstOrNull { it.email == email }?.let { offerJson(group, it) } ?: JsonNull
        return JsonObject(group - "thresholds" + ("activeOffer" to activeOffer))
    }

    private fun offerJson(group: JsonObject, bid: Bid) = buildJsonObject {
        put("id", bid.id)
        put("offerGroupId", group.string("id"))
        put("numberOfTokens", bid.quantity)
        put("amount", bid.amount)
        put("status", "DEFAULT")
        put("chance", chanceFor(group, bid.amount))
    }

    private fun chanceFor(group: JsonObject, amount: Double): String {
        val thresholds = group.getValue("thresholds").jsonObject
        fun reaches(name: String) = thresholds[name]?.jsonPrimitive?.doubleOrNull?.let { amount >= it } ?: false
        return listOf("great" to "GREAT", "good" to "GOOD", "low" to "OK", "poor" to "POOR")
            .firstOrNull { reaches(it.first) }?.second ?: "NEGLIGIBLE"
    }

    private fun chancesJson(offerGroupId: String): JsonElement {
        val group = offerGroup(offerGroupId)
        val stored = bids[offerGroupId].orEmpty()
        val token = UUID.randomUUID().toString()
        chancesTokens += token
        return buildJsonObject {
            put("averageOfferPrice", if (stored.isEmpty()) group["averageOfferPrice"] ?: JsonNull else JsonPrimitive(stored.map { it.amount }.average()))
            put("thresholds", group.getValue("thresholds"))
            put("token", token)
            put("demand", group["demand"] ?: JsonNull)
        }
    }

    private fun placeBid(offerGroupId: String, email: String, body: JsonObject): JsonElement {
        val group = offerGroup(offerGroupId)
        val amount = body.getValue("amount").jsonPrimitive.double
        val quantity = body.getValue("quantity").jsonPrimitive.int
        val chancesToken = body.string("chancesToken")
        if (chancesToken != null && chancesToken !in chancesTokens) throw ApiError(400, "Unknown chances token")
        if (amount < group.getValue("reservePrice").jsonPrimitive.double) throw ApiError(400, "The bid is below the reserve price")
        if (quantity < 1) throw ApiError(400, "Quantity must be at least 1")
        val marketplaceId = group.string("marketplaceId")!!
        val limit = data.getValue("events").jsonArray.flatMap { it.jsonObject.getValue("marketplaces").jsonArray }
            .map { it.jsonObject }.first { it.string("id") == marketplaceId }["limit"]?.jsonPrimitive?.intOrNull
        if (limit != null && quantityBid(email, marketplaceId, offerGroupId) + quantity > limit) {
            throw ApiError(400, "Ticket limit exceeded")
        }
        val groupBids = bids.getOrPut(offerGroupId) { mutableListOf() }
        val previous = groupBids.firstOrNull { it.email == email }
        groupBids.remove(previous)
        val bid = Bid(previous?.id ?: "offer-${nextOfferId++}", email, amount, quantity)
        groupBids += bid
        return offerJson(group, bid)
    }

    /** Tickets the user holds bids for in the marketplace, leaving out one offer group's bid. */
    private fun quantityBid(email: String, marketplaceId: String, exceptOfferGroup: String?): Int =
        bids.filterKeys { it != exceptOfferGroup && offerGroup(it).string("marketplaceId") == marketplaceId }
            .values.flatten().filter { it.email == email }.sumOf { it.quantity }

    private fun exchangeOf(marketplaceId: String): JsonObject =
        data.getValue("exchange").jsonObject[marketplaceId]?.jsonObject
            ?: throw ApiError(404, "Marketplace $marketplaceId has no exchange")

    private fun categoriesJson(marketplaceId: String, quantity: Int): JsonElement =
        JsonArray(
            exchangeOf(marketplaceId).getValue("categories").jsonArray.map { element ->
                val category = element.jsonObject
                val stock = category.getValue("stock").jsonPrimitive.long
                JsonObject(category - "stock" + ("soldOut" to JsonPrimitive(stock < quantity)))
            },
        )

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

    companion object {
        fun bundledData(): String =
            BackendStandIn::class.java.getResource("/backend-data.json")!!.readText()
    }
}
