package app.account

import app.map.Result
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SignedInClient
import stubs.server.StandInServer

/**
 * The account view model's helpers against the stand-in server: emergency contacts saved and read
 * back as the contacts JSON, a notification toggle stored in the notifications string, and the
 * shared result rules (401 = Loading, 401.1 = fresh tokens stored, other errors = Failure).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountViewModelTest {
    /**
     * JUnit builds a new instance for every test method, so these initialisers give each test its
     * own server, session and view model.
     */
    private val server = StandInServer().start()
    private val client = SignedInClient(server)
    private val viewModel = AccountViewModel(AccountRepository(client.apollo, client.preferences))

    @After
    fun stop() {
        // api.url is a JVM-wide system property, so it outlives the test unless it is cleared
        // here, before the server closes.
        System.clearProperty("api.url")
        server.close()
    }

    @Test
    fun savedContactComesBackInTheContactsJson() {
        // The save has to succeed before the read below, because the read checks what the server
        // stored.
        viewModel.saveEmergencyContact("Ram", "9812345678", "Brother", "")
        assertTrue(client.await(viewModel.saveEmergencyContactsResult) is Result.Success)

        viewModel.getContacts("emergency-contacts")
        // The meta query returns the contacts as a JSON string in its emergencyContacts field,
        // which is parsed again below.
        val meta = (client.await(viewModel.myClientMetaResult) as Result.Success).data.data!!.emergencyContacts
        val contact = JSONObject(meta!!).getJSONArray("contacts").getJSONObject(0)
        // Mapping the three keys to their values in a fixed order lets one assertion compare name,
        // relationship and phone together.
        assertEquals(listOf("Ram", "Brother", "9812345678"), listOf("name", "relationship", "phone").map { contact.getString(it) })
        // The contact was saved with an empty fourth argument, yet the stored contact comes back
        // with a non-empty id.
        assertNotEquals("", contact.getString("id"))
    }

    @Test
    fun notificationToggleIsStoredAsCodeAndValue() {
        viewModel.updateEmailNotifications("promo", true)
        // This await gets a condition and keeps waiting until a Success arrives, rather than
        // checking the first value afterwards.
        client.await(viewModel.saveNotificationKeyValueResult) { it is Result.Success }

        viewModel.loadPreferences()
        // The notifications result reuses the emergencyContacts field name. Its JSON carries a
        // notifications string such as "promo:true", which is the key and the value joined by a
        // colon.
        val meta = (client.await(viewModel.notificationsMetaResult) as Result.Success).data.data!!.emergencyContacts
        assertEquals("promo:true", JSONObject(meta!!).getString("notifications"))
    }

    @Test
    fun expiredSessionIsLoading() {
        // With every session gone, the stored token is unknown to the server.
        server.sessions.clear()
        viewModel.getContacts("emergency-contacts")
        assertTrue(client.await(viewModel.myClientMetaResult) is Result.Loading)
    }

    @Test
    fun expiredTokenStoresTheFreshTokens() {
        val before = client.preferences.getString("access_token", null)
        // Expiring the token makes the call end as Empty rather than Success, while new tokens are
        // written to preferences.
        server.expireToken(client.account.phone)
        viewModel.getContacts("emergency-contacts")
        assertTrue(client.await(viewModel.myClientMetaResult) is Result.Empty)
        assertNotEquals(before, client.preferences.getString("access_token", null))
    }

    @Test
    fun serverErrorIsAFailureWithItsMessage() {
        viewModel.verifyEmail("not-an-email")
        val failure = client.await(viewModel.verifyEmailResult) as Result.Failure
        // Comparing message and status code as one pair reports both on failure.
        assertEquals("Invalid email." to "400", failure.cause to failure.statusCode)
    }
}
