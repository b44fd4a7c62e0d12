/*
 * Displays business-account applications, with each row showing the email, the name and a status
 * label derived from the approved and enrolled flags.
 */
package businessaccounts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.three60.cabioclient.R
import layout.binding.BusinessAccountDetailsBinding
import app.graphql.GetMyApplicationsQuery

class ApplicationsAdapter
  : RecyclerView.Adapter<ApplicationsAdapter.ApplicationViewHolder>() {

  class ApplicationViewHolder(layout: ConstraintLayout)
    : RecyclerView.ViewHolder(layout) {

    val binding = BusinessAccountDetailsBinding.bind(layout)
  }

  // Read directly by getItemCount and onBindViewHolder; nothing here notifies the RecyclerView, so
  // whoever edits this list must call a notify method afterwards. Null entries bind blank texts.
  @JvmField
  val items = mutableListOf<GetMyApplicationsQuery.GetMyApplication?>()

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicationViewHolder {
    val binding = BusinessAccountDetailsBinding.bind(LayoutInflater.from(parent.context)
      .inflate(R.layout.business_accounts_application_item_view, parent, false))
    val layout = when (binding.variant) {
      0 -> binding.rootView
      else -> binding.rootView
    }
    return ApplicationViewHolder(layout = layout)
  }

  override fun onBindViewHolder(holder: ApplicationViewHolder, position: Int) {
    val application = items[position]
    // approved false with enrolled false gives In Review, approved true gives Accepted, and any
    // other mix, such as approved false with enrolled true, gives Active.
    holder.binding.also {
      it.emailView.text = application?.businessEmail
      (it.nameView as TextView).text = application?.businessName
      (it.statusView as TextView).text = when {
        (application != null && application.approved == false && application.enrolled == false) -> "In Review"
        application?.approved == true -> "Accepted"
        else -> "Active"
      }
    }
  }
}
