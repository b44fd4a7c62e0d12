package ui.emergencycontact

import com.valsadex.entity.ContactData
import com.valsadex.ui.account.emergencyContact.EmergencyContactFragment

/** A tapped contact row opens the add/edit dialog filled with that contact. */
class ContactItemListener(private val fragment: EmergencyContactFragment) : (ContactData) -> Unit {
    override fun invoke(contact: ContactData) = fragment.showContactDialog(contact)
}
