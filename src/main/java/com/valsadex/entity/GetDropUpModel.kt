/*
 * Parcelable notification payload with two optional strings, written and read in the order
 * notificationType then getMyBookingStatus. Its parcel layout is identical to
 * GetMyBookingStatusModel's.
 */
package com.valsadex.entity

import android.os.Parcel
import android.os.Parcelable

data class GetDropUpModel(
    val notificationType: String? = null,
    val getMyBookingStatus : String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationType)
        parcel.writeString(getMyBookingStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetDropUpModel> {
        /**
         * Reads in write order. A null written for either field comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): GetDropUpModel {
            return GetDropUpModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GetDropUpModel?> {
            return arrayOfNulls(size)
        }
    }
}
