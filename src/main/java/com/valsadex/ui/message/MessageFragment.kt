package com.valsadex.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.ApiResponse
import app.network.Resource
import app.notification2.HistoryScrollListener
import app.notification2.NotificationModel
import app.notification2.NotificationsResponse
import base.BaseFragment
import layout.binding.DetailsBinding
import layout.binding.NoDataBinding
import app.booking.RideViewModel
import com.google.android.play.core.appupdate.d_2
import com.three60.cabioclient.R
import host.ActivityHost
import app.map.AppUtils
import app.notification2.MessageViewModel
import app.notification2.NotificationAdapter

/**
 * Shows the user's notifications as a paged list. A null entry in the list is a row for a load
 * still in progress, not a notification.
 */
class MessageFragment : BaseFragment() {

    private val viewModel: RideViewModel by activityViewModels()
    lateinit var messageViewModel: MessageViewModel
    private var activityListener: ActivityHost.Listener? = null

    lateinit var binding: DetailsBinding

    private lateinit var notificationAdapter: NotificationAdapter
    /**
     * Null entries are load rows added before each request. The response handlers take them out
     * again.
     */
    private val notifications = arrayListOf<NotificationModel?>()
    /**
     * Next page to request. Null means the last page has arrived, so scrolling requests nothing
     * more.
     */
    private var pendingPage: Int? = 1
    /**
     * Page of the latest request or response. A value of 1 means the list is being rebuilt from
     * the start.
     */
    private var currentPage: Int? = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ActivityHost.Listener, or attaching fails with a
        // ClassCastException.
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
            val backImageView = d_2.B<TextView>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_business_text_view
            // Only checked for presence; the view is not kept in the binding.
            d_2.B<TextView>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_divider
            val divider = d_2.B<View>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_no_data_available_view
            val noDataView = d_2.B<View>(view, missingId) ?: return@bind
            val noData = NoDataBinding.bind(noDataView)
            missingId = R.id.fragment_message_personal_text_view
            val personalTextView = d_2.B<TextView>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_recycler_view
            val recyclerView = d_2.B<RecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_toggle_view
            d_2.B<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = R.id.fragment_message_tool_bar
            val toolBar = d_2.B<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = R.id.swipeRefreshLayout
            val swipeRefreshLayout = d_2.B<SwipeRefreshLayout>(view, missingId) ?: return@bind
            binding = DetailsBinding(
                view as ConstraintLayout,
                backImageView,
                divider,
                noData,
                personalTextView,
                recyclerView,
                toolBar,
                swipeRefreshLayout
            )
            // Leaves onCreateView here, so the throw below runs only when a lookup came back null.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.enabled.observe(viewLifecycleOwner, ::updateMenuStatus)

        binding.apply {
            noData.apply {
                iconView.setImageResource(R.drawable.no_message_history)
                textView.text = getString(R.string.noMessageYet)
                descriptionView.text = getString(R.string.noMessageHistory)
            }
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // late result never touches an old binding.
        messageViewModel.notifications.observe(viewLifecycleOwner, ::notificationLoaded)

        notificationAdapter =
            NotificationAdapter(notifications) { (id) ->
                startActivity(
                    Intent(
                        requireActivity(),
                        app.notification2.MessageDetailsActivity::class.java
                    ).apply { putExtra(

                        app.notification2.MessageDetailsActivity.NOTIFICATION_ID, id) })
            }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = notificationAdapter
            addOnScrollListener(object : HistoryScrollListener() {

                override fun loadMore(dx: Int, dy: Int) {
                    // Once the last page has arrived, further scrolling is ignored.
                    if (pendingPage != null) {

                        pendingPage?.let { currentPage = it }
                        // Appends a load row at the end, which a response then removes.
                        notifications.add(null)
                        notificationAdapter.notifyItemInserted(notifications.size - 1)

                        pendingPage.let {
                            messageViewModel.getNotifications(it)
                        }
                    }
                }
            })
        }

        // Pull-to-refresh starts over: it empties the list, resets both pages to 1, shows one load
        // row and requests page 1.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.reset()
            notifications.clear()
            notificationAdapter.notifyDataSetChanged()

            pendingPage = 1
            currentPage = 1
            notifications.add(null)
            notificationAdapter.notifyItemInserted(notifications.size - 1)
            messageViewModel.getNotifications(1)
        }
    }

    // region CALLBACKS

    // checks for the menu is enabled or not
    private fun updateMenuStatus(isMenuEnabled: Boolean) {
        // While the menu is enabled, the open dialog is dismissed and user interaction stays
        // locked. Disabling it unlocks interaction.
        if (isMenuEnabled) {
            activityListener?.dismissDialog()
            AppUtils.lockUserInteractions(requireActivity())
        } else {
            AppUtils.unlockUserInteractions(requireActivity())
        }
    }

    // handles the result of loading the notifications list
    private fun notificationLoaded(outcome: Resource<ApiResponse<NotificationsResponse>>) {
        when (outcome) {
            is Resource.Loading -> {
                    // Blocks all touches on the window until a Success, Failure or other state
                    // clears the flag again.
                    requireActivity().window.apply {
                        setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                    }
            }

            is Resource.Success<ApiResponse<NotificationsResponse>> -> {
                activityListener?.dismissDialog()
                binding.swipeRefreshLayout.isRefreshing = false
                requireActivity().window.apply {
                    clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }

                AppUtils.unlockUserInteractions(requireActivity())

                // A response with nextPage 3 and currentPage 2 gives pendingPage 3 and currentPage
                // 2. Without nextPage, or without any pagination, pendingPage becomes null and
                // paging stops.
                val pagination = outcome.value?.data?.pagination
                pagination?.nextPage?.let {
                    pendingPage = it.toInt()
                    currentPage = pagination.currentPage?.toInt()
                } ?: run {
                    pendingPage = null
                    currentPage = pagination?.currentPage?.toInt()
                }

                if (currentPage == 1) notifications.removeAt(notifications.size - 1)
                notificationAdapter.notifyItemRemoved(notifications.size - 1)

                // Page 1 replaces the whole list; later pages append to it.
                if (currentPage == 1) notifications.clear()

                // A response without notifications adds nothing.
                outcome.value?.data?.notifications?.forEach { item -> notifications.add(item) }


                // Rebinds everything, since rows were both removed and added above.
                notificationAdapter.notifyDataSetChanged()
                // An empty list shows the no-data view in place of the list.
                when (notifications.size) {
                    0 -> {
                        binding.noData.root.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }

                    else -> {
                        binding.noData.root.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }

            is Resource.Failure -> {
                // Restores touch and interaction, stops the refresh spinner and passes the error
                // body and status code on for display.
                activityListener?.dismissDialog()
                requireActivity().window.apply {
                    clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                AppUtils.unlockUserInteractions(requireActivity())

                binding.swipeRefreshLayout.isRefreshing = false
                if (currentPage == 1) notifications.removeAt(notifications.size - 1)
                notificationAdapter.notifyItemRemoved(notifications.size - 1)

                AppUtils.errorResponseProcessor(
                    requireActivity(),
                    outcome.errorBody,
                    outcome.statusCode
                )
            }

            else -> {
                // Any other state only restores touch and interaction.
                activityListener?.dismissDialog()
                requireActivity().window.apply {
                    clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }

                AppUtils.unlockUserInteractions(requireActivity())
            }
        }
    }

    // endregion
}
