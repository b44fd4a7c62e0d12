/*
 * Parcelable wrapper for a list of ContactData, stored as a count followed by each contact's own
 * four-string layout.
 */
package com.valsadex.entity

import android.os.Parcel
import android.os.Parcelable

data class EmergencyContactModel(
    val contacts: List<ContactData>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader how many contacts follow; for an empty list only 0 is
        // written.
        parcel.writeInt(contacts.size)
        contacts.forEach { contact ->
            contact.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmergencyContactModel> {
        override fun createFromParcel(parcel: Parcel): EmergencyContactModel {
            val size = parcel.readInt()
            // The list is pre-sized to the count; a negative count from a corrupt parcel makes
            // ArrayList throw.
            return EmergencyContactModel(ArrayList<ContactData>(size).apply {
                repeat(size) {
                    add(ContactData.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<EmergencyContactModel?> {
            return arrayOfNulls(size)
        }
    }
}
