/*
 * Parcelable notification content (title, body, image, type), plus the known server type strings
 * that the messaging service compares against the type field.
 */
package com.valsadex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationDataModel(
        val title: String? = null,
        val body: String? = null,
        val image: String? = null,
        val type: String? = null
) : Parcelable{
    @Suppress("SpellCheckingInspection")
    enum class NotificationType(val value: String){
        deducted("System.Balance.Deducted"),
        added("System.Balance.Added"),
        promo("Promo"),
        notification("Notification"),
        activation("Activation"),
    }
}
