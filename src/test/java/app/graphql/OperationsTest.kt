/*
 * Every case pairs an operation with the variables JSON it should send. For each case the test
 * checks the POST body that Apollo's composer builds, then builds a fake response from the
 * compiled selections. It parses that response and writes the parsed data back, which must
 * reproduce the response exactly. documentKeys and selectionKeys reduce the document text and the
 * compiled selections to the same brace-nested string of response keys, so a document and its
 * generated selections that drift apart fail here.
 */
package app.graphql

import app.graphql.types.BookingStatusInput
import app.graphql.types.ClientRegisterInput
import app.graphql.types.CreateBookingInput
import app.graphql.types.InitiateInitialBookingInput
import app.graphql.types.LocationInput
import app.graphql.types.RatingInput
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNamedType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DefaultUpload
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonResponse
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Every operation sends its variables and reads a response of its document's shape the way Apollo does at run time:
 * the request body comes from Apollo's own HTTP composer, the response is built from the operation's selections
 * (whose response keys must be those of the document), parsed into the data class and written back unchanged.
 */
class OperationsTest {
    /**
     * Shorthand for Optional.Present, so a case can pass a value, null included, as a present
     * variable.
     */
    private fun <T> p(value: T) = Optional.Present(value)

    /**
     * A small in-memory upload for UploadMyClientPhotoMutation, which is sent as a multipart
     * request.
     */
    private val photo = DefaultUpload.Builder().content("png").contentType("image/png").fileName("me.png").build()

