package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.valsadex.ui.main.MainContainerActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import stubs.server.StandInServer
import java.io.File
import java.time.Duration

/**
 * Starts the program as a device would: the manifest's launcher intent opens the first activity, and
 * every activity it starts is opened in turn, while the main looper runs (network answers and
 * animations need time on the looper's clock).
 */
object AppStart {
    /** The stand-in server, started once per test JVM; `api.url` points the app at it. */
    private val started: StandInServer by lazy { StandInServer().start() }

    /**
     * Each use sets `api.url` again (tests touch it in @BeforeClass): the application builds its component before each
     * test, and other tests change or clear the setting.
     */
    val server: StandInServer
        get() = started.also { if (url == null) System.setProperty("api.url", it.url) }

    /** Another server to point the app at (the start command's `-Dapi.url`); else this sandbox's stand-in. */
    var url: String? = null

    fun launch(): Activity {
        // Set at each launch: other tests change or clear the setting, and each Robolectric sandbox has its own server.
        System.setProperty("api.url", url ?: server.url)
        val app = RuntimeEnvironment.getApplication()
        // Animations off, as on a test device: Robolectric never makes the window visible, so the
        // splash logo would never play; with animations off Lottie ends it at once.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        if (providersOf !== app) createProviders(app)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(launcher)
    }

    /** Signed in: grants the permissions home asks for, launches, and runs until the container shows home. */
    fun home(seconds: Long = 60): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        return runUntil(launch(), seconds) { it is MainContainerActivity && "HomeFragment" in visibleFragments(it) }
    }

    /** The device reports a network (Robolectric reports none by itself): the app's monitor marks it online. */
    fun networkUp(activity: Activity) =
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }

    /** The application whose manifest providers were created. */
    private var providersOf: Application? = null

    /**
     * Android creates the manifest's content providers as the process starts (androidx.startup's runs the process
     * lifecycle); Robolectric does not. Each application here stands for a new process, so what androidx.startup and
     * ProcessLifecycleOwner keep from an earlier one in this JVM is dropped first.
     */
    private fun createProviders(app: Application) {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ProcessLifecycleOwner.get(), value)
        }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        providersOf = app
    }

    /** The controller of the activity opened last. */
    private var controller: ActivityController<out Activity>? = null

    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().also { controller = it }.get()
    }

    /** As a rotation does: the activity is destroyed with its saved state, and a new one is made from that state. */
    fun recreate(activity: Activity): Activity = controller!!.also { check(it.get() === activity) }.recreate().get()

    /** Runs the looper until [done] holds for the activity on top (following started activities), at most [seconds]. */
    fun runUntil(first: Activity, seconds: Long = 20, done: (Activity) -> Boolean): Activity {
        var top = first
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { top = open(it) }
            if (done(top)) return top
            Thread.sleep(20)
        }
        return top
    }

    fun visibleFragments(activity: Activity): List<String> =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filter { it.isVisible }.map { it.javaClass.simpleName }

    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun describe(activity: Activity): String =
        "activity: ${activity.javaClass.name}\nfragments: ${visibleFragments(activity)}\n" +
            "texts: ${visibleTexts(activity.window.decorView)}"

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
