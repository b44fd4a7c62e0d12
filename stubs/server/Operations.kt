// Stand-in for the ride-booking GraphQL server (see StandInServer.kt): the resolvers of schema.graphqls, each reply
// computed from the request and the server's in-memory state. Nested fields resolve from the returned maps.
package stubs.server

import graphql.GraphQLContext
import graphql.ErrorClassification
import graphql.ErrorType
import graphql.GraphQLError
import graphql.language.SourceLocation
import graphql.execution.DataFetcherExceptionHandler
import graphql.execution.DataFetcherExceptionHandlerResult
import graphql.schema.Coercing
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.TypeRuntimeWiring
import io.reactivex.BackpressureStrategy
import java.time.LocalDate
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CompletableFuture
import kotlin.math.ceil
import kotlin.math.roundToLong

/** A reply error: [statusCode] goes to the error object's top level (401: session expired; 401.1: new tokens sent). */
internal class ApiError(message: String, val statusCode: Number = 400) : RuntimeException(message)

internal val errorHandler = DataFetcherExceptionHandler { p ->
    val e = p.exception
    val error = object : GraphQLError {
        override fun getMessage() = e.message ?: e.toString()
        override fun getLocations(): List<SourceLocation>? = null
        override fun getErrorType(): ErrorClassification = ErrorType.DataFetchingException
        override fun getPath(): List<Any> = p.path.toList()
        override fun getExtensions(): Map<String, Any> = mapOf("statusCode" to ((e as? ApiError)?.statusCode ?: 500))
    }
    CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error).build())
}

private val uploadScalar = GraphQLScalarType.newScalar().name("Upload").coercing(object : Coercing<Any, Any> {
    override fun parseValue(input: Any, context: GraphQLContext, locale: Locale): Any = input
    override fun serialize(result: Any, context: GraphQLContext, locale: Locale): Any = result
}).build()

private const val PAGE = 10
private val CLOCK = java.time.format.DateTimeFormatter.ofPattern("hh:mm a")
private val PUBLIC = setOf("clientRequestOTP", "clientConfirmOTP", "clientRegister", "getSystemState", "getSystemStateVersion",
    "getAppVersions", "whereAmI", "getPrivacyPolicy", "getTermsAndConditions")

private fun DataFetchingEnvironment.str(name: String): String? = getArgument<Any>(name)?.toString()
private fun DataFetchingEnvironment.int(name: String): Int? = (getArgument<Any>(name) as Number?)?.toInt()
@Suppress("UNCHECKED_CAST")
private fun DataFetchingEnvironment.input(name: String = "input") = getArgument<Any>(name) as Map<String, Any?>? ?: emptyMap()
private fun Map<String, Any?>.str(name: String): String? = this[name]?.toString()
private fun required(value: String?, what: String) = value?.takeIf { it.isNotBlank() } ?: throw ApiError("$what is required.")
private fun point(lat: Any?, lng: Any?, name: String? = null) =
    Place(name, num(lat) ?: throw ApiError("Latitude is required."), num(lng) ?: throw ApiError("Longitude is required."))

/** One page of [items] in the shape the app's paged types share. */
private fun paged(items: List<Any?>, page: Int?, limit: Int?, key: String): Map<String, Any?> {
    val size = (limit ?: PAGE).coerceAtLeast(1)
    val current = (page ?: 1).coerceAtLeast(1)
    val shown = items.drop((current - 1) * size).take(size)
    return obj("currentPage" to current, "total" to items.size, "pages" to ceil(items.size / size.toDouble()).toInt(),
        "displaying" to shown.size, key to shown)
}

