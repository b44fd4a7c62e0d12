package base

import android.app.Application
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

/**
 * Dagger-Android's application base: onCreate injects the application through its component
 * (newImageLoader), which hands it the injectors that activities and fragments are injected by.
 */
abstract class BaseApplication : Application() {

    lateinit var activityInjector: DispatchingAndroidInjector<Any>

    @JvmField
    var supportFragmentInjector: DispatchingAndroidInjector<Fragment>? = null

    @JvmField
    var needToInject = true

    /** The application's component (Dagger-Android's applicationInjector). */
    abstract fun newImageLoader(): AndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        if (needToInject) {
            newImageLoader().inject(this)
        }
    }
}
