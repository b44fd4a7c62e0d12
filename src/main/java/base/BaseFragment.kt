package base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector

/**
 * A screen injected in onAttach by the nearest holder of a fragment injector. Subclasses set up
 * their views in the one-argument onViewCreated(view).
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    @JvmField
    var supportFragmentInjector: DispatchingAndroidInjector<Fragment>? = null

    /** The activity's back dispatcher: onBackPressed() acts as the back button. */
    val backEventDispatcher: OnBackPressedDispatcher
        get() = requireActivity().onBackPressedDispatcher

    override fun onAttach(context: Context) {
        injectFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {}

    /** Takes this screen off its back stack. */
    fun closeFragment() {
        parentFragmentManager.popBackStack()
    }
}

/**
 * Dagger-Android's support-fragment injection: the nearest parent fragment, else the activity,
 * else the application that holds a fragment injector injects [fragment].
 */
fun injectFragment(fragment: Fragment) {
    val holders = generateSequence(fragment.parentFragment) { it.parentFragment } +
        sequenceOf(fragment.activity, fragment.activity?.application)
    val injector = holders.firstNotNullOfOrNull {
        when (it) {
            is BaseFragment -> it.supportFragmentInjector
            is BaseBottomSheetFragment -> it.supportFragmentInjector
            is BaseActivity -> it.supportFragmentInjector
            is BaseApplication -> it.supportFragmentInjector
            else -> null
        }
    } ?: throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
    injector.inject(fragment)
}
