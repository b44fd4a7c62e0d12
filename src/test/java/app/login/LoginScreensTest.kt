package app.login

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.three60.cabioclient.R
import com.valsadex.ui.login.LoginActivity
import com.valsadex.ui.main.MainContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppStart
import stubs.server.Client
import stubs.server.SignedInClient

/** The login screens from the launcher, driven as a person would, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Other test classes point api.url elsewhere and clear it; the app here talks to this server.
            System.setProperty("api.url", AppStart.server.url)
        }
    }

    private fun <T> Activity.view(id: Int) = findViewById<android.view.View>(id) as T

    private fun step(activity: Activity, fragment: String): Activity {
        val shown = AppStart.runUntil(activity) { fragment in AppStart.visibleFragments(it).takeLast(1) }
        assertTrue(AppStart.describe(shown), fragment in AppStart.visibleFragments(shown).takeLast(1))
        return shown
    }

    /** Phone number, Next, the code the server sent: the screen after the OTP. */
    private fun enterPhoneAndCode(phone: String): Activity {
        val login = step(AppStart.launch(), "PhoneNumberFragment")
        login.view<EditText>(R.id.activity_login_phone_number_edit_text).setText(phone)
        login.view<TextView>(R.id.activity_login_next_button).performClick()
        step(login, "OtpFragment")
        login.view<EditText>(R.id.fragment_opt_code_view).setText(AppStart.server.lastOtp(phone))
        return login
    }

    @Test
    fun newNumberRegistersThroughNameGenderEmailAndReachesHome() {
        val phone = "9811111111"
        val login = step(enterPhoneAndCode(phone), "DetailsFragment")
        login.view<EditText>(R.id.fragment_details_name_edit_text).setText("Binod")
        login.view<TextView>(R.id.fragment_details_next_button).performClick()
        step(login, "GenderSelectionFragment")
        login.view<android.view.View>(R.id.fragment_gender_selection_male_view).performClick()
        login.view<TextView>(R.id.fragment_gender_selection_continue_button).performClick()
        step(login, "EmailAddressFragment")
        login.view<EditText>(R.id.fragment_email_address_name_edit_text).setText("binod@example.com")
        login.view<TextView>(R.id.fragment_email_address_next_button).performClick()

        val home = step(login, "HomeFragment")
        assertTrue(home is MainContainerActivity)
        val client = AppStart.server.clients[phone]!!
        assertEquals("Binod", client.name)
        assertEquals("Male", client.gender)
        assertEquals("binod@example.com", client.email)
        assertTrue("push token sent", client.deviceToken != null)
        val preferences = home.getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)
        assertTrue("system state stored", !preferences.getString("state", null).isNullOrEmpty())
    }

    @Test
    fun registeredNumberGoesFromOtpToHome() {
        val phone = "9822222222"
        AppStart.server.clients[phone] = Client(phone, "Asha", "female", null, null)
        val home = step(enterPhoneAndCode(phone), "HomeFragment")
        assertTrue(home is MainContainerActivity && home !is LoginActivity)
    }

    @Test
    fun sessionTheServerNoLongerKnowsSendsTheUserBackToLogin() {
        val client = SignedInClient(AppStart.server, "9833333333")
        AppStart.server.sessions.values.removeIf { it.phone == client.account.phone }
        val login = step(AppStart.launch(), "PhoneNumberFragment")
        assertTrue(login is LoginActivity)
        assertEquals(null, client.preferences.getString("access_token", null))
    }
}
