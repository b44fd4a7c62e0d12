/*
 * Parcelable payload describing a matched partner and a ride: identity, location, fare amounts,
 * estimates and optional vehicle details. Non-null primitives are written directly. The nullable
 * Doubles and vehicleDetails are written as an int presence flag followed by the value only when
 * present. FindMeRiderModelCreator reads the fields back in the same order, and the companion
 * exposes it as the static CREATOR field that Android's Parcelable lookup needs.
 */
package com.valsadex.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class FindMeRiderModel(
    val notificationType: String?,
    val partnerId: Int,
    val bearing: String?,
    val gender: String?,
    val latitude: String?,
    val longitude: String?,
    val name: String?,
    val phone: String?,
    val photo: String?,
    val bookingId: String?,
    val discountedAmount: Double?,
    val totalAmount: Double?,
    val estimatedDistance: Double,
    val estimatedTime: Long,
    val rideCode: String?,
    val vehicleDetails: VehicleDetails?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationType)
        parcel.writeInt(partnerId)
        parcel.writeString(bearing)
        parcel.writeString(gender)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(photo)
        parcel.writeString(bookingId)
        parcel.apply {
            // Example: 12.5 writes 1 then 12.5, while null writes only 0, so the reader must check
            // the flag before reading any double.
            if(discountedAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(discountedAmount)
            }
        }
        parcel.apply {
            if (totalAmount == null) {
                writeInt(0)
            } else  {
                writeInt(1)
                writeDouble(totalAmount)
            }
        }
        // These are non-nullable, so they are written without a flag.
        parcel.writeDouble(estimatedDistance)
        parcel.writeLong(estimatedTime)
        parcel.writeString(rideCode)
        parcel.apply {
            if(vehicleDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Written inline without a class name, so the reader builds VehicleDetails from
                // raw strings instead of calling readParcelable.
                vehicleDetails.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    @Parcelize
    data class VehicleDetails(
        val model: String? = null,
        @SerializedName("vehicle_number")
        val vehicleNumber: String? = null,
        val color: String? = null,
        val type: String? = null
    ) : Parcelable


class FindMeRiderModelCreator : Parcelable.Creator<FindMeRiderModel> {
    override fun createFromParcel(parcel: Parcel): FindMeRiderModel {
        // Any nonzero flag counts as present. If VehicleDetails gains or reorders fields, this
        // four-string read must change to match.
        return FindMeRiderModel(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readString(),
            // Same field order as VehicleDetails writes them
            if (parcel.readInt() != 0) VehicleDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) else null
        )
    }

    override fun newArray(size: Int): Array<FindMeRiderModel?> {
        return arrayOfNulls(size)
    }
}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FindMeRiderModel> = FindMeRiderModelCreator()
    }
}
