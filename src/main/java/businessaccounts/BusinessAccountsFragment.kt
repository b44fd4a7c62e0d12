/*
 * Lists the user's business-account applications and opens the add form on request. onCreateView
 * builds the binding that onViewCreated relies on. onViewCreated then starts fetchMyApplications
 * on the ViewModel's IO scope and observes myApplicationsResult for the view's lifetime, with
 * ResultObserver handling each result. The add button swaps in AddBusinessAccountFragment on the
 * back stack, and the back image goes through the shared back dispatcher. The hosting context must
 * implement Listener.
 */
package businessaccounts

import app.account.AccountViewModel
import app.account.fetchMyApplications
import app.observer.ResultObserver
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import com.three60.cabioclient.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.binding.ApplicationsBinding

class BusinessAccountsFragment
  : BaseFragment() {

  // Implemented by the host activity.
  interface Listener {
    fun onVisibilityChanged(show: Boolean)
  }

  // Host activity, set in onAttach.
  var listener: Listener? = null

  // The cast throws ClassCastException if the host does not implement Listener, so this fragment
  // cannot attach to any other host.
  override fun onAttach(context: Context) {
    super.onAttach(context)
    listener = context as Listener
  }

  // Assigned in onCreateView and read in onViewCreated, which relies on the lifecycle calling them
  // in that order.
  lateinit var binding: ApplicationsBinding

  // Must be set before onViewCreated reads it, or the lateinit access throws.
  lateinit var accountViewModel: AccountViewModel

  // Created on first access and kept for the life of this fragment instance, across view
  // recreation.
  val adapter by lazy { ApplicationsAdapter() }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    val layout = layoutInflater.inflate(R.layout.fragment_business_accounts, container, false)

    // Each required view is looked up in turn; the first missing one is reported by its id.
    var id = R.id.applications_view
    val applicationsView = ViewBindings.findChildViewById<View>(layout, R.id.applications_view) as RecyclerView?
    if (applicationsView != null) {
      id = R.id.applications_view_layout
      val applicationsViewLayout = ViewBindings.findChildViewById<View>(layout, R.id.applications_view_layout) as ConstraintLayout?
      if (applicationsViewLayout != null) {
        id = R.id.back_image
        val backImage = ViewBindings.findChildViewById<View>(layout, R.id.back_image) as ImageView?
        if (backImage != null) {
          id = R.id.button_add
          val buttonAdd = ViewBindings.findChildViewById<View>(layout, R.id.button_add) as TextView?
          if (buttonAdd != null) {
            id = R.id.empty_applications_view_layout
            val emptyApplicationsViewLayout = ViewBindings.findChildViewById<View>(layout, R.id.empty_applications_view_layout) as ScrollView?
            if (emptyApplicationsViewLayout != null) {
              id = R.id.title_text
              val titleText = ViewBindings.findChildViewById<View>(layout, R.id.title_text) as TextView?
              if (titleText != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(layout, R.id.toolbar) as ConstraintLayout?
                if (toolbar != null) {
                  // Reached only when all seven lookups succeed, and every view found is stored in
                  // the binding.
                  binding = ApplicationsBinding(layout as ConstraintLayout, applicationsView, applicationsViewLayout,
                    backImage, buttonAdd, emptyApplicationsViewLayout, titleText, toolbar)
                  return layout
                }
              }
            }
          }
        }
      }
    }
    // id names the failed lookup, e.g. a missing button_add leaves id at R.id.button_add.
    val resourceName = layout.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The fetch starts each time the view is created. This includes coming back from the add form,
    // because replace destroys this view and popping the back stack rebuilds it.
    accountViewModel.viewModelScope.launch(Dispatchers.IO) { accountViewModel.fetchMyApplications() }
    binding.backImage.setOnClickListener { backEventDispatcher.onBackPressed() }
    // The form opens in this screen's container; back returns here.
    binding.buttonAdd.setOnClickListener {
      // id here is Fragment.getId(), the container this fragment was added to, not the local from
      // onCreateView; the tag and the back-stack name are the same string.
      parentFragmentManager.beginTransaction()
        .replace(id, AddBusinessAccountFragment(), "AddBusinessAccountFragment")
        .addToBackStack("AddBusinessAccountFragment")
        .commit()
    }
    // Observe for business account and application instances.
    accountViewModel.myApplicationsResult.observe(viewLifecycleOwner, ResultObserver(4, this))
  }

  companion object
}