internal fun StandInServer.wiring(): RuntimeWiring {
    val query = HashMap<String, DataFetcher<*>>()
    val mutation = HashMap<String, DataFetcher<*>>()

    fun newToken() = UUID.randomUUID().toString().replace("-", "")
    fun login(client: Client): Map<String, Any?> {
        val session = Session(client.phone, newToken(), newToken())
        sessions[session.access] = session
        return obj("me" to me(client), "identifier" to client.identifier, "access_token" to session.access,
            "refresh_token" to session.refresh)
    }
    fun client(env: DataFetchingEnvironment): Client {
        val call = env.graphQlContext.get<Call>(Call::class.java)!!
        val session = sessions[call.headers["authorization"].orEmpty().removePrefix("Bearer ").trim()]
            ?: throw ApiError("Unauthorized", 401)
        if (session.expired) {
            sessions.remove(session.access)
            if (session.refresh != call.headers["refresh-token"]) throw ApiError("Session expired", 401)
            @Suppress("UNCHECKED_CAST")
            val fresh = login(clients.getValue(session.phone))
            call.responseHeaders["X-ACCESS-TOKEN"] = fresh["access_token"] as String
            call.responseHeaders["X-REFRESH-TOKEN"] = fresh["refresh_token"] as String
            throw ApiError("Token expired", 401.1)
        }
        return clients[session.phone] ?: throw ApiError("Unauthorized", 401)
    }
    fun q(name: String, f: (DataFetchingEnvironment, Client?) -> Any?) {
        query[name] = DataFetcher { env -> f(env, if (name in PUBLIC) null else client(env)) }
    }
    fun m(name: String, f: (DataFetchingEnvironment, Client?) -> Any?) {
        mutation[name] = DataFetcher { env -> f(env, if (name in PUBLIC) null else client(env)) }
    }
    fun checkOtp(phone: String?, code: String?) {
        if (phone == null || otps[phone] == null || otps[phone] != code) throw ApiError("Invalid OTP.")
    }
    @Suppress("UNCHECKED_CAST")
    fun metaJson(c: Client, key: String) = c.meta[key]?.let { gson.fromJson(it, Map::class.java) as MutableMap<String, Any?> }
    /** Adds, changes or (a known id with an empty name) removes one entry of a list kept in a meta JSON value. */
    @Suppress("UNCHECKED_CAST")
    fun saveListEntry(c: Client, key: String, listKey: String, id: String?, entry: Map<String, Any?>): Boolean {
        val meta: MutableMap<String, Any?> = metaJson(c, key) ?: mutableMapOf(listKey to ArrayList<Any?>())
        val entries = (meta[listKey] as List<Map<String, Any?>>).toMutableList()
        val at = entries.indexOfFirst { it["id"] == id }
        if (!id.isNullOrBlank() && at < 0) throw ApiError("Not found.", 404)
        if (entry["name"].toString().isBlank()) {
            if (at < 0) throw ApiError("Name is required.")
            entries.removeAt(at)
        } else if (at >= 0) entries[at] = entry + ("id" to id) else entries.add(entry + ("id" to "${++sequence}"))
        meta[listKey] = entries
        c.meta[key] = gson.toJson(meta)
        return true
    }
    fun nearestCity(lat: Double, lng: Double) =
        list("cities").minBy { km(lat, lng, num(it["latitude"])!!, num(it["longitude"])!!) }["name"] as String
    fun promosFor(c: Client, city: String?) =
        list("promos").filter { it["code"] in c.promoCodes && (city == null || city in it["cities"] as List<*>) }
    fun promoView(p: Map<String, Any?>) =
        obj("name" to p["name"], "image" to p["image"], "description" to p["description"], "code" to p["code"],
            "rate" to p["rate"], "type" to p["type"], "serviceName" to p["serviceName"])
    fun discounted(cost: Double, promo: Map<String, Any?>?): Double {
        promo ?: return cost
        val rate = num(promo["rate"])!!
        val upto = num(promo["upto"]) ?: 0.0
        val off = if (promo["type"] == "percent") (cost * rate / 100).let { if (upto > 0) minOf(it, upto) else it } else rate
        return maxOf(0.0, cost - off).roundToLong().toDouble()
    }
    /** The cost JSON of one vehicle type: the cash price, the wallet's, and, when the client has one, the business accounts'. */
    fun costJson(c: Client, cost: Double) = gson.toJson(obj(
        "default" to obj("id" to paymentMethodId("Cash"), "method_name" to "Cash", "estimated_cost" to cost),
        // The app prices its payment options by these ids: the wallet's method id, and -1 for every business account.
        "others" to listOf(obj("id" to paymentMethodId("Wallet"), "method_name" to "Wallet", "estimated_cost" to cost)) +
            c.businesses.take(1).map { obj("id" to -1, "method_name" to "Business", "estimated_cost" to cost) }))
    fun historyItem(b: Booking) = obj(
        "date" to b.createdAt.format(StandInServer.DATE_TIME),
        // The app reads duration as "picked up-reached" and partner as JSON with the vehicle as JSON text.
        "duration" to (b.droppedAt?.let { "${(b.pickedUpAt ?: b.createdAt).format(CLOCK)}-${it.format(CLOCK)}" }),
        "partner" to b.rider?.let { gson.toJson(obj("name" to it["name"], "photo" to it["photo"], "vehicle" to it["vehicle_description"])) },
        "your_rating" to b.yourRating, "partnerRating" to b.rider?.get("rating"),
        "receipt" to (if (b.status == "Cancelled") null else gson.toJson(linkedMapOf("Fare" to b.cost,
            "Discount" to b.discounted - b.cost, "Tip" to b.tip, "Total Fare" to b.total))),
        "total_amount" to (if (b.status == "Cancelled") 0.0 else b.total), "booking_id" to b.id, "shortId" to b.shortId,
        "locations" to obj("pickup" to b.pickup.toMap(), "drop" to b.drop.toMap()))

    // ---- login ----
    q("clientRequestOTP") { env, _ ->
        val phone = required(env.str("phone"), "Phone number")
        otps[phone] = newCode()
        obj("message" to "OTP sent to $phone")
    }
    q("clientConfirmOTP") { env, _ ->
        val phone = env.str("phone")
        checkOtp(phone, env.str("code"))
        val client = clients[phone] ?: throw ApiError("You are not registered.", 404)
        otps.remove(phone)
        login(client)
    }
    m("clientRegister") { env, _ ->
        val input = env.input()
        val phone = required(input.str("phone"), "Phone number")
        checkOtp(phone, input.str("code"))
        if (phone in clients) throw ApiError("You are already registered.")
        val client = Client(phone, required(input.str("name"), "Name"), required(input.str("gender"), "Gender"),
            input.str("email"), input.str("photo"))
        clients[phone] = client
        otps.remove(phone)
        login(client)
    }

    // ---- system data ----
    q("getSystemState") { _, _ -> gson.toJson(state) }
    q("getSystemStateVersion") { _, _ -> state["version"] }
    q("getAppVersions") { env, _ ->
        env.str("key")?.split('.')?.fold(state as Any?) { at, k -> (at as? Map<*, *>)?.get(k) }?.let { gson.toJson(it) }
    }
    q("whereAmI") { env, _ -> point(env.str("latitude"), env.str("longitude")).let { nearestCity(it.lat, it.lng) } }
    q("getPrivacyPolicy") { _, _ -> data["privacyPolicy"] }
    q("getTermsAndConditions") { _, _ -> data["termsAndConditions"] }
    q("reverseGeoCode") { env, _ ->
        val at = point(env.str("latitude"), env.str("longitude"))
        val place = list("places").minBy { km(at.lat, at.lng, num(it["latitude"])!!, num(it["longitude"])!!) }
        val name = if (km(at.lat, at.lng, num(place["latitude"])!!, num(place["longitude"])!!) < 2) place["name"] as String
        else nearestCity(at.lat, at.lng).replaceFirstChar { it.uppercase() }
        Place(name, at.lat, at.lng).toMap()
    }
    q("forwardGeoCode") { env, _ ->
        val at = point(env.str("latitude"), env.str("longitude"))
        val text = env.str("name").orEmpty().trim()
        list("places").filter { (it["name"] as String).contains(text, ignoreCase = true) }
            .sortedBy { km(at.lat, at.lng, num(it["latitude"])!!, num(it["longitude"])!!) }
            .map { Place(it["name"] as String, num(it["latitude"])!!, num(it["longitude"])!!).toMap() }
    }
    q("getNotifications") { env, c ->
        paged((list("notifications") + c!!.notifications).sortedByDescending { it["sentAt"] as String }, env.int("page"), null,
            "notifications")
    }
    q("getAds") { env, _ ->
        val city = env.str("cities")
        paged(list("ads").filter { city.isNullOrBlank() || city in it["cities"] as List<*> }, env.int("page"), env.int("limit"), "ads")
    }
    q("getValnoNix") { env, _ ->
        val city = env.str("cities")
        paged(list("partners").filter { city.isNullOrBlank() || city in it["cities"] as List<*> }, env.int("page"), env.int("limit"),
            "partners")
    }
    q("getValnoNixByLocation") { env, _ ->
        val at = point(env.str("latitude"), env.str("longitude"))
        val radiusKm = (env.int("radius") ?: 50000) / 1000.0
        fun nearest(p: Map<String, Any?>) =
            (p["locations"] as List<Map<String, Any?>>).minOfOrNull { km(at.lat, at.lng, num(it["latitude"])!!, num(it["longitude"])!!) }
                ?: Double.MAX_VALUE
        paged(list("partners").filter { nearest(it) <= radiusKm }.sortedBy { nearest(it) }, env.int("page"), env.int("limit"), "partners")
    }
    q("showFeaturedPartner") { env, _ -> list("partners").firstOrNull { it["_id"] == env.str("id") } ?: throw ApiError("Partner not found.", 404) }

    // ---- profile and meta ----
    q("me") { _, c -> me(c!!) }
    q("getMyRating") { _, c -> c!!.ratingsReceived.takeIf { it.isNotEmpty() }?.average() ?: 5.0 }
    q("myClientMeta") { env, c ->
        val key = env.str("meta") ?: throw ApiError("Meta is required.")
        if (key == "wallet") gson.toJson(obj("balance" to c!!.wallet)) else c!!.meta[key]
    }
    m("savePhoneToken") { env, c -> c!!.deviceToken = required(env.str("token"), "Token"); true }
    m("saveEmergencyContacts") { env, c ->
        saveListEntry(c!!, "emergency-contacts", "contacts", env.str("id"),
            obj("name" to env.str("name").orEmpty(), "phone" to env.str("phone"), "relationship" to env.str("relationship")))
    }
    m("saveFavouriteLocation") { env, c ->
        saveListEntry(c!!, "favourite-locations", "locations", env.str("id"), obj("label" to env.str("label"),
            "title" to env.str("title"), "name" to env.str("name").orEmpty(), "latitude" to env.str("latitude"),
            "longitude" to env.str("longitude")))
    }
    m("clientSavedLocation") { env, c ->
        val saved = metaJson(c!!, "saved_locations") ?: mutableMapOf()
        for (key in listOf("home", "work")) {
            if (!env.containsArgument(key)) continue
            val place = env.input(key)
            if (place.str("name").isNullOrBlank()) saved.remove(key)
            else saved[key] = obj("name" to place.str("name"), "latitude" to place.str("latitude"), "longitude" to place.str("longitude"))
        }
        c.meta["saved_locations"] = gson.toJson(saved)
        true
    }
    m("saveNotificationKeyValue") { env, c ->
        val key = required(env.str("key"), "Key")
        val entries = LinkedHashMap<String, String>()
        metaJson(c!!, "notifications")?.get("notifications")?.toString()?.split('|')?.filter { ':' in it }
            ?.forEach { entries[it.substringBefore(':')] = it.substringAfter(':') }
        entries[key] = (env.getArgument<Boolean>("value") ?: false).toString()
        c.meta["notifications"] = gson.toJson(obj("notifications" to entries.entries.joinToString("|") { "${it.key}:${it.value}" }))
        true
    }
    m("savePreferedGender") { env, c -> c!!.meta["prefered-gender"] = gson.toJson(obj("gender" to required(env.str("gender"), "Gender"))); true }
    m("verifyEmail") { env, c ->
        val email = required(env.str("email"), "Email")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError("Invalid email.")
        emailCodes[c!!.phone] = email to newCode()
        true
    }
    m("confirmEmail") { env, c ->
        val (email, code) = emailCodes[c!!.phone] ?: throw ApiError("Verify your email first.")
        if (code != env.str("code")) throw ApiError("Invalid code.")
        emailCodes.remove(c.phone)
        c.email = email
        c.meta["verified-email"] = gson.toJson(obj("email" to email, "verified" to true))
        true
    }
    m("uploadMyClientPhoto") { env, c ->
        val upload = env.getArgument<Any>("photo") as? Upload ?: throw ApiError("Photo is required.")
        val name = "${c!!.identifier}-${++sequence}.png"
        photos[name] = upload.bytes
        c.photo = "http://127.0.0.1:$port/photos/$name"
        true
    }
    m("deactivateMyAccount") { _, c ->
        clients.remove(c!!.phone)
        sessions.values.removeIf { it.phone == c.phone }
        true
    }

    // ---- business, wallet, promos ----
    m("applyForBusinessAcoount") { env, c ->
        val name = required(env.str("business_name"), "Business name")
        val email = required(env.str("business_email"), "Business email")
        if (c!!.applications.any { it["business_name"] == name }) throw ApiError("You have already applied to $name.")
        c.applications.add(mutableMapOf("business_email" to email, "business_name" to name, "approved" to false, "enrolled" to false,
            "appliedAt" to LocalDate.now().toString()))
        true
    }
    q("getMyApplications") { _, c -> c!!.applications }
    q("getBusinessAccounts") { _, c -> c!!.businesses.map { obj("business_id" to it.id, "business_name" to it.name, "balance" to it.balance) } }
    q("getBusinessWalletHistories") { env, c ->
        val business = c!!.businesses.firstOrNull { it.id == env.int("business_id") } ?: throw ApiError("Business account not found.", 404)
        paged(business.history.reversed(), env.int("page"), null, "history")
    }
    q("getWalletTransactions") { env, c -> paged(c!!.walletTransactions.reversed(), env.int("page"), null, "wallet_transactions") }
    m("applyCode") { env, c ->
        val code = required(env.str("code"), "Promo code")
        val city = env.str("city")?.takeIf { it.isNotBlank() }
        val promo = list("promos").firstOrNull { (it["code"] as String).equals(code, true) } ?: throw ApiError("Invalid promo code.")
        if (city != null && city !in promo["cities"] as List<*>) throw ApiError("This promo code is not valid in $city.")
        c!!.promoCodes.add(promo["code"] as String)
    }
    q("getPromos") { env, c -> promosFor(c!!, env.str("city")?.takeIf { it.isNotBlank() }).map(::promoView) }

    // ---- booking ----
    m("initiateInitialBooking") { env, c ->
        val input = env.input()
        val pickup = point(input["pickup_latitude"], input["pickup_longitude"], input.str("pickup_name"))
        val drop = point(input["drop_latitude"], input["drop_longitude"], input.str("drop_name"))
        val city = nearestCity(pickup.lat, pickup.lng)
        val distance = Math.round(km(pickup.lat, pickup.lng, drop.lat, drop.lng) * 100) / 100.0
        val types = (state["services"] as List<Map<String, Any?>>).filter { city in it["city"] as List<*> }
            .flatMap { it["vehicles"] as List<*> }.toSet()
        val fares = list("vehicleTypes").filter { it["type"] in types }
        if (fares.isEmpty()) throw ApiError("No service in $city.")
        val costs = fares.associate { it["type"] as String to (num(it["base"])!! + num(it["perKm"])!! * distance).roundToLong().toDouble() }
        val minutes = fares.associate { it["type"] as String to distance / num(it["kmPerHour"])!! * 60 }
        val ref = input.str("ref")?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
        estimates[ref] = Estimate(ref, c!!.phone, pickup, drop, city, distance, costs, minutes)
        val promos = promosFor(c, city)
        obj("ref" to ref, "locations" to obj("pickup" to pickup.toMap(), "drop" to drop.toMap()),
            "estimated_costs" to fares.map {
                obj("vehicle_type" to obj("type" to it["type"], "image" to it["image"]), "cost" to costJson(c, costs.getValue(it["type"] as String)))
            },
            "hasPromo" to promos.isNotEmpty(), "hasBusinessAccount" to c.businesses.isNotEmpty(),
            "estimated_time" to minutes.values.min(), "estimated_distance" to distance,
            "route" to "${pickup.lat},${pickup.lng}|${drop.lat},${drop.lng}",
            // Grouped by vehicle type ({"Bike": [...], "Cab": [...]}), as the app reads them.
            "promos" to gson.toJson(list("vehicleTypes").associate { t -> t["type"] to promos.filter { it["serviceName"] == t["type"] && t["type"] in costs }.map {
                val type = it["serviceName"] as String
                obj("id" to it["id"], "description" to it["description"], "code" to it["code"], "rate" to it["rate"].toString(),
                    "autoApply" to it["autoApply"], "type" to it["type"], "upto" to it["upto"].toString(),
                    "cost" to costJson(c, discounted(costs.getValue(type), it)), "business_ids" to c.businesses.map { b -> b.id },
                    "vehicleType" to type)
            } }))
    }
    m("createBooking") { env, c ->
        val input = env.input()
        val estimate = estimates[input.str("ref")]?.takeIf { it.phone == c!!.phone } ?: throw ApiError("Booking estimate not found.", 404)
        val type = required(input.str("vehicle_type"), "Vehicle type")
        val cost = estimate.costs[type] ?: throw ApiError("$type is not available here.")
        if (activeBooking(c!!.phone)?.takeIf { it.status != "TransactionComplete" } != null) throw ApiError("You already have a booking.")
        val method = (input["payment_method_id"] as Number).toInt()
        val businessId = (input["useBusinessAccount"] as Number?)?.toInt()?.takeIf { it > 0 }
        if (businessId != null && c.businesses.none { it.id == businessId }) throw ApiError("Business account not found.", 404)
        val promoId = input.str("promo_id")?.takeIf { it.isNotBlank() }
        val promo = promoId?.let { id -> promosFor(c, estimate.city).firstOrNull { it["id"] == id || it["code"] == id } ?: throw ApiError("Invalid promo.") }
        val tip = num(input["tip"]) ?: 0.0
        val price = discounted(cost, promo?.takeIf { it["serviceName"] == type })
        if (method == paymentMethodId("Wallet") && c.wallet < price + tip) throw ApiError("Insufficient wallet balance.")
        val n = ++sequence
        val booking = Booking(UUID.randomUUID().toString(), "R$n", "%04d".format(kotlin.random.Random.nextInt(10000)), c.phone, estimate,
            type, method, businessId, promo, cost, price, tip, input.str("note")).apply { createdAt = now() }
        bookings.add(booking)
        obj("id" to booking.id, "message" to "Looking for a rider.", "ride_code" to booking.rideCode)
    }
    q("getClientBookingState") { _, c ->
        activeBooking(c!!.phone)?.let { b ->
            val rider = b.rider
            obj("partner" to rider?.let {
                obj("name" to it["name"], "gender" to it["gender"], "bearing" to b.bearing.toString(), "phone" to it["phone"],
                    "photo" to it["photo"], "latitude" to it["latitude"], "longitude" to it["longitude"],
                    "vehicle_description" to it["vehicle_description"])
            }, "city" to b.estimate.city, "total_amount" to b.total, "booking_id" to b.id, "payment_method_id" to b.paymentMethodId,
                "status" to b.status, "discountedAmount" to b.discounted,
                "locations" to obj("pickup" to b.pickup.toMap(), "drop" to b.drop.toMap()),
                "route" to "${b.pickup.lat},${b.pickup.lng}|${b.drop.lat},${b.drop.lng}", "vehicle_type" to b.vehicleType,
                "ride_code" to b.rideCode, "note" to b.note, "tip" to b.tip, "estimated_distance" to b.estimate.km,
                "estimated_time" to b.estimate.minutes[b.vehicleType], "distanceAway" to distanceAway(b),
                "vehicle_image" to list("vehicleTypes").firstOrNull { it["type"] == b.vehicleType }?.get("image"),
                "hasPromo" to (b.promo != null), "promo" to b.promo?.get("code"), "hasRating" to (b.yourRating != null),
                "partnerRating" to rider?.get("rating"))
        }
    }
    m("cancelBooking") { env, c ->
        val input = env.input()
        val b = activeBooking(c!!.phone)?.takeIf { it.id == input.str("id") } ?: throw ApiError("Booking not found.", 404)
        if (b.status != "Pending" && b.status != "Accepted") throw ApiError("The ride has started and can't be cancelled.")
        b.status = "Cancelled"
        val reasonId = input.str("reason_id")
        b.cancelReason = ((state["cancellation"] as Map<*, *>)["by_client"] as List<Map<*, *>>)
            .firstOrNull { it["id"] == reasonId }?.get("reason")?.toString() ?: reasonId
        b.feed?.onComplete()
        obj("id" to b.id, "message" to "Booking cancelled.")
    }
    m("saveRatingFromClient") { env, c ->
        val input = env.input()
        val b = bookings.firstOrNull { it.phone == c!!.phone && it.id == input.str("id") } ?: throw ApiError("Booking not found.", 404)
        if (b.status != "TransactionComplete" || b.yourRating != null) throw ApiError("Only a finished ride can be rated.")
        val rating = (input["rating"] as Number?)?.toInt()?.takeIf { it in 1..5 } ?: throw ApiError("Rating must be 1 to 5.")
        b.yourRating = rating
        b.reasons = input.str("reasons")
        b.comment = input.str("comment")
        obj("id" to b.id, "message" to "Thank you for rating.")
    }
    m("reportBooking") { env, c ->
        val b = bookings.firstOrNull { it.phone == c!!.phone && (it.id == env.str("reference_id") || it.shortId == env.str("reference_id")) }
            ?: throw ApiError("Booking not found.", 404)
        b.reports.add(required(env.str("message"), "Message"))
        true
    }
    q("getMyBookingHistory") { env, c ->
        val from = env.str("from_date")?.takeIf { it.isNotBlank() }?.let { LocalDate.parse(it.take(10)) }
        val to = env.str("to_date")?.takeIf { it.isNotBlank() }?.let { LocalDate.parse(it.take(10)) }
        // The activity tab sends its tab as useBusinessAccount (1: business rides) and rides or deliveries as the type.
        val business = (env.int("useBusinessAccount") ?: 0) > 0 || env.str("type") == "business"
        paged(bookings.filter { it.phone == c!!.phone && it.status in listOf("Dropped", "TransactionComplete", "Cancelled") }
            .filter { b -> val day = b.createdAt.toLocalDate(); (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to)) }
            .filter { b -> env.str("type") != "package" && (b.businessId != null) == business }
            .reversed().map(::historyItem), env.int("page"), null, "bookings")
    }
    q("getSingleHistory") { env, c ->
        bookings.firstOrNull { it.phone == c!!.phone && (it.id == env.str("id") || it.shortId == env.str("id")) }?.let(::historyItem)
            ?: throw ApiError("Booking not found.", 404)
    }
    q("nearByRiders") { env, _ ->
        val at = point(env.str("latitude"), env.str("longitude"))
        val type = env.str("type")
        freeRiders().filter { type.isNullOrBlank() || type == "All" || it["vehicle_type"] == type }
            .filter { km(at.lat, at.lng, num(it["latitude"])!!, num(it["longitude"])!!) <= 5 }
            .map { obj("id" to it["id"], "latitude" to it["latitude"], "longitude" to it["longitude"], "bearing" to "0",
                "vehicle_type" to it["vehicle_type"]) }
    }
    val subscription = mapOf<String, DataFetcher<*>>("locateRider" to DataFetcher { env ->
        val b = activeBooking(client(env).phone) ?: throw ApiError("You have no booking.", 404)
        (b.feed ?: throw ApiError("No rider has accepted your booking yet.")).toFlowable(BackpressureStrategy.BUFFER)
    })

    return RuntimeWiring.newRuntimeWiring().scalar(uploadScalar)
        .type(TypeRuntimeWiring.newTypeWiring("Query").dataFetchers(query))
        .type(TypeRuntimeWiring.newTypeWiring("Mutation").dataFetchers(mutation))
        .type(TypeRuntimeWiring.newTypeWiring("Subscription").dataFetchers(subscription)).build()
}

internal fun me(c: Client) =
    obj("name" to c.name, "email" to c.email, "phone" to c.phone, "gender" to c.gender, "photo" to c.photo, "status" to "active")
