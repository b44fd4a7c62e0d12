/*
 * Walks the login screens as a user would, using AppStart's launched activities and
 * AppStart.server, whose URL goes into api.url before any test runs. step waits until a named
 * fragment is the topmost visible one and returns whichever activity is showing then.
 * enterPhoneAndCode chains launch, phone entry and OTP entry, reading the code the server recorded
 * for that phone. The server holds its state across tests, so each test uses its own phone number.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppStart
import stubs.server.Client
import stubs.server.SignedInClient
import java.time.Duration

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

    /**
     * The cast to T is unchecked, so a wrong type only fails where the caller uses the view as
     * that type.
     */
    private fun <T> Activity.view(id: Int) = findViewById<android.view.View>(id) as T

    private fun step(activity: Activity, fragment: String): Activity {
        // takeLast(1) counts only the topmost fragment, so a fragment still lying under a newer
        // one does not end the wait. runUntil can return a different activity, such as
        // MainContainerActivity after sign-in.
        val shown = AppStart.runUntil(activity) { fragment in AppStart.visibleFragments(it).takeLast(1) }
        assertTrue(AppStart.describe(shown), fragment in AppStart.visibleFragments(shown).takeLast(1))
        return shown
    }

    /** Phone number, Next: the OTP screen, with the code the server sent typed in unless [code] is false. */
    private fun enterPhoneAndCode(phone: String, code: Boolean = true): Activity {
        val login = step(AppStart.launch(), "PhoneNumberFragment")
        login.view<EditText>(R.id.activity_login_phone_number_edit_text).setText(phone)
        login.view<TextView>(R.id.activity_login_next_button).performClick()
        step(login, "OtpFragment")
        // With code false, the caller types the code itself.
        if (code) login.view<EditText>(R.id.fragment_opt_code_view).setText(AppStart.server.lastOtp(phone))
        return login
    }

    @Test
    fun newNumberRegistersThroughNameGenderEmailAndReachesHome() {
        val phone = "9811111111"
        // A number with no client on the server goes from the OTP screen to the details step.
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
        // The clients map is keyed by phone, and !! fails the test if registration created no
        // record.
        val client = AppStart.server.clients[phone]!!
        assertEquals("Binod", client.name)
        assertEquals("Male", client.gender)
        assertEquals("binod@example.com", client.email)
        // A non-null deviceToken shows the app sent its push token during sign-up.
        assertTrue("push token sent", client.deviceToken != null)
        val preferences = home.getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)
        assertTrue("system state stored", !preferences.getString("state", null).isNullOrEmpty())
    }

    @Test
    fun wrongCodeIsClearedAndAfterExpiryResendSendsANewCode() {
        val phone = "9844444444"
        val login = enterPhoneAndCode(phone, code = false)
        val pin = login.view<EditText>(R.id.fragment_opt_code_view)
        val code = AppStart.server.lastOtp(phone)!!
        // Types a code that cannot match: if the real code is 000000 it types 111111, otherwise
        // 000000.
        pin.setText(if (code == "000000") "111111" else "000000")
        AppStart.runUntil(login) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid OTP.", ShadowToast.getTextOfLatestToast())
        // After the rejection, the field is emptied for another try.
        assertEquals("", pin.text.toString())

        // Moves the main looper's clock forward five minutes, past the code's expiry, so the
        // screen offers resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        val resend = login.view<TextView>(R.id.fragment_otp_resend_code_button)
        assertTrue("resend offered after expiry", resend.isShown)
        // Dropping the old code means the wait below sees only a code that the resend produced.
        AppStart.server.otps.remove(phone)
        resend.performClick()
        AppStart.runUntil(login) { AppStart.server.lastOtp(phone) != null }
        pin.setText(AppStart.server.lastOtp(phone))
        step(login, "DetailsFragment")
    }

    @Test
    fun registeredNumberGoesFromOtpToHome() {
        val phone = "9822222222"
        // The number is known to the server before login, so the flow skips the details steps.
        AppStart.server.clients[phone] = Client(phone, "Asha", "female", null, null)
        val home = step(enterPhoneAndCode(phone), "HomeFragment")
        assertTrue(home is MainContainerActivity && home !is LoginActivity)
    }

    @Test
    fun sessionTheServerNoLongerKnowsSendsTheUserBackToLogin() {
        val client = SignedInClient(AppStart.server, "9833333333")
        // Removes every session for this phone, so the stored access token no longer matches any
        // session on the server.
        AppStart.server.sessions.values.removeIf { it.phone == client.account.phone }
        val login = step(AppStart.launch(), "PhoneNumberFragment")
        assertTrue(login is LoginActivity)
        // The app cleared the token from the SignedInClient's own preferences, not just its
        // screens.
        assertEquals(null, client.preferences.getString("access_token", null))
    }
}
