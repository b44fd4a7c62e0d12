/*
 * Parcelable notification payload with two optional strings, written and read in the order
 * notificationType then getMyBookingStatus. Its parcel layout matches GetDropUpModel's.
 */
package com.valsadex.entity

import android.os.Parcel
import android.os.Parcelable

data class GetMyBookingStatusModel(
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

    companion object CREATOR : Parcelable.Creator<GetMyBookingStatusModel> {
        /**
         * Reads back in the order written. Swapping these two reads would silently exchange the
         * fields, because both are strings.
         */
        override fun createFromParcel(parcel: Parcel): GetMyBookingStatusModel {
            return GetMyBookingStatusModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GetMyBookingStatusModel?> {
            return arrayOfNulls(size)
        }
    }
}