    /** Operation to the variables it must send ("" for the multipart Upload case, checked apart). */
    private val cases: List<Pair<Operation<*>, String>> = listOf(
        ApplyForBusinessAccountMutation(p("Acme"), p("a@acme.test")) to """{"business_name":"Acme","business_email":"a@acme.test"}""",
        ApplyPromoCodeMutation(p("SAVE5"), p("Lagos")) to """{"code":"SAVE5","city":"Lagos"}""",
        CancelBookingMutation(p(BookingStatusInput("6.5", "3.3", "b1", p(2)))) to
            """{"input":{"latitude":"6.5","longitude":"3.3","id":"b1","reason_id":2}}""",
        ClientRegisterMutation(p(ClientRegisterInput("1234", "male", "Ada", "+234", p("ada@x.test")))) to
            """{"input":{"code":"1234","gender":"male","name":"Ada","phone":"+234","email":"ada@x.test"}}""",
        ConfirmEmailMutation(p("9876")) to """{"code":"9876"}""",
        ConfirmOtpQuery(p("+234"), p("1234")) to """{"phone":"+234","code":"1234"}""",
        CreateBookingMutation(p(CreateBookingInput(p("gate"), 1, "r1", p(2.5), Optional.Absent, "car", p(null)))) to
            """{"input":{"note":"gate","payment_method_id":1,"ref":"r1","tip":2.5,"vehicle_type":"car","promo_id":null}}""",
        DeactiveMyAccountMutation() to "{}",
        ForwardGeoCodeQuery(p("6.5"), p("3.3"), p("Ikeja")) to """{"latitude":"6.5","longitude":"3.3","name":"Ikeja"}""",
        GetAppVersionsQuery(p("android.clients")) to """{"key":"android.clients"}""",
        GetBusinessAccountsQuery() to "{}",
        GetBusinessWalletHistoriesQuery(p(1), p(7)) to """{"page":1,"business_id":7}""",
        GetClientBookingStateQuery() to "{}",
        GetMyApplicationsQuery() to "{}",
        GetMyBookingHistoryQuery(p(1), p("2024-01-01"), p("2024-02-01"), p("all"), p(0)) to
            """{"page":1,"from_date":"2024-01-01","to_date":"2024-02-01","type":"all","useBusinessAccount":0}""",
        GetMyRatingQuery() to "{}",
        GetNotificationsQuery(p(2)) to """{"page":2}""",
        GetOtpRequestQuery(p("+234")) to """{"phone":"+234"}""",
        GetPrivacyPolicyQuery() to "{}",
        GetPromosQuery(p("Lagos")) to """{"city":"Lagos"}""",
        GetSingleHistoryQuery(p("b1")) to """{"id":"b1"}""",
        GetSystemStateQuery() to "{}",
        GetSystemStateVersionQuery() to "{}",
        GetValnoNixByLocationQuery(p("6.5"), p("3.3"), p(1), p(100), p(50000)) to
            """{"latitude":"6.5","longitude":"3.3","page":1,"limit":100,"radius":50000}""",
        GetValnoNixQuery(p("Lagos"), p(1), p(10)) to """{"cities":"Lagos","page":1,"limit":10}""",
        GetZTPartnersQuery(p("Lagos"), p(1), p(5)) to """{"cities":"Lagos","page":1,"limit":5}""",
        InitiateInitialBookingMutation(p(InitiateInitialBookingInput(p("A"), p("1"), p("2"), p("B"), p("3"), p("4"), p("r"), p("c")))) to
            """{"input":{"pickup_name":"A","pickup_latitude":"1","pickup_longitude":"2","drop_name":"B","drop_latitude":"3","drop_longitude":"4","ref":"r","client_location":"c"}}""",
        LocateRiderSubscription() to "{}",
        MeQuery() to "{}",
        MyClientFavoriteLocationMetaQuery(p("favourite-locations"), p("saved_locations")) to
            """{"meta_favourite_locations":"favourite-locations","meta_saved_locations":"saved_locations"}""",
        MyClientMetaQuery(p("emergency-contacts")) to """{"meta_emergency_contacts":"emergency-contacts"}""",
        MyClientPersonalWalletMetaQuery(p("wallet")) to """{"meta_wallet":"wallet"}""",
        NearByRidersQuery(p("6.5"), p("3.3"), p("All")) to """{"latitude":"6.5","longitude":"3.3","type":"All"}""",
        ReportBookingMutation("b1", "late") to """{"reference_id":"b1","message":"late"}""",
        ReverseGeoCodeQuery(p("6.5"), p("3.3")) to """{"latitude":"6.5","longitude":"3.3"}""",
        SaveEmergencyContactsMutation(p("Bo"), p("+1"), p("sister"), p("c1")) to
            """{"name":"Bo","phone":"+1","relationship":"sister","id":"c1"}""",
        SaveFavouriteLocationMutation(p("Gym"), p("gym"), p("3.3"), p("6.5"), p("Ikeja"), p("f1")) to
            """{"title":"Gym","label":"gym","longitude":"3.3","latitude":"6.5","name":"Ikeja","id":"f1"}""",
        SaveNotificationKeyValueMutation(p("promos"), p(false)) to """{"key":"promos","value":false}""",
        SavePhoneTokenMutation(p("fcm")) to """{"token":"fcm"}""",
        SavePreferedGenderMutation(p("female")) to """{"gender":"female"}""",
        SaveRatingFromClientMutation(p(RatingInput(p("b1"), p(5), p("kind"), Optional.Absent, p("6.5"), p("3.3")))) to
            """{"input":{"id":"b1","rating":5,"reasons":"kind","latitude":"6.5","longitude":"3.3"}}""",
        SavedLocationMutation(p(LocationInput(p("Office"), p("6.5"), p("3.3"))), p(null)) to
            """{"work":{"name":"Office","latitude":"6.5","longitude":"3.3"},"home":null}""",
        ShowFeaturedPartnerQuery(p("p1")) to """{"id":"p1"}""",
        TermsAndConditionsQuery() to "{}",
        UploadMyClientPhotoMutation(p(photo)) to "",
        VerifyEmailMutation(p("a@x.test")) to """{"email":"a@x.test"}""",
        WalletData(p(3)) to """{"page":3}""",
        WhereAmIQuery(p("6.5"), p("3.3")) to """{"latitude":"6.5","longitude":"3.3"}""",
    )

