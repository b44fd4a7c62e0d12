/*
 * Parcelable registration data in which the phone number, OTP, full name and gender are required
 * and the email may be null.
 */
package com.valsadex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserRegistrationModel(
        val phoneNumber: String,
        val otp: String,
        val fullName: String,
        val gender: String,
        val email: String?
) : Parcelable
