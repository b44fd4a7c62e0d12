/*
 * Shows the user's notification history as a paged list with pull-to-refresh and an empty-state
 * view. onAttach stores the host activity as a listener, onCreateView builds the view binding by
 * hand, and onViewCreated sets up the observers, adapter and scroll listener, then asks for page
 * 1. ResultObserver, HistoryScrollListener, NotificationClickHandler and CallbackDispatcher are
 * each handed the fragment itself. The notification list and page counters are public @JvmField
 * members.
 */
package com.valsadex.ui.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings.findChildViewById
import app.callback.CallbackDispatcher
import app.graphql.GetNotificationsQuery
import app.notification2.HistoryScrollListener
import app.notification2.NotificationClickHandler
import app.observer.ResultObserver
import base.BaseFragment
import layout.binding.FragmentMessageBinding
import layout.binding.NoDataBinding
import app.booking.RideViewModel
import com.three60.cabioclient.R
import host.ActivityHost
import app.map.AppUtils
import app.notification2.MessageViewModel
import app.notification2.NotificationAdapter

class MessageFragment : BaseFragment() {

    /**
     * Scoped to the activity by activityViewModels, so fragments of the same activity share this
     * instance. Its enabled LiveData drives updateMenuStatus.
     */
    private val viewModel: RideViewModel by activityViewModels()
    lateinit var messageViewModel: MessageViewModel
    /**
     * Set in onAttach. It is nullable, so updateMenuStatus reaches it with a safe call.
     */
    @JvmField var activityListener: ActivityHost.Listener? = null

    lateinit var binding: FragmentMessageBinding

    lateinit var notificationAdapter: NotificationAdapter
    /**
     * This same list instance is given to NotificationAdapter, so items added to it show once the
     * adapter is notified.
     */
    @JvmField val notifications = arrayListOf<GetNotificationsQuery.Notification?>()
    /**
     * Both counters start at 1, the page that the refresh at the end of onViewCreated starts from.
     */
    @JvmField var pendingPage: Int? = 1
    @JvmField var currentPage: Int? = 1

    /** Pages the server holds, from the latest response. */
    @JvmField var totalPages: Int? = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host activity implements
        // ActivityHost.Listener, so the fragment can only be attached to such an activity.
        activityListener = context as ActivityHost.Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_message, container, false)
        // binds the layout's views; the first missing view is reported by its id
        var missingId = R.id.fragment_message_back_image_view
        run bind@{
            val backImageView = findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_business_text_view
            // The business text view and toggle view are looked up only to require that they
            // exist. The binding does not keep them.
            findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_divider
            val divider = findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_no_data_available_view
            val noDataView = findChildViewById<View>(view, missingId) ?: return@bind
            val noData = NoDataBinding.bind(noDataView)
            missingId = R.id.fragment_message_personal_text_view
            val personalTextView = findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_recycler_view
            val recyclerView = findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_toggle_view
            findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_tool_bar
            val toolBar = findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = R.id.swipeRefreshLayout
            val swipeRefreshLayout = findChildViewById<SwipeRefreshLayout>(view, missingId) ?: return@bind
            binding = FragmentMessageBinding(
                view as ConstraintLayout,
                backImageView,
                divider,
                noData,
                personalTextView,
                recyclerView,
                toolBar,
                swipeRefreshLayout
            )
            // This is a non-local return out of onCreateView from the inlined run block. The throw
            // below is reached only when some return@bind fired.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so menu updates stop when the view is destroyed, even if
        // the fragment instance lives on.
        viewModel.enabled.observe(viewLifecycleOwner, ::updateMenuStatus)

        binding.apply {
            noDataView.apply {
                iconView.setImageResource(R.drawable.no_message_history)
                (textView as TextView).text = getString(R.string.noMessageYet)
                (descriptionView as TextView).text = getString(R.string.noMessageHistory)
            }
        }

        // Each page lands in ResultObserver's page handler, which appends it and records the
        // current and total pages.
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // late result never touches an old binding.
        messageViewModel.notifications.observe(viewLifecycleOwner, ResultObserver(20, this))

        notificationAdapter = NotificationAdapter(notifications, NotificationClickHandler(this))

        binding.fragmentMessageRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = notificationAdapter
            // The scroll listener is handed the fragment itself, not just the adapter.
            addOnScrollListener(HistoryScrollListener(this@MessageFragment))
        }

        // Pull-to-refresh starts over from page 1.
        binding.swipeRefreshLayout.setOnRefreshListener {
            CallbackDispatcher(DEFAULT_VALUE, this).onRefresh()
            // Redraws the whole list from whatever the refresh left in notifications, since item
            // positions may all have changed.
            notificationAdapter.notifyDataSetChanged()
        }
        // A view created again (back from a message's details) starts over from page 1, as pull-to-refresh does.
        CallbackDispatcher(DEFAULT_VALUE, this).onRefresh()
    }

    // region CALLBACKS

    // checks for the menu is enabled or not
    private fun updateMenuStatus(isMenuEnabled: Boolean) {
        // When true, it dismisses the host's dialog and locks user interactions on the activity.
        // When false, it unlocks them.
        if (isMenuEnabled) {
            activityListener?.dismissDialog()
            AppUtils.lockUserInteractions(requireActivity())
        } else {
            AppUtils.unlockUserInteractions(requireActivity())
        }
    }

    // endregion

    companion object {
        /** Kind of the shared dispatchers that serves this screen's refresh. */
        const val DEFAULT_VALUE = 0
        const val ZERO_VALUE = 0
    }
}
