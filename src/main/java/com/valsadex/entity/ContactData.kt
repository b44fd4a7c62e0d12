/*
 * Parcelable contact record whose four strings are written and read back in declaration order:
 * name, relationship, phone, id.
 */
package com.valsadex.entity

import android.os.Parcel
import android.os.Parcelable

data class ContactData(val name: String, val relationship: String, val phone: String, @JvmField val id: String) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(relationship)
        parcel.writeString(phone)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactData> {
        override fun createFromParcel(parcel: Parcel): ContactData {
            // The !! calls throw if any read yields null, which can happen only if the parcel is
            // misaligned, because all four fields are non-null when written.
            return ContactData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ContactData?> {
            return arrayOfNulls(size)
        }
    }
}
