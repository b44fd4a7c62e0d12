package start

import app.login2.PhoneNumberFragment
import com.valsadex.ui.home.HomeFragment
import com.valsadex.ui.login.LoginActivity
import com.valsadex.ui.main.MainContainerActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.SignedInClient

/** The program from its launcher intent against the stand-in server: Splash decides Login or the main container. */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {
    companion object {
        /** The server is up and `api.url` set before the application builds its component. */
        @JvmStatic
        @BeforeClass
        fun server() {
            AppStart.server
        }
    }

    @Test
    fun withoutTokenReachesPhoneNumberScreen() {
        val launcher = AppStart.launch()
        val shown = AppStart.runUntil(launcher) { it is LoginActivity && "PhoneNumberFragment" in AppStart.visibleFragments(it) }
        assertTrue(AppStart.describe(shown), shown is LoginActivity && PhoneNumberFragment::class.java.simpleName in AppStart.visibleFragments(shown))
    }

    @Test
    fun withKnownTokenReachesHome() {
        SignedInClient(AppStart.server)
        val launcher = AppStart.launch()
        val shown = AppStart.runUntil(launcher) { it is MainContainerActivity && "HomeFragment" in AppStart.visibleFragments(it) }
        assertTrue(AppStart.describe(shown), shown is MainContainerActivity && HomeFragment::class.java.simpleName in AppStart.visibleFragments(shown))
    }
}
