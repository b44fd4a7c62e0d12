/*
 * Parcelable holding an optional id and message, with a nested Response type of the same shape and
 * its own CREATOR. Both types write the two strings in the order id then message. Either field may
 * be null, because writeString and readString carry null through the parcel.
 */
package com.valsadex.entity

import android.os.Parcel
import android.os.Parcelable

data class CreateBookingModel(
    val id: String? = null,
    val message: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateBookingModel> {
        override fun createFromParcel(parcel: Parcel): CreateBookingModel {
            // Reads in write order: the first string becomes id and the second becomes message.
            return CreateBookingModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreateBookingModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Uses the same two-string parcel layout as the outer class, so bytes written by one type read
     * back field for field as the other.
     */
    data class Response(
        val id: String? = null,
        val message: String? = null
    ) : Parcelable {

        // Printed under the booking model's name
        override fun toString(): String {
            return "CreateBookingModel(id=$id, message=$message)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Response> {
            /**
             * The reader mirrors writeToParcel, so a Response with id "7" and null message returns
             * as the same values.
             */
            override fun createFromParcel(parcel: Parcel): Response {
                return Response(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Response?> {
                return arrayOfNulls(size)
            }
        }
    }
}
