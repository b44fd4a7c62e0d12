package app.maps

import android.graphics.Bitmap

//تعريف محتوى icon marker حسب نوع العربية
data class VehicleMarkerIconData(
    val vehicleType: String?,
    val markerIcon: Bitmap
)
