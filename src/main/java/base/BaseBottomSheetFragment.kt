/*
 * Lets bottom sheets be filled by the nearest fragment injector before they attach, and set up
 * their views without the saved-state argument.
 */
package base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.DispatchingAndroidInjector

/**
 * A bottom sheet injected in onAttach like BaseFragment, with the same one-argument
 * onViewCreated(view) hook.
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Read by injectFragment when this sheet is the parent of a fragment being injected.
     */
    @JvmField
    var supportFragmentInjector: DispatchingAndroidInjector<Fragment>? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are set before any later
        // callback reads them.
        injectFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {}
}
