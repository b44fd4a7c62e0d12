package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector

/**
 * An activity injected by the application's activity injector before super.onCreate, so its
 * fields are set before anything reads them. isActive is true between onResume and onPause.
 */
open class BaseActivity : AppCompatActivity() {

    @JvmField
    var supportFragmentInjector: DispatchingAndroidInjector<Fragment>? = null

    @JvmField
    var isActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as BaseApplication).activityInjector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        isActive = true
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }
}
