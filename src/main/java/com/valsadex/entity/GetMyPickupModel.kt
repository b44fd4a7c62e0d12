/*
 * Parcelable holder pairing an optional notification type with an optional booking status string.
 */
package com.valsadex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetMyPickupModel(
        val notificationType: String? = null,
        val getMyBookingStatus : String? = null
) : Parcelable
