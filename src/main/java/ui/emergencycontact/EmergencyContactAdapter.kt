/*
 * Adapts the caller's contact list to RecyclerView rows. onCreateViewHolder inflates a row and
 * caches its two text views in ContactViewHolder. onBindViewHolder fills them from the contact at
 * that position and installs the row's click listener.
 */
package ui.emergencycontact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.MultiClickListener
import com.three60.cabioclient.R
import com.valsadex.entity.ContactData

/** Rows of the emergency contacts list (item_emergency_contact): name, then relationship and phone. */
class EmergencyContactAdapter(
    private val contacts: ArrayList<ContactData>,
    @JvmField val onContactClick: (ContactData) -> Unit
) : RecyclerView.Adapter<EmergencyContactAdapter.ContactViewHolder>() {

    /**
     * Finds the text views once per row, so rebinding a recycled row does not search the view tree
     * again.
     */
    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.item_emergency_contact_name_text_view)
        val detailsView: TextView = view.findViewById(R.id.item_emergency_contact_details_text_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_emergency_contact, parent, false)
    )

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = contacts[position]
        holder.nameView.text = contact.name
        // Relationship and phone are joined with " | ", so "Brother" and "9123456789" show as
        // "Brother | 9123456789".
        holder.detailsView.text = "${contact.relationship} | ${contact.phone}"
        // A new listener is set on every bind, so a recycled row reports the contact it now shows
        // rather than the one it first showed.
        holder.itemView.setOnClickListener(MultiClickListener(3, this, contact))
    }
}
