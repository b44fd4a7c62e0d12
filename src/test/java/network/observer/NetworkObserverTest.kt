/*
 * Checks that NetworkObserver, attached to an activity's lifecycle, follows the connectivity
 * callback it registers. It starts out offline, and each network that becomes available or is lost
 * is written both to the preference key and to the ride view model's enabled state. The test
 * drives that callback by hand through Robolectric's connectivity shadow and idles the main looper
 * after each step, so posted work lands before the assertions.
 */
package network.observer

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.booking.RideViewModel
import com.three60.cabioclient.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkObserverTest {
    @Test
    fun connectionStateReachesPreferencesAndTheRideViewModel() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        // The theme is set before setContentView so the root layout is created under the app
        // theme.
        activity.setTheme(R.style.AppTheme)
        val root = ConstraintLayout(activity).also { activity.setContentView(it) }
        val prefs = activity.getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)
        val rides = RideViewModel()
        NetworkObserver(activity, prefs, root, activity.lifecycleScope, rides)
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        // nothing reported yet: offline
        assertEquals(false, prefs.getBoolean(NetworkObserver.HAS_INTERNET_CONNECTION, true))

        val manager = activity.getSystemService(ConnectivityManager::class.java)
        // single() asserts the observer registered exactly one network callback.
        val callback = shadowOf(manager).networkCallbacks.single()
        // The same network object is reported as lost later, so its id only has to be consistent
        // within the test.
        val wifi = ShadowNetwork.newInstance(1)
        callback.onAvailable(wifi)
        idle()
        assertEquals(true, prefs.getBoolean(NetworkObserver.HAS_INTERNET_CONNECTION, false))
        assertEquals(true, rides.enabled.value)

        callback.onLost(wifi)
        idle()
        assertEquals(false, prefs.getBoolean(NetworkObserver.HAS_INTERNET_CONNECTION, true))
        assertEquals(false, rides.enabled.value)
    }
}