    @Test
    fun everyOperationSendsItsVariablesAndParsesItsDocumentsResponse() {
        for ((operation, variables) in cases) {
            val name = operation.name()
            // Builds the body with no custom scalar adapters and without automatic persisted
            // queries, so the full document is included.
            val body = Buffer().also { DefaultHttpRequestComposer.buildPostBody(operation, CustomScalarAdapters.Empty, false, operation.document()).writeTo(it) }.readUtf8()
            // An empty expected string marks the upload case, whose body is multipart and not
            // plain JSON.
            if (variables.isEmpty()) {
                // Upload: GraphQL multipart request, the file replaced by null and mapped to its variable.
                assertTrue(name, body.contains(""""variables":{"photo":null}""") && body.contains("""{"0":["variables.photo"]}"""))
            } else {
                // Gson's JsonObject equality ignores key order. Absent optionals must be left out
                // while p(null) is sent as null, as in CreateBookingMutation, where tip is
                // present, the absent field has no key and promo_id is null.
                val sent = JsonParser.parseString(body).asJsonObject
                assertEquals(name, operation.name(), sent["operationName"].asString)
                assertEquals(name, operation.document(), sent["query"].asString)
                assertEquals(name, JsonParser.parseString(variables), sent["variables"])
            }

            // The compiled selections under the operation's root field drive both the key check
            // and the fake response.
            val selections = operation.rootField().selections
            // For `query Me { me { id name } }` both sides give "{me {id name }}".
            assertEquals(name, documentKeys(operation.document()), selectionKeys(selections))
            val data = responseOf(selections)
            @Suppress("UNCHECKED_CAST")
            val op = operation as Operation<Operation.Data>
            // dataAssertNoErrors throws if the parsed response has errors or no data.
            val parsed = op.parseJsonResponse("""{"data":$data}""").dataAssertNoErrors
            val written = Buffer().also { op.composeJsonResponse(BufferedSinkJsonWriter(it), parsed) }.readUtf8()
            // Writing the parsed data back must give the same JSON, so every field survives the
            // round trip through the data class.
            assertEquals(name, data, JsonParser.parseString(written).asJsonObject["data"])
        }
    }

    /** Response keys of the document's selection set, nested with braces; arguments left out, aliases kept. */
    private fun documentKeys(document: String): String {
        // Cutting at the first brace drops the operation keyword, its name and its variable
        // definitions.
        var text = document.substring(document.indexOf('{'))
        // Each pass removes only innermost parentheses, so the loop repeats until nested argument
        // groups are all gone.
        while ('(' in text) text = text.replace(Regex("\\([^()]*\\)"), "")
        // Only names, braces and colons are kept, so commas, dollar signs and string contents
        // never become keys.
        val tokens = Regex("[A-Za-z_][A-Za-z0-9_]*|[{}:]").findAll(text).map { it.value }.toList()
        val out = StringBuilder()
        var i = 0
        while (i < tokens.size) {
            val token = tokens[i]
            // A name followed by a colon is an alias. The alias is kept and the colon and field
            // name are skipped, so "a: me {" emits "a " and i moves by 3.
            i += if (i + 1 < tokens.size && tokens[i + 1] == ":") 3 else 1
            out.append(if (token == "{" || token == "}") token else "$token ")
        }
        return out.toString()
    }

    /**
     * Every selection is cast to CompiledField, so a selection holding a fragment throws
     * ClassCastException here. A leaf adds its name and a space, and an object adds its name, a
     * space and its nested keys.
     */
    private fun selectionKeys(selections: List<CompiledSelection>): String =
        "{" + selections.joinToString("") { field ->
            field as CompiledField
            field.responseName + " " + if (field.selections.isEmpty()) "" else selectionKeys(field.selections)
        } + "}"

    /** A value for each selected field: one element per list, objects filled from their selections. */
    private fun responseOf(selections: List<CompiledSelection>): JsonObject = JsonObject().apply {
        // Keys use responseName, so aliased fields appear under their alias, as they do in the
        // document.
        for (field in selections.map { it as CompiledField }) add(field.responseName, valueOf(field.type, field.selections))
    }

    /**
     * Non-null wrappers are unwrapped before anything else. Each list gets one filled element and
     * then a null element, so nulls inside lists go through the parser as well.
     */
    private fun valueOf(type: CompiledType, selections: List<CompiledSelection>): JsonElement = when (type) {
        is CompiledNotNullType -> valueOf(type.ofType, selections)
        is CompiledListType -> JsonArray().apply { add(valueOf(type.ofType, selections)); add(JsonNull.INSTANCE) }
        is CompiledNamedType -> when {
            // Fields with selections are objects and recurse, which is checked before the scalar
            // names.
            selections.isNotEmpty() -> responseOf(selections)
            // Int, Float and Boolean get fixed values, and any other named type, String and ID
            // included, gets the string "s".
            type.name == "Int" -> JsonPrimitive(7)
            type.name == "Float" -> JsonPrimitive(7.5)
            type.name == "Boolean" -> JsonPrimitive(true)
            else -> JsonPrimitive("s")
        }
    }
}
