package app.di2

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import dagger.internal.InstanceFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The GraphQL client as AppComponent builds it from the app's own providers, pointed at a local
 * server by the api.url setting: each call carries the tokens stored at that moment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkClientTest {
    private val server = MockWebServer()
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)
    private lateinit var client: ApolloClient

    @Before
    fun buildClient() {
        server.start()
        System.setProperty("api.url", server.url("/graphql").toString())
        val module = NetworkModule()
        val application = InstanceFactory.create<Context>(RuntimeEnvironment.getApplication())
        client = ApolloClientProvider(
            module,
            OkHttpClientProvider(module, AppModuleProvider(module, application, 0)),
            SubscriptionWsProtocolProvider(module, application)
        ).get() as ApolloClient
        // Stored after the client was built, as a login does.
        preferences.edit().putString("access_token", "token-1").putString("identifier", "client-7")
            .putString("refresh_token", "refresh-1").putString("my_device", "ZGV2aWNl").commit()
    }

    @After
    fun stopServer() {
        System.clearProperty("api.url")
        server.shutdown()
    }

    @Test
    fun operationCarriesTheStoredTokenAndHeaders() {
        server.enqueue(MockResponse().setBody("""{"data":{"ping":"pong"}}"""))

        val response = runBlocking { client.query(Ping()).execute() }

        assertEquals("pong", response.data?.ping)
        val request = server.takeRequest()
        assertEquals("/graphql", request.path)
        assertEquals("token-1", request.getHeader("authorization"))
        assertEquals("client-7", request.getHeader("identifier"))
        assertEquals("refresh-1", request.getHeader("refresh-token"))
        assertEquals("ZGV2aWNl", request.getHeader("my-device"))
        val body = JSONObject(request.body.readUtf8())
        assertEquals("Ping", body.getString("operationName"))
        assertEquals(Ping().document(), body.getString("query"))
    }

    @Test
    fun subscriptionConnectsWithTheTokensStoredWhenTheSocketOpens() {
        val frames = LinkedBlockingQueue<String>()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                frames.add(text)
            }
        }))

        runBlocking {
            val subscription = launch(Dispatchers.IO) { client.subscription(PingSubscription()).toFlow().collect {} }
            val init = JSONObject(frames.poll(10, TimeUnit.SECONDS)!!)
            subscription.cancel()

            assertEquals("connection_init", init.getString("type"))
            val payload = init.getJSONObject("payload")
            assertEquals("Bearer token-1", payload.getString("authorization"))
            assertEquals("client-7", payload.getString("identifier"))
            assertEquals("refresh-1", payload.getString("refresh-token"))
        }
        assertTrue(server.takeRequest().getHeader("Sec-WebSocket-Protocol")!!.contains("graphql-ws"))
    }

    class Ping : PingOperation(), Query<PingData>

    class PingSubscription : PingOperation(), Subscription<PingData>

    class PingData(val ping: String?) : Query.Data, Subscription.Data

    /** A one-field operation, sent as a query or as a subscription. */
    abstract class PingOperation : Operation<PingData> {

        override fun id() = "ping"
        override fun name() = "Ping"
        override fun document() = "query Ping { ping }"
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
        override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
        override fun adapter() = object : Adapter<PingData> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PingData {
                var ping: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    if (reader.nextName() == "ping") ping = reader.nextString() else reader.skipValue()
                }
                reader.endObject()
                return PingData(ping)
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PingData) =
                error("responses are only read")
        }
    }
}
