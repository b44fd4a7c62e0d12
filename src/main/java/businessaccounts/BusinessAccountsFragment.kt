package businessaccounts

import account.AccountViewModel
import app.account.MyApplicationsTask
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.google.android.play.core.appupdate.d_2
import com.three60.cabioclient.R
import layout.binding.ListItemBinding
import app.graphql.GetMyApplicationsQuery
import v1.r_2

/**
 * Lists the user's business-account applications, or an empty-state layout when there are none.
 */
class BusinessAccountsFragment
  : BaseFragment() {

  // Implemented by the host activity.
  interface Listener {
    fun onVisibilityChanged(show: Boolean)
  }

  // Host activity, set in onAttach.
  var listener: Listener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host context must implement Listener. Otherwise this cast throws ClassCastException
    // during attach.
    listener = context as Listener
  }

  lateinit var binding: ListItemBinding

  // Must be assigned before onViewCreated, which reads it immediately.
  lateinit var accountViewModel: AccountViewModel

  // One adapter per fragment instance, kept when the view is recreated. Each non-empty result
  // replaces its items.
  val adapter by lazy { ApplicationsAdapter() }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    val layout = layoutInflater.inflate(R.layout.fragment_business_accounts, container, false)

    // Each required view is looked up in turn; the first missing one is reported by its id.
    var id = R.id.applications_view
    val applicationsView = d_2.B(layout, R.id.applications_view) as RecyclerView?
    if (applicationsView != null) {
      id = R.id.applications_view_layout
      val applicationsViewLayout = d_2.B(layout, R.id.applications_view_layout) as ConstraintLayout?
      if (applicationsViewLayout != null) {
        id = R.id.back_image
        val backImage = d_2.B(layout, R.id.back_image) as ImageView?
        if (backImage != null) {
          id = R.id.button_add
          val buttonAdd = d_2.B(layout, R.id.button_add) as TextView?
          if (buttonAdd != null) {
            id = R.id.empty_applications_view_layout
            val emptyApplicationsViewLayout = d_2.B(layout, R.id.empty_applications_view_layout) as ScrollView?
            if (emptyApplicationsViewLayout != null) {
              id = R.id.title_text
              val titleText = d_2.B(layout, R.id.title_text) as TextView?
              if (titleText != null) {
                id = R.id.toolbar
                val toolbar = d_2.B(layout, R.id.toolbar) as ConstraintLayout?
                if (toolbar != null) {
                  // Reached only when all seven required views were found. The root must be a
                  // ConstraintLayout.
                  binding = ListItemBinding(
                    rootView = layout as ConstraintLayout,
                    applicationsView = applicationsView,
                    applicationsViewLayout = applicationsViewLayout,
                    backImage = backImage,
                    buttonAdd = buttonAdd,
                    emptyApplicationsViewLayout = emptyApplicationsViewLayout,
                    titleText = titleText,
                    toolbar = toolbar
                  )
                  return layout
                }
              }
            }
          }
        }
      }
    }
    // id still holds the last id looked up, so the message names the first missing view.
    val resourceName = layout.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Launches MyApplicationsTask for the view model.
    r_2.x(d_2.H(accountViewModel), tb.l0_2.c_3, null, MyApplicationsTask(accountViewModel, null), 2)
    binding.iconView.setOnClickListener(com.google.android.material.textfield.c(4, this))
    binding.titleText.setOnClickListener(com.google.android.material.search.a_2(1, this))
    // Observe for business account and application instances.
    accountViewModel.businessAccounts.observe(viewLifecycleOwner,
      Observer<List<GetMyApplicationsQuery.GetMyApplicationsItem>?> { result ->
        if (result?.isNotEmpty() == true) {
          // Reached only with a non-null, non-empty list. Exactly one of the two layouts is
          // visible at a time.
          binding.emptyApplicationsViewLayout.visibility = View.GONE
          binding.applicationsViewLayout.visibility = View.VISIBLE
          with(binding.applicationsView) {
            // The adapter is reattached on every update. Clearing then refilling items replaces
            // the whole list, so every row is redrawn.
            this.adapter = this@BusinessAccountsFragment.adapter.apply {
              this.items.clear()
              this.items.addAll(result)
              this.notifyDataSetChanged()
            }
          }
          // Skips the empty-state handling below.
          return@Observer
        }
        // A null or empty result lands here and shows the empty-state layout instead of the list.
        binding.emptyApplicationsViewLayout.visibility = View.VISIBLE
        binding.applicationsViewLayout.visibility = View.GONE
      })
  }

  companion object
}
