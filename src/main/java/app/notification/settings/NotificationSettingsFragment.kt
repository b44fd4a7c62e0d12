/*
 * Shows the notification toggle list and connects it to the account view model. On attach, the
 * host activity becomes the toggle listener. Once the view exists, the fragment reads the stored
 * location, attaches the adapter and observes two view-model results. accountViewModel and
 * sharedPreferences are lateinit and must be set before onViewCreated runs.
 */
package app.notification.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.AccountViewModel
import app.map.Result
import app.observer.ResultObserver
import base.BaseFragment
import com.three60.cabioclient.R
import layout.binding.FragmentNotificationSettingsBinding

class NotificationSettingsFragment : BaseFragment() {

    lateinit var accountViewModel: AccountViewModel
    var listener: NotificationToggleListener? = null
    lateinit var binding: FragmentNotificationSettingsBinding
    val adapter by lazy { NotificationSettingsAdapter() }
    lateinit var sharedPreferences: SharedPreferences
    var location: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NotificationToggleListener, or this cast throws
        // ClassCastException.
        listener = context as NotificationToggleListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationSettingsBinding.bind(layoutInflater.inflate(R.layout.fragment_notification_settings, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View) {

        // The stored location, or "kathmandu" when the key is missing, becomes the suffix of every
        // topic name that TopicToggleCallback builds.
        location = sharedPreferences.getString("whereAmI", "kathmandu")
        binding.notificationItemsList.adapter = adapter
        binding.backIcon.setOnClickListener {
           closeFragment()
        }
        // Every saved toggle installs a fresh callback, which clears itself after one toggle.
        accountViewModel.saveNotificationKeyValueResult.observe(viewLifecycleOwner) {
            // A new callback is set on every save result; rows that were bound earlier keep the
            // listener they captured when they were bound.
            adapter.listener = TopicToggleCallback(this)
        }
        // The rows come from the user's notifications meta (a JSON string) and the stored state.
        accountViewModel.notificationsMetaResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) ResultObserver(6, this).onChanged(result.data?.data?.emergencyContacts)
            else if (result is Result.Loading) session.SessionUtils.handleUnauthorized(requireActivity())
        }
        accountViewModel.loadPreferences()
    }

    companion object {}

    interface NotificationToggleListener {
        fun onTopicToggled(topic: String, isSubscribed: Boolean)
    }


}
