// Stand-in for the ride-booking GraphQL server the app talks to (PROJECT.md §4), which can't be had here.
// One loopback port, path /graphql: POST JSON and GraphQL multipart over HTTP, the `locateRider` subscription over
// the legacy subscriptions-transport-ws protocol (subprotocol graphql-ws). graphql-java executes the app's own
// documents against schema.graphqls over the in-memory state below (resolvers in Operations.kt); system data comes
// from data.json. What a person or device does outside the app (the SMS with the OTP, a rider accepting and moving)
// is a plain method here, for tests and, standalone, typed on stdin as `method arg…`.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import graphql.ExecutionInput
import graphql.ExecutionResult
import graphql.GraphQL
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import io.reactivex.subjects.BehaviorSubject
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class StandInServer @JvmOverloads constructor(
    private val dataDir: File = File(System.getProperty("stub.server.dir", "stubs/server"))
) : Closeable {
    internal val gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    @Suppress("UNCHECKED_CAST")
    internal val data: Map<String, Any?> =
        gson.fromJson(File(dataDir, "data.json").readText(), object : TypeToken<Map<String, Any?>>() {}.type)
    @Suppress("UNCHECKED_CAST")
    internal fun list(key: String) = data[key] as List<MutableMap<String, Any?>>
    @Suppress("UNCHECKED_CAST")
    internal val state = data["state"] as Map<String, Any?>

    internal val lock = Any()
    internal val clients = HashMap<String, Client>()
    internal val sessions = HashMap<String, Session>()
    internal val otps = HashMap<String, String>()
    internal val emailCodes = HashMap<String, Pair<String, String>>()
    internal val estimates = HashMap<String, Estimate>()
    internal val bookings = ArrayList<Booking>()
    internal val photos = ConcurrentHashMap<String, ByteArray>()
    internal val pushes = HashMap<String, MutableList<Map<String, String>>>()
    internal var sequence = 1000
    /** How far [passTime] has moved the server's clock past the wall clock. */
    private var clockOffset = java.time.Duration.ZERO

    private val graphQL = GraphQL.newGraphQL(
        SchemaGenerator().makeExecutableSchema(
            SchemaParser().parse(File(dataDir, "schema.graphqls").readText()), wiring()
        )
    ).defaultDataFetcherExceptionHandler(errorHandler).build()
    private val web = MockWebServer()

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    @JvmOverloads
    fun start(port: Int = 0): StandInServer {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        web.start(InetAddress.getByName("127.0.0.1"), port)
        photos["placeholder.png"] = File(dataDir, "placeholder.png").readBytes()
        addressImages(data)
        return this
    }

    val port: Int get() = web.port
    /** The value for the app's `api.url` system property. */
    val url: String get() = "http://127.0.0.1:$port/graphql"

    override fun close() = web.shutdown()

    // ---- control calls: what a person or device outside the app does ----

    /** The last one-time code sent by SMS to [phone]. */
    fun lastOtp(phone: String): String? = synchronized(lock) { otps[phone] }

    /** The last code sent to the email address a client asked to verify. */
    fun lastEmailCode(phone: String): String? = synchronized(lock) { emailCodes[phone]?.second }

    /** The id of the client's booking that is not finished yet. */
    fun currentBookingId(phone: String): String? = synchronized(lock) { activeBooking(phone)?.id }

    /** The nearest free rider of the booking's vehicle type accepts it. */
    fun acceptBooking(bookingId: String) = synchronized(lock) {
        val b = booking(bookingId)
        val rider = freeRiders().filter { it["vehicle_type"] == b.vehicleType }
            .minByOrNull { km(num(it["latitude"])!!, num(it["longitude"])!!, b.pickup.lat, b.pickup.lng) }
            ?: error("no free ${b.vehicleType} rider")
        acceptBooking(bookingId, (rider["id"] as Number).toInt())
    }

    /** Rider [riderId] (data.json) accepts the booking. */
    fun acceptBooking(bookingId: String, riderId: Int) = synchronized(lock) {
        val b = booking(bookingId, "Pending")
        val rider = list("riders").first { (it["id"] as Number).toInt() == riderId }
        check(rider in freeRiders()) { "rider $riderId is busy" }
        b.rider = rider
        b.status = "Accepted"
        b.feed = BehaviorSubject.createDefault(riderPosition(b))
        val findMeRider = obj(
            "partner_id" to riderId, "bearing" to b.bearing.toString(), "gender" to rider["gender"],
            "latitude" to rider["latitude"].toString(), "longitude" to rider["longitude"].toString(),
            "name" to rider["name"], "phone" to rider["phone"], "photo" to rider["photo"],
            "estimated_distance" to distanceAway(b), "estimated_time" to (distanceAway(b)!! / 30 * 60).toLong(),
            "vehicle_detail" to gson.fromJson(rider["vehicle_description"] as String, Map::class.java)
        )
        push(b.phone, "FIND_ME_RIDER", obj("findMeRider" to findMeRider))
    }

    /** The rider has the client on board; the rider stands at the pickup. */
    fun pickUpBooking(bookingId: String) = synchronized(lock) {
        val b = booking(bookingId, "Accepted")
        b.status = "PickedUp"
        b.pickedUpAt = now()
        moveRider(bookingId, b.pickup.lat, b.pickup.lng)
        push(b.phone, "GET_MY_BOOKING_STATUS", obj("getMyBookingStatus" to "PickedUp"))
    }

    /** The booking's rider moves to a point; `locateRider` subscribers get the new position. */
    fun moveRider(bookingId: String, latitude: Double, longitude: Double) = synchronized(lock) {
        val b = booking(bookingId)
        val rider = b.rider ?: error("booking $bookingId has no rider")
        val lat0 = num(rider["latitude"])!!
        val lng0 = num(rider["longitude"])!!
        if (lat0 != latitude || lng0 != longitude) {
            b.bearing = Math.round((Math.toDegrees(Math.atan2(longitude - lng0, latitude - lat0)) + 360) % 360).toInt()
        }
        rider["latitude"] = latitude
        rider["longitude"] = longitude
        b.feed?.onNext(riderPosition(b))
        Unit
    }

    /**
     * The rider drops the client at the drop point and rates the client; the fare is paid from the wallet or the
     * business account the booking names, the transaction is complete (the booking stays the client's until rated),
     * and the `locateRider` stream ends.
     */
    @JvmOverloads
    fun dropBooking(bookingId: String, ratingForClient: Int = 5) = synchronized(lock) {
        val b = booking(bookingId, "PickedUp")
        moveRider(bookingId, b.drop.lat, b.drop.lng)
        b.status = "Dropped"
        b.droppedAt = now()
        val client = clients[b.phone]
        client?.ratingsReceived?.add(ratingForClient)
        val business = client?.businesses?.firstOrNull { it.id == b.businessId }
        if (business != null) {
            business.balance -= b.total
            business.history.add(entry("id", business.history.size + 1, b.shortId, 0.0, b.total, "Ride"))
        } else if (client != null && b.paymentMethodId == paymentMethodId("Wallet")) {
            client.wallet -= b.total
            client.walletTransactions.add(entry("transaction_id", client.walletTransactions.size + 1, b.shortId, 0.0, b.total, "Ride"))
        }
        b.status = "TransactionComplete"
        b.feed?.onComplete()
        push(b.phone, "GET_MY_BOOKING_STATUS", obj("getMyBookingStatus" to "Completed"))
    }

    /** Time passes on the server's clock: a search that no rider took within the state's booking_ttl ends. */
    fun passTime(seconds: Int) = synchronized(lock) { clockOffset = clockOffset.plusSeconds(seconds.toLong()); endSearches() }

    /** Money paid in to the client's wallet, or to a business account of the client when [businessId] is given. */
    @JvmOverloads
    fun addWalletBalance(phone: String, amount: Double, businessId: Int? = null) = synchronized(lock) {
        val client = clients.getValue(phone)
        if (businessId == null) {
            client.wallet += amount
            client.walletTransactions.add(entry("transaction_id", client.walletTransactions.size + 1, "TOPUP", amount, 0.0, "Top up"))
        } else {
            val business = client.businesses.first { it.id == businessId }
            business.balance += amount
            business.history.add(entry("id", business.history.size + 1, "TOPUP", amount, 0.0, "Top up"))
        }
    }

    /** The business approves the client's application and enrols the client; returns the business id. */
    fun approveApplication(phone: String, businessName: String): Int = synchronized(lock) {
        val client = clients.getValue(phone)
        val application = client.applications.first { it["business_name"] == businessName }
        application["approved"] = true
        application["enrolled"] = true
        val id = ++sequence
        client.businesses.add(Business(id, businessName))
        id
    }

    /** Every access token of the client expires: the next call answers 401.1 with fresh tokens. */
    fun expireToken(phone: String) = synchronized(lock) { sessions.values.filter { it.phone == phone }.forEach { it.expired = true } }

    /** A message for the client's list (GetNotifications), or for every client when [phone] is null. */
    @JvmOverloads
    fun pushNotification(phone: String?, title: String, body: String, type: String = "info", url: String = "", image: String = "") =
        synchronized(lock) {
            val n = obj("id" to "n${++sequence}", "title" to title, "body" to body, "image" to image, "url" to url,
                "type" to type, "sentAt" to now().format(DATE_TIME))
            (if (phone == null) clients.values else listOfNotNull(clients[phone])).forEach { it.notifications.add(n) }
        }

    /** The FCM data messages the server sent to the client's device since the last call (for the FCM stand-in). */
    fun takePushes(phone: String): List<Map<String, String>> = synchronized(lock) { pushes.remove(phone) ?: emptyList() }

    // ---- state helpers ----

    internal fun now(): LocalDateTime = LocalDateTime.now().plus(clockOffset)

    /** Each booking still searching after booking_ttl ends, and its client's device hears that no rider was found. */
    private fun endSearches() = bookings.filter { it.status == "Pending" && it.createdAt.plusSeconds(num(state["booking_ttl"])!!.toLong()) <= now() }
        .forEach { it.status = "Cancelled"; push(it.phone, "FIND_ME_RIDER", obj("findMeRider" to null)) }

    /** Image paths of data.json ("/photos/…") become addresses on this server. */
    @Suppress("UNCHECKED_CAST")
    private fun addressImages(node: Any?): Unit = when (node) {
        is MutableMap<*, *> -> (node as MutableMap<String, Any?>).entries.forEach { e ->
            (e.value as? String)?.takeIf { it.startsWith("/photos/") }?.let { e.setValue("http://127.0.0.1:$port$it") } ?: addressImages(e.value)
        }
        is List<*> -> node.forEach(::addressImages)
        else -> Unit
    }

    /** The client's booking in progress, or completed and not yet rated. */
    internal fun activeBooking(phone: String) =
        bookings.lastOrNull { it.phone == phone && (it.status in listOf("Pending", "Accepted", "PickedUp", "Dropped") ||
            it.status == "TransactionComplete" && it.yourRating == null) }

    private fun booking(id: String, status: String? = null): Booking {
        val b = bookings.first { it.id == id }
        check(status == null || b.status == status) { "booking $id is ${b.status}, not $status" }
        return b
    }

    internal fun freeRiders() = list("riders").filter { r -> bookings.none { it.rider === r && it.status in listOf("Accepted", "PickedUp") } }

    internal fun riderPosition(b: Booking): Map<String, Any?> = b.rider!!.let {
        obj("latitude" to it["latitude"], "longitude" to it["longitude"], "vehicle_description" to it["vehicle_description"],
            "bearing" to b.bearing.toString(), "partner_id" to it["id"])
    }

    internal fun distanceAway(b: Booking) = b.rider?.let { km(num(it["latitude"])!!, num(it["longitude"])!!, b.pickup.lat, b.pickup.lng) }

    internal fun paymentMethodId(name: String) =
        (state["payment_methods"] as Map<*, *>).entries.firstOrNull { it.value == name }?.key?.toString()?.toInt()

    private fun entry(idKey: String, id: Int, reference: String, added: Double, deducted: Double, type: String): Map<String, Any?> {
        val now = now()
        // The side that did not move is null: the wallet lists tell a top-up from a payment by which one is null.
        return obj(idKey to id, "reference_id" to reference, "amount_added" to added.takeIf { it != 0.0 },
            "amount_deducted" to deducted.takeIf { it != 0.0 }, "type" to type,
            "date" to now.toLocalDate().toString(), "time" to now.toLocalTime().withNano(0).toString())
    }

    private fun push(phone: String, type: String, payload: Map<String, Any?>) {
        pushes.getOrPut(phone) { ArrayList() }.add(mapOf("type" to type, "payload" to gson.toJson(payload)))
    }

    internal fun newCode() = (1..6).map { Random.nextInt(10) }.joinToString("")

    // ---- transport ----

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.path.orEmpty().substringBefore('?')
        if (request.method == "GET" && path.startsWith("/photos/")) {
            val bytes = photos[path.removePrefix("/photos/")] ?: return MockResponse().setResponseCode(404)
            return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(bytes))
        }
        if (path != "/graphql") return MockResponse().setResponseCode(404)
        if (request.getHeader("Upgrade").equals("websocket", true)) {
            return MockResponse().setHeader("Sec-WebSocket-Protocol", "graphql-ws").withWebSocketUpgrade(SubscriptionSocket())
        }
        val call = Call(request.headers.toMultimap().mapValues { it.value.first() })
        val body = readBody(request, call) ?: return MockResponse().setResponseCode(400)
        val result = execute(body, call)
        val response = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(specification(result)))
        call.responseHeaders.forEach { (k, v) -> response.setHeader(k, v) }
        return response
    }

    /** The JSON body, or the `operations` part of a GraphQL multipart request with its files put in the variables. */
    @Suppress("UNCHECKED_CAST")
    private fun readBody(request: RecordedRequest, call: Call): Map<String, Any?>? {
        val type = request.getHeader("Content-Type").orEmpty()
        if (!type.startsWith("multipart/form-data")) return gson.fromJson(request.body.readUtf8(), Map::class.java) as Map<String, Any?>?
        val parts = HashMap<String, ByteArray>()
        MultipartReader(request.body, type.substringAfter("boundary=").trim('"')).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"].orEmpty().substringAfter("name=\"").substringBefore('"')
                parts[name] = part.body.readByteArray()
            }
        }
        val operations = gson.fromJson(String(parts["operations"] ?: return null), Map::class.java) as MutableMap<String, Any?>
        val map = gson.fromJson(String(parts["map"] ?: return null), Map::class.java) as Map<String, List<String>>
        val variables = (operations["variables"] as? MutableMap<String, Any?>) ?: HashMap<String, Any?>().also { operations["variables"] = it }
        map.forEach { (file, paths) ->
            paths.forEach { variables[it.removePrefix("variables.")] = Upload(parts[file] ?: ByteArray(0)) }
        }
        return operations
    }

    @Suppress("UNCHECKED_CAST")
    private fun execute(body: Map<String, Any?>, call: Call): ExecutionResult = synchronized(lock) {
        endSearches()
        graphQL.execute(
            ExecutionInput.newExecutionInput().query(body["query"] as String? ?: "")
                .operationName(body["operationName"] as String?)
                .variables((body["variables"] as Map<String, Any?>?) ?: emptyMap())
                .graphQLContext(mapOf(Call::class.java to call)).build()
        )
    }

    /** The result as JSON: `data`, and errors with `statusCode` a top-level key of each error. */
    private fun specification(result: ExecutionResult): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        out["data"] = result.getData<Any>()
        if (result.errors.isNotEmpty()) {
            out["errors"] = result.errors.map { e ->
                val statusCode = e.extensions?.get("statusCode")
                obj("message" to e.message, "statusCode" to statusCode, "path" to e.path)
            }
        }
        return out
    }

    /** One WebSocket of the legacy subscriptions-transport-ws protocol. */
    private inner class SubscriptionSocket : WebSocketListener() {
        private var call = Call(emptyMap())
        private val running = ConcurrentHashMap<String, Subscription>()

        override fun onOpen(webSocket: WebSocket, response: Response) {
            call = Call(response.request.headers.toMultimap().mapValues { it.value.first() })
        }

        @Suppress("UNCHECKED_CAST")
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = gson.fromJson(text, Map::class.java) as Map<String, Any?>
            val id = message["id"] as String?
            val payload = message["payload"] as Map<String, Any?>?
            when (message["type"]) {
                "connection_init" -> {
                    payload?.forEach { (k, v) -> if (v is String) call = Call(call.headers + (k.lowercase() to v)) }
                    webSocket.send("""{"type":"connection_ack"}""")
                }
                "start" -> {
                    val result = execute(payload ?: emptyMap(), call)
                    val events = result.getData<Any>() as? org.reactivestreams.Publisher<ExecutionResult>
                    if (events == null) {
                        webSocket.send(gson.toJson(obj("id" to id, "type" to "error", "payload" to specification(result))))
                        return
                    }
                    events.subscribe(object : Subscriber<ExecutionResult> {
                        override fun onSubscribe(s: Subscription) { running[id!!] = s; s.request(Long.MAX_VALUE) }
                        override fun onNext(r: ExecutionResult) {
                            webSocket.send(gson.toJson(obj("id" to id, "type" to "data", "payload" to specification(r))))
                        }
                        override fun onError(t: Throwable) {
                            webSocket.send(gson.toJson(obj("id" to id, "type" to "error", "payload" to obj("message" to t.message))))
                        }
                        override fun onComplete() { running.remove(id); webSocket.send(gson.toJson(obj("id" to id, "type" to "complete"))) }
                    })
                }
                "stop" -> running.remove(id)?.cancel()
                "connection_terminate" -> webSocket.close(1000, null)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = stopAll()
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = stopAll()
        private fun stopAll() { running.values.forEach { it.cancel() }; running.clear() }
    }

    companion object {
        internal val DATE_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

        /** Standalone: `StandInServer [port]`; then control calls on stdin, e.g. `lastOtp 9800000001`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in GraphQL server at ${server.url} (run the app with -Dapi.url=${server.url})")
            while (true) {
                val words = (readLine() ?: break).trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
                if (words.isEmpty()) continue
                val method = StandInServer::class.java.methods.firstOrNull { it.name == words[0] && it.parameterCount == words.size - 1 }
                if (method == null) { println("no control call ${words[0]}/${words.size - 1}"); continue }
                try {
                    val values = method.parameterTypes.mapIndexed { i, t ->
                        val w = words[i + 1]
                        when (t) {
                            Int::class.java, Integer::class.java -> w.toInt()
                            Double::class.java, java.lang.Double::class.java -> w.toDouble()
                            else -> if (w == "null") null else w
                        }
                    }
                    println(method.invoke(server, *values.toTypedArray()) ?: "ok")
                } catch (e: Exception) {
                    println("failed: ${(e.cause ?: e).message}")
                }
            }
            Thread.currentThread().join()
        }
    }
}

/** Request headers (lower-case names) of one call, and the headers its reply adds. */
internal class Call(val headers: Map<String, String>) {
    val responseHeaders = LinkedHashMap<String, String>()
}

/** A file sent as a GraphQL multipart upload. */
internal class Upload(val bytes: ByteArray)

internal class Client(val phone: String, var name: String, var gender: String, var email: String?, var photo: String?) {
    val identifier: String = UUID.randomUUID().toString()
    val meta = HashMap<String, String>()
    var wallet = 0.0
    var deviceToken: String? = null
    val promoCodes = LinkedHashSet<String>()
    val applications = ArrayList<MutableMap<String, Any?>>()
    val businesses = ArrayList<Business>()
    val walletTransactions = ArrayList<Map<String, Any?>>()
    val notifications = ArrayList<Map<String, Any?>>()
    val ratingsReceived = ArrayList<Int>()
}

internal class Business(val id: Int, val name: String, var balance: Double = 0.0) {
    val history = ArrayList<Map<String, Any?>>()
}

internal class Session(val phone: String, val access: String, val refresh: String) {
    var expired = false
}

internal class Place(val name: String?, val lat: Double, val lng: Double) {
    fun toMap() = obj("name" to name, "latitude" to lat.toString(), "longitude" to lng.toString())
}

/** A priced trip (InitiateInitialBooking), which CreateBooking books by its ref. */
internal class Estimate(val ref: String, val phone: String, val pickup: Place, val drop: Place, val city: String, val km: Double,
                        val costs: Map<String, Double>, val minutes: Map<String, Double>)

internal class Booking(val id: String, val shortId: String, val rideCode: String, val phone: String, val estimate: Estimate,
                       val vehicleType: String, val paymentMethodId: Int, val businessId: Int?, val promo: Map<String, Any?>?,
                       val cost: Double, val discounted: Double, val tip: Double, val note: String?) {
    val pickup get() = estimate.pickup
    val drop get() = estimate.drop
    val total get() = discounted + tip
    var createdAt: LocalDateTime = LocalDateTime.now()
    var status = "Pending"
    var rider: MutableMap<String, Any?>? = null
    var bearing = 0
    var feed: BehaviorSubject<Map<String, Any?>>? = null
    var pickedUpAt: LocalDateTime? = null
    var droppedAt: LocalDateTime? = null
    var yourRating: Int? = null
    var reasons: String? = null
    var comment: String? = null
    var cancelReason: String? = null
    val reports = ArrayList<String>()
}

internal fun num(v: Any?): Double? = when (v) {
    is Number -> v.toDouble()
    is String -> v.trim().toDoubleOrNull()
    else -> null
}

/** Great-circle distance in km. */
internal fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
    return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
}

/** A JSON object of a reply. */
internal fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)
