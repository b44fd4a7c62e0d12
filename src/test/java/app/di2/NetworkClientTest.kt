package app.di2

import android.content.Context
import app.graphql.ClientRegisterMutation
import app.graphql.CreateBookingMutation
import app.graphql.GetOtpRequestQuery
import app.graphql.InitiateInitialBookingMutation
import app.graphql.LocateRiderSubscription
import app.graphql.MeQuery
import app.graphql.types.ClientRegisterInput
import app.graphql.types.CreateBookingInput
import app.graphql.types.InitiateInitialBookingInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import dagger.internal.InstanceFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The GraphQL client as AppComponent builds it from the app's own providers, pointed by the api.url setting at the
 * stand-in server, or at a MockWebServer where the raw headers and frames are read: each call carries the tokens
 * stored at that moment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkClientTest {
    /**
     * The header values checked below match what store writes here, so the client must read this
     * same preferences file.
     */
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)

    private fun clientFor(url: String): ApolloClient {
        // The property is set before any provider is constructed, and clearUrl removes it after
        // each test.
        System.setProperty("api.url", url)
        val module = NetworkModule()
        // Wraps the application context as a Dagger provider, as the generated factories expect.
        val application = InstanceFactory.create<Context>(RuntimeEnvironment.getApplication())
        return ApolloClientProvider(
            module,
            OkHttpClientProvider(module, AppModuleProvider(module, application, 0)),
            SubscriptionWsProtocolProvider(module, application)
        ).get() as ApolloClient
    }

    /**
     * commit writes synchronously, so the next request already sees the new values.
     */
    private fun store(accessToken: String?, identifier: String?, refreshToken: String?) {
        preferences.edit().putString("access_token", accessToken).putString("identifier", identifier)
            .putString("refresh_token", refreshToken).putString("my_device", "ZGV2aWNl").commit()
    }

    @After
    fun clearUrl() {
        System.clearProperty("api.url")
    }

    @Test
    fun theStandInAcceptsTheTokenItIssuedAndStreamsTheRiderOverTheSocket() = StandInServer().start().use { server ->
        val client = clientFor(server.url)
        val phone = "9800000001"
        runBlocking {
            // Asking for an OTP first gives lastOtp a code to read back for registration.
            client.query(GetOtpRequestQuery(Optional.present(phone))).execute()
            val login = client.mutation(ClientRegisterMutation(Optional.present(
                ClientRegisterInput(server.lastOtp(phone)!!, "Female", "Asha Rai", phone)))).execute().data!!.clientRegister!!
            // A token the server never issued produces an error whose nonStandardFields carry
            // statusCode 401.
            store("not-issued", login.identifier, login.refresh_token)
            assertEquals("401", client.query(MeQuery()).execute().errors!!.single().nonStandardFields!!["statusCode"].toString())
            // The same client now succeeds with the issued token, so tokens are read per request
            // and not fixed when the client is built.
            store(login.access_token, login.identifier, login.refresh_token)
            assertEquals(phone, client.query(MeQuery()).execute().data!!.me!!.phone)

            val estimate = client.mutation(InitiateInitialBookingMutation(Optional.present(InitiateInitialBookingInput(
                pickup_latitude = Optional.present("27.7172"), pickup_longitude = Optional.present("85.3240"),
                drop_latitude = Optional.present("27.6710"), drop_longitude = Optional.present("85.3390")))))
                .execute().data!!.initiateInitialBooking!!
            val booking = client.mutation(CreateBookingMutation(Optional.present(CreateBookingInput(
                Optional.Absent, 1, estimate.ref!!, Optional.Absent, Optional.Absent, "Bike", Optional.Absent))))
                .execute().data!!.createBooking!!
            // Accepting the booking with partner 1 is what the subscription then reports as the
            // located rider.
            server.acceptBooking(booking.id, 1)
            // The timeout turns a subscription that never delivers into a failure instead of a
            // hang.
            val rider = withTimeout(10_000) { client.subscription(LocateRiderSubscription()).toFlow().first() }
            assertEquals(1, rider.data!!.locateRider!!.partnerId)
        }
    }

    @Test
    fun operationCarriesTheStoredTokenAndHeaders() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"data":{"me":null}}"""))
        val client = clientFor(server.url("/graphql").toString())
        // Stored after the client was built, as a login does.
        store("token-1", "client-7", "refresh-1")

        runBlocking { client.query(MeQuery()).execute() }

        val request = server.takeRequest()
        // Over HTTP the access token is sent bare in the authorization header. The socket payload
        // below prefixes it with Bearer.
        assertEquals("token-1", request.getHeader("authorization"))
        assertEquals("client-7", request.getHeader("identifier"))
        assertEquals("refresh-1", request.getHeader("refresh-token"))
        assertEquals("ZGV2aWNl", request.getHeader("my-device"))
        assertEquals("Me", JSONObject(request.body.readUtf8()).getString("operationName"))
    }

    @Test
    fun subscriptionConnectsWithTheTokensStoredWhenTheSocketOpens() = MockWebServer().use { server ->
        val frames = LinkedBlockingQueue<String>()
        // The response upgrades the request to a WebSocket, and every text frame the client sends
        // is queued for the test.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                frames.add(text)
            }
        }))
        val client = clientFor(server.url("/graphql").toString())
        store("token-1", "client-7", "refresh-1")

        runBlocking {
            // Collecting on IO lets the runBlocking thread block on frames.poll. The flow never
            // ends by itself, so it is cancelled after the first frame.
            val subscription = launch(Dispatchers.IO) { client.subscription(LocateRiderSubscription()).toFlow().collect {} }
            // poll returns null after 10 seconds without a frame, and the !! then fails the test.
            val init = JSONObject(frames.poll(10, TimeUnit.SECONDS)!!)
            subscription.cancel()

            assertEquals("connection_init", init.getString("type"))
            val payload = init.getJSONObject("payload")
            assertEquals("Bearer token-1", payload.getString("authorization"))
            assertEquals("client-7", payload.getString("identifier"))
            assertEquals("refresh-1", payload.getString("refresh-token"))
        }
        // The upgrade request names the graphql-ws subprotocol.
        assertTrue(server.takeRequest().getHeader("Sec-WebSocket-Protocol")!!.contains("graphql-ws"))
    }
}
