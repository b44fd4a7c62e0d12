/*
 * Checks two rules on their own: Validation.isValidPhoneNumber against one valid number and three
 * invalid ones, and SessionUtils.handleUnauthorized on a bare Activity whose preferences hold
 * tokens.
 */
package app.login

import android.app.Activity
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionUtils
import util.Validation

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginRulesTest {

    @Test
    fun phoneNumberNeedsTenDigitsStartingWithNine() {
        assertTrue(Validation.isValidPhoneNumber("9812345678"))
        // Each rejected number breaks one rule: nine digits, a leading 0, or a letter.
        assertFalse(Validation.isValidPhoneNumber("981234567"))
        assertFalse(Validation.isValidPhoneNumber("0812345678"))
        assertFalse(Validation.isValidPhoneNumber("98123456a8"))
    }

    @Test
    fun unauthorizedWipesTheSessionAndRestartsFromTheLauncher() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)
        // commit writes synchronously, so both tokens are stored before handleUnauthorized runs.
        prefs.edit().putString("access_token", "t").putString("refresh_token", "r").commit()

        SessionUtils.handleUnauthorized(activity)

        assertNull(prefs.getString("access_token", null))
        // nextStartedActivity returns the launch intent the shadow recorded, so no real activity
        // is started.
        assertTrue(activity.isFinishing)
        assertEquals(
            "com.valsadex.ui.splash.SplashActivity",
            shadowOf(activity).nextStartedActivity.component?.className
        )
    }
}
