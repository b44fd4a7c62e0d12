/*
 * Shows an indefinite "No internet connection" snackbar over the given layout and keeps it, a
 * shared-preferences flag and the view model's enabled value in step with the connectivity
 * reported by ConnectionStateMonitor. The constructor does all the work: it builds the snackbar,
 * wires its Connect action to the system connectivity settings, then starts two coroutines in the
 * supplied lifecycle scope. The first copies each state from the monitor's flow into mutableState;
 * the second collects the public state and applies it. The state starts as Unavailable, so until
 * the monitor reports otherwise the collector treats the device as offline.
 */
package network.observer

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.booking.RideViewModel
import app.map.ConnectionState
import app.map.ConnectionStateMonitor
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.three60.cabioclient.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.lang.ref.WeakReference
import snackbar.CustomSnackbar

class NetworkObserver(
    context: Context, sharedPreferences: SharedPreferences,
    binding: ConstraintLayout, coroutinesSupport: LifecycleCoroutineScope,
    locationDataViewModel: RideViewModel
) {
    private var snackbar: CustomSnackbar? = null
    private var rootViewRef: WeakReference<ViewGroup>? = null
    /**
     * Starts at Unavailable; only the monitor collector below writes it.
     */
    private val mutableState = MutableStateFlow(ConnectionState.Unavailable)
    val state = mutableState.asStateFlow()


    init {
        Log.d("connection", "onCreate: ")
        if (rootViewRef?.get() == null) {
            try {
                rootViewRef = WeakReference(binding)
            } catch (e: Exception) {
                throw Exception("The root element of child activity of NetworkObservingBaseActivity must have a viewRef group with tag 'customsnackbar'")
            }
        }
        val parent = rootViewRef!!.get()!!
        // attachToRoot is false, so the parent supplies layout params only and the view is not
        // added to it here.
        val content = LayoutInflater.from(parent.context).inflate(R.layout.error_view, parent, false)
        val customSnackbar = CustomSnackbar(parent, content, CustomSnackbar.ContentCallback(content))
        // Zero padding lets the inflated error_view fill the snackbar area.
        customSnackbar.view.setPadding(0, 0, 0, 0)
        // Indefinite duration keeps the snackbar up until the Available branch dismisses it.
        customSnackbar.setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
        snackbar = customSnackbar
        customSnackbar.view.findViewById<TextView>(R.id.snackbar_text).text = "No internet connection."
        customSnackbar.view.findViewById<RelativeLayout>(R.id.snackbar_relativelayout)
            .setBackgroundColor(ContextCompat.getColor(customSnackbar.context, R.color.black))
        val textViewAction = snackbar!!.view.findViewById<TextView>(R.id.action_text)
        textViewAction.text = "Connect"
        textViewAction.setOnClickListener {
            val intent = Intent(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Settings.Panel.ACTION_INTERNET_CONNECTIVITY
                } else {
                    Settings.ACTION_WIFI_SETTINGS
                }
            )
            // NEW_TASK is needed because context may not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        val connStateMonitor = ConnectionStateMonitor(context, locationDataViewModel)

        val connectionStates = connStateMonitor.observe()
        val collector: suspend (ConnectionState) -> Unit = {
            Log.d("connection", "network status on each-> $it ")
            mutableState.value = it
        }

        // launchIn ties collection to the lifecycle scope, so it stops when that scope is
        // cancelled.
        connectionStates.onEach(collector).launchIn(coroutinesSupport)

        // One collector applies each state to preferences, view model and snackbar
        coroutinesSupport.launchWhenCreated {
                    // StateFlow conflates: rapid changes may surface only the latest value, and an
                    // equal consecutive value is not re-emitted, so each branch runs once per
                    // actual change.
                    state.collect {
                        Log.d("connection", "network status changed -> $it ")
                        when (it) {
                            ConnectionState.Available -> {
                                sharedPreferences.edit().putBoolean(HAS_INTERNET_CONNECTION, true)
                                    .apply()
                                locationDataViewModel.enabled.value = true
                                snackbar?.dismiss()
                            }
                            ConnectionState.Unavailable -> {
                                sharedPreferences.edit().putBoolean(HAS_INTERNET_CONNECTION, false)
                                    .apply()
                                locationDataViewModel.enabled.value = false
                                snackbar?.show()
                            }
                            // Lost is treated exactly like Unavailable: flag false, view model
                            // disabled, snackbar shown.
                            ConnectionState.Lost -> {
                                sharedPreferences.edit().putBoolean(HAS_INTERNET_CONNECTION, false)
                                    .apply()
                                locationDataViewModel.enabled.value = false
                                snackbar?.show()
                            }
                            else -> {}
                        }
                    }
        }

    }

    companion object {
        /**
         * Preference key written on every state change, true only for Available.
         */
        const val HAS_INTERNET_CONNECTION = "has_internet_connection"
    }
}
