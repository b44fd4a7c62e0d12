package base

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import injection.Injector
import javax.inject.Provider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The injection chain as AppComponent builds it: the application is injected in onCreate, an
 * activity by the application's activity injector, a fragment by the nearest holder of a fragment
 * injector, each through a dispatching injector keyed by class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectionChainTest.App::class)
class InjectionChainTest {

    class App : BaseApplication() {
        override fun newImageLoader() = Injector { instance ->
            val app = instance as App
            app.activityInjector = dispatching(ScreenActivity::class.java to { activity ->
                (activity as ScreenActivity).supportFragmentInjector =
                    dispatching(ScreenFragment::class.java to { fragment ->
                        (fragment as ScreenFragment).supportFragmentInjector = dispatching()
                        fragment.preferences = preferences()
                    })
            })
            // The application's own fragment injector knows no screen: a fragment must be
            // injected by its activity's.
            app.supportFragmentInjector = dispatching()
            app.needToInject = false
        }
    }

    class ScreenActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    class ScreenFragment : BaseFragment() {
        lateinit var preferences: SharedPreferences
    }

    @Test
    fun fragmentOnActivityIsInjectedThroughTheActivitysInjector() {
        val app = RuntimeEnvironment.getApplication() as App
        assertFalse(app.needToInject)

        val controller = Robolectric.buildActivity(ScreenActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.isActive)
        val fragment = ScreenFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()

        assertSame(preferences(), fragment.preferences)
        controller.pause()
        assertFalse(activity.isActive)
    }

    companion object {
        fun preferences(): SharedPreferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)

        /** A dispatching injector over builder providers, as AppComponent's map holds them. */
        fun <T> dispatching(vararg targets: Pair<Class<*>, (Any) -> Unit>): DispatchingAndroidInjector<T> {
            val map = targets.associate { (type, inject) ->
                type to Provider<AndroidInjector.Factory<*>> { Builder(inject) }
            }
            return DispatchingAndroidInjector_Factory.newInstance(map, emptyMap())
        }
    }

    /** A subcomponent builder: seeded with the instance, it builds the injector that sets its fields. */
    class Builder(private val inject: (Any) -> Unit) : Injector.Factory<Any>() {
        private var seed: Any? = null

        override fun seedInstance(instance: Any) {
            seed = instance
        }

        override fun build() = Injector { instance ->
            check(instance === seed)
            inject(instance)
        }
    }
}
