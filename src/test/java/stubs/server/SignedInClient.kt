package stubs.server

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import app.apollo.ApolloHolder
import app.di2.ApolloClientProvider
import app.di2.AppModuleProvider
import app.di2.NetworkModule
import app.di2.OkHttpClientProvider
import app.di2.SubscriptionWsProtocolProvider
import com.apollographql.apollo3.ApolloClient
import dagger.internal.InstanceFactory
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A client registered and signed in on a running stand-in server, and the app's own GraphQL client
 * (built by its providers from the api.url setting) holding that client's tokens.
 */
internal class SignedInClient(val server: StandInServer, phone: String = "9800000001") {
    val account = Client(phone, "Asha", "female", null, null).also { server.clients[phone] = it }
    private val session = Session(phone, "access-$phone", "refresh-$phone").also { server.sessions[it.access] = it }
    val preferences: SharedPreferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE).apply {
            edit().putString("access_token", session.access).putString("refresh_token", session.refresh).commit()
        }
    val apollo: ApolloHolder = System.setProperty("api.url", server.url).let { NetworkModule() }.let { module ->
        val application = InstanceFactory.create<Context>(RuntimeEnvironment.getApplication())
        ApolloHolder(ApolloClientProvider(module, OkHttpClientProvider(module, AppModuleProvider(module, application, 0)),
            SubscriptionWsProtocolProvider(module, application)).get() as ApolloClient)
    }

    /** A ride of this client from Thamel to Patan that a rider took and dropped. */
    fun droppedRide(): Booking {
        val estimate = Estimate("ref-1", account.phone, Place("Thamel", 27.715, 85.312), Place("Patan", 27.673, 85.325),
            "kathmandu", 5.0, mapOf("Bike" to 150.0), mapOf("Bike" to 12.0))
        return Booking("booking-${server.bookings.size + 1}", "R1001", "0420", account.phone, estimate, "Bike", 1, null, null, 150.0, 150.0, 0.0, null)
            .apply { status = "Dropped"; rider = server.list("riders").first(); pickedUpAt = createdAt; droppedAt = createdAt.plusMinutes(12) }
            .also { server.bookings.add(it) }
    }

    /** A business account [name] this client applied for and the server approved, holding [balance]; its id. */
    fun businessAccount(name: String, balance: Double): Int {
        account.applications.add(mutableMapOf("business_name" to name, "approved" to false, "enrolled" to false))
        return server.approveApplication(account.phone, name).also { server.addWalletBalance(account.phone, balance, it) }
    }

    /** Runs the main looper until [data] holds a value that [done] accepts. */
    fun <T> await(data: LiveData<T>, done: (T) -> Boolean = { true }): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        fail("no answer from the stand-in server")
        throw AssertionError()
    }
}
