/*
 * Shows the get-started screen and passes its button tap on to the hosting context. onAttach
 * stores the host as the listener, onCreateView inflates the layout and builds the binding by
 * hand, and onViewCreated wires the click. The binding has to exist before onViewCreated runs.
 */
package app.ui.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.three60.cabioclient.R
import app.databinding.GetStartedBinding
import base.BaseFragment

class SplashGetStartedFragment : BaseFragment() {

    interface OnGetStartedListener {
        fun onGetStartedClicked()
    }

    private var listener: OnGetStartedListener? = null

    /**
     * If the host does not implement the interface, the cast throws ClassCastException, so
     * attaching fails at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context has to implement OnGetStartedListener.
        listener = context as OnGetStartedListener
    }

    private lateinit var binding: GetStartedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_get_started, container, false)
        // If the button is missing, creation stops with a NullPointerException that names the
        // resource ID, instead of binding null.
        val button = ViewBindings.findChildViewById<TextView>(
            view,
            R.id.activity_splash_screen_get_started_button
        )
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.activity_splash_screen_get_started_button)
            )
        // The cast assumes the layout's top view is a ConstraintLayout.
        binding = GetStartedBinding(view as ConstraintLayout, button)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        binding.activityGetStartedButton.setOnClickListener {
            // The safe call skips the tap when no listener has been stored.
            listener?.onGetStartedClicked()
        }
    }
}
