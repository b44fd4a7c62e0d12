/*
 * Groups helpers for booking and device SharedPreferences keys, a RideViewModel reset, dp
 * conversion, clipboard, dial and URL intents, image loading and window touch flags. The
 * preference writes go through the core-ktx edit block, which applies them asynchronously. No
 * helper keeps state between calls, so they can be called in any order. Most helpers use the
 * preferences or context passed in, but dialOfficePhone opens its own preferences file by name.
 */
package app.map

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.app.Activity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.edit

import app.booking.RideViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/** The app's small helpers, called as AppUtils.name from Kotlin and Java. */
object AppUtils {

@JvmStatic
fun clearBookingPrefs(preferences: SharedPreferences) {
    // Putting null removes the key, so all six booking keys end up absent, the same as the
    // explicit remove of the progress key.
    preferences.edit {
        putString("create_booking_response", null)
        putString("initiate_booking_response", null)
        putString("rider_in_way_response", null)
        putString("create_booking_request_model", null)
        putString("clientBookingState", null)
        remove("searching_progress")
    }
}

@JvmStatic
fun clearLocationState(locationDataViewModel: RideViewModel, preferences: SharedPreferences) {
    Log.i("woeiwepwe","clear preference called")
    locationDataViewModel.rideOptions.value = null
    locationDataViewModel.bookingDetails.value = null
    // setSubmitting receives the stored "try again" flag, which reads false when the key is
    // absent.
    if (preferences.getBoolean("try again", false)) {
        locationDataViewModel.setSubmitting(true)
    } else {
        locationDataViewModel.setSubmitting(false)
    }
}

@JvmStatic
fun dpToPx(context: Context, dp: Int): Int {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at density
    // 2.75 gives 27.5 + 0.5, which truncates to 28.
    return (dp.toFloat() * density + 0.5f).toInt()
}

@JvmStatic
fun copyText(context: Context, text: String) {
    val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val newPlainText = ClipData.newPlainText("label", text)
    // Without a clipboard service nothing is copied and no toast appears.
    if (systemService != null && newPlainText != null) {
        systemService!!.setPrimaryClip(newPlainText!!)
    }
    // From API 33 the system itself confirms a copy.
    if (Build.VERSION.SDK_INT < 33 && systemService != null) {
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
    }
}

@JvmStatic
fun dialOfficePhone(context: Context, phoneNumber: String?) {
    val preferences = context.getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)

    Log.d("office", "${preferences.getString("officeDetails", "")}")
    // An empty or absent "officeDetails" yields null from Gson.
    val officeDetails: List<HashMap<String, List<String>>>? = Gson().fromJson(
        preferences.getString("officeDetails", ""),
        object : TypeToken<List<HashMap<String, List<String>>>>() {}.type
    )

    Log.d("office", "dialContactPhone: $officeDetails")
    officeDetails?.forEach { it ->
        Log.d("office", "${it.keys} -> ${it.values} ")
        it.values.forEach {
            Log.d("office", "${it} ")

        }
    }
    // This lookup runs even when phoneNumber is given. data is null if no entry's first key is
    // "phone".
    val data = officeDetails?.firstOrNull {
        // With JSON such as [{"phone":["A","B"]}] this yields "A". HashMap key order is not
        // insertion order, so the first key is predictable only for entries with a single key.
        it.keys.firstOrNull() == "phone"
    }?.values?.firstOrNull()?.firstOrNull()
    val intent = Intent(Intent.ACTION_DIAL)
    // A given phoneNumber wins over the stored number. With neither, the dialer opens on a bare
    // "tel:" URI. ACTION_DIAL only fills in the number and places no call.
    intent.data = Uri.parse("tel:${phoneNumber ?: data ?: ""}")
    context.startActivity(intent)
}

@JvmStatic
fun drawableToBitmap(context: Context, drawableId: Int): Bitmap {
    // The !! throws if the id resolves to no drawable.
    val drawable = ContextCompat.getDrawable(context, drawableId)!!

    // The intrinsic width and height must be positive. A drawable that reports -1, such as a plain
    // color, makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // The bounds match the bitmap, so the drawable is drawn across all of it.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

@JvmStatic
fun saveDeviceInfo(context: Context, preferences: SharedPreferences) {
    var deviceData = JSONObject()
    val android_id = Settings.Secure.getString(
        context.getContentResolver(), Settings.Secure.ANDROID_ID
    );

    // If a put throws, the fields added before it are still encoded and saved below.
    try {
        deviceData.put("model", Build.MODEL)
        deviceData.put("device_name", Build.MANUFACTURER)
        deviceData.put("device_uuid", android_id)
        deviceData.put("os", "android")
        deviceData.put("app_version", 194)
    } catch (e: Exception) {
        Log.i("skldjslds", e.message.toString())
        e.printStackTrace()
    }

    // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flag inserts.
    val base64 = Base64.encodeToString(
        deviceData.toString().toByteArray(charset("UTF-8")),
        Base64.NO_WRAP
    )

    preferences.edit {
        putString("my_device", base64)
    }
}


@JvmStatic
fun loadImageInto(imageView: ImageView, url: String?, placeHolder: Int) {
    // The request follows the view's lifecycle. DiskCacheStrategy.ALL caches both the fetched data
    // and the center-cropped result on disk.
    Glide.with(imageView).load(url).placeholder(placeHolder).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
        .into(imageView)
}

@JvmStatic
fun openUrl(context: Context, url: String, channel: String?) {
    val urlStr = if (!url.startsWith("http://") && !url.startsWith("https://"))
        "http://$url"
    else
        url
    Log.d("openUrl", "openUrlInAppOrWeb: $urlStr")
    // startActivity throws if no installed app handles the parsed intent.
    context.startActivity(
        Intent.parseUri(
            urlStr,
            Intent.URI_ANDROID_APP_SCHEME
        )
    )
}

/** Ignores touches on the activity's window while a request runs, and lets them through again. */
@JvmStatic
fun lockUserInteractions(activity: Activity) {
    activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

@JvmStatic
fun unlockUserInteractions(activity: Activity) {
    // Only the touch flag is cleared, which undoes lockUserInteractions and leaves other window
    // flags as they are.
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}
}
