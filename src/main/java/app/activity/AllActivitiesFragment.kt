/*
 * Fragment that only inflates fragment_all and returns its root, with no state or data binding of
 * its own.
 */
package app.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseFragment
import com.three60.cabioclient.R

class AllActivitiesFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_all, container, false)
            ?: throw NullPointerException("rootView")

        // The cast throws ClassCastException unless the layout's root element is a FrameLayout.
        return view as FrameLayout
    }



}
