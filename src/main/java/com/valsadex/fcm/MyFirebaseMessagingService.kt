/*
 * Handles Firebase Cloud Messaging tokens and messages for the ride client. A new token is saved
 * to shared preferences. Each incoming message has its data part parsed into a "type" and a nested
 * JSON "payload". Three ride events become models that are posted on EventBus as
 * NotificationEvents and stored on a carrier intent. If the message also has a notification part,
 * a system notification is shown; tapping it opens MainContainerActivity with the carrier's extras
 * and a notification_type that names the category. Preferences are shared with the rest of the app
 * through the "app_foreground" key, which is read here, and several flag keys, which are written
 * here.
 */
package com.valsadex.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import app.booking.model.BookingDeclinedModel
import app.notification.NotificationEvent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.three60.cabioclient.R
import com.valsadex.entity.FindMeRiderModel
import com.valsadex.entity.GetMyBookingStatusModel
import com.valsadex.entity.NotificationDataModel
import com.valsadex.ui.main.MainContainerActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Called If this device gets new FCM token
     * store this created token in shared preference
     */
    override fun onNewToken(token: String) {
        // Same preference file and mode as onMessageReceived, so the token stored under
        // "fcm_token" is readable wherever that file is opened.
        val prefs = application.getSharedPreferences(
                "ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE
        )
        val edit = prefs.edit()

        // The outer apply is the Kotlin scope function; the inner apply() is the Editor call that
        // commits the write asynchronously.
        edit.apply {
            putString("fcm_token", token)
            apply()
        }
        Log.i("oiwseuowew","new token received")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val prefs = application.getSharedPreferences(
                "ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE
        )
        Log.i("sdksldsldsd","data ${remoteMessage.data} ${remoteMessage.notification} ${prefs.getBoolean("app_foreground",false)} ")

        // Create a notification channel for devices running Android Oreo or higher
        val channelId = getString(R.string.notificationChannel)
        // Get the notification manager
        val notificationManager = applicationContext.getSystemService(NotificationManager::class.java)

        // Notification channels exist only from API 26. Because this runs on every message, the
        // same channel id is registered again each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = getString(R.string.notificationChannel)
            val channelDescription = getString(R.string.notificationChannelDescription)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = channelDescription
            notificationManager!!.createNotificationChannel(channel)
        }
        // This intent is never launched itself. It only collects extras, which are copied onto the
        // notification's intent further down.
        val riderRequest = Intent(this, MainContainerActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            // The data map becomes a JSON object. "payload" holds a JSON string, so it is parsed a
            // second time. If that string is missing or invalid, the constructor throws and the
            // catch below skips all type handling.
            val jsonObject = JSONObject(remoteMessage.data)
            var type = jsonObject.optString("type")
            val jsonObject_payload = JSONObject(jsonObject.optString("payload"))
            // optString returns "" rather than null, so this block always runs. An empty or
            // unknown type matches no branch.
            type?.let {type1->
            when(type1) {
                "FIND_ME_RIDER" -> {
                        // isNull is true both when the key is absent and when it is JSON null, so
                        // either case yields no model and sets the "try again" flag.
                        val model: FindMeRiderModel? = if (!jsonObject_payload.isNull("findMeRider")) {
                            val findMeRider = JSONObject(jsonObject_payload.optString("findMeRider"))

                            val partnerId = findMeRider.optInt("partner_id")
                            val bearing = findMeRider.optString("bearing")
                            val gender = findMeRider.optString("gender")
                            val latitude = findMeRider.optString("latitude")
                            val longitude = findMeRider.optString("longitude")
                            val name = findMeRider.optString("name")
                            val phone = findMeRider.optString("phone")
                            val photo = findMeRider.optString("photo")
                            val estimatedDistance = findMeRider.optDouble("estimated_distance")
                            val estimatedTime = findMeRider.optLong("estimated_time")


                            // If vehicle_detail is missing or not JSON, this throws and the catch
                            // abandons the whole message, including the notification_type extra.
                            val vehicleDetail = JSONObject(findMeRider.optString("vehicle_detail"))

                            // The required fields take optX defaults when their keys are absent
                            // ("" for strings, 0 for ints and longs, NaN for doubles). The four
                            // optional fields stay null unless their keys exist.
                            FindMeRiderModel(
                                type1,
                                partnerId,
                                bearing,
                                gender,
                                latitude,
                                longitude,
                                name,
                                phone,
                                photo,
                                bookingId = if (findMeRider.has("booking_id")) findMeRider.optString("booking_id") else null,
                                discountedAmount = if (findMeRider.has("discounted_amount")) findMeRider.optDouble("discounted_amount") else null,
                                totalAmount = if (findMeRider.has("total_amount")) findMeRider.optDouble("total_amount") else null,
                                rideCode = if (findMeRider.has("ride_code")) findMeRider.optString("ride_code") else null,
                                estimatedDistance = estimatedDistance,
                                estimatedTime = estimatedTime,
                                vehicleDetails = FindMeRiderModel.VehicleDetails(
                                    model = vehicleDetail.optString("model"),
                                    vehicleNumber = vehicleDetail.optString("vehicle_number"),
                                    color = vehicleDetail.optString("color"),
                                    type = vehicleDetail.optString("type"),
                                )
                            )
                        } else {
                            prefs.edit { putBoolean("try again", true) }
                            null
                        }
                    // The reassigned type is both posted here and written as notification_type
                    // below. For example, a FIND_ME_RIDER message without findMeRider reaches
                    // listeners as "NO_RIDER" with a null model.
                    if (model == null) type = "NO_RIDER"
                    // Unlike the declined case, this event is posted whether or not the app is in
                    // the foreground.
                    EventBus.getDefault().post(NotificationEvent(type,model))
                    riderRequest.putExtra("rider_request", model)

                    val isAppInForeground = prefs.getBoolean("app_foreground",false)
                    EventBus.getDefault()
                    Log.i("sdksldsldsd", "$isAppInForeground true")

                }

                "BOOKING_DECLINED" -> {
                    // getBoolean throws if the key is missing, which drops the message into the
                    // catch; reason_id falls back to 0.
                    val bookingDeclined = jsonObject_payload.getBoolean("bookingDeclined")
                    val reasonId = jsonObject_payload.optInt("reason_id")
                    val model = BookingDeclinedModel(
                        notificationType = type1,
                        reason_id = reasonId,
                        bookingDeclined = bookingDeclined
                    )
                    // The flag is written before the foreground check, so it is recorded even when
                    // no event is posted.
                    prefs.edit {
                        putBoolean("BOOKING_DECLINED", true)
                    }
                    val isAppInForeground = prefs.getBoolean("app_foreground",false)
                    if (isAppInForeground){
                        EventBus.getDefault().post(NotificationEvent(type1,model))
                    }
                    // The model is stored as a Gson JSON string rather than a Parcelable, so
                    // readers of "rider_request" must handle a String here.
                    riderRequest.putExtra("rider_request", Gson().toJson(model))
                }

                "GET_MY_BOOKING_STATUS" -> {
                    Log.d("notification", "onMessageReceived: ${remoteMessage.data["payload"]}")
                    // getString throws if the status is absent. Only the exact value "Completed"
                    // sets the has_booking_status flag.
                    val getMyBookingStatus = jsonObject_payload.getString("getMyBookingStatus")
                    val model = GetMyBookingStatusModel(type1, getMyBookingStatus)
                    if (getMyBookingStatus == "Completed")
                        prefs.edit { putBoolean("has_booking_status", true) }
                    EventBus.getDefault().post(NotificationEvent(type1,model))
                    riderRequest.putExtra("rider_request", model)
                }
            }
        }
            // Runs after the when block, so it carries any "NO_RIDER" substitution.
            riderRequest.putExtra("notification_type", type)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.i("sdksldsldsd","${ex.message} ${ex.cause} ${ex.localizedMessage}")
        }

        remoteMessage.notification?.let {nnNotification ->
            Log.d("notification", "onMessageReceived: ${nnNotification.body}")
            val flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            val notificationIntent = Intent(applicationContext, MainContainerActivity::class.java).apply {
                action = Intent.ACTION_MAIN
            }

            // With no payload, the category is "ride_notification". Otherwise the payload is
            // parsed as NotificationDataModel and its type is mapped, for example
            // "System.Balance.Added" to "balance_notification", and "Activation" or an unknown
            // type to "promo_notification".
            val notificationPayload = if (remoteMessage.data["payload"].isNullOrEmpty()){
                "ride_notification"
            }else{
                val data = Gson().fromJson(remoteMessage.data["payload"],NotificationDataModel::class.java)
                val notificationType = data.type

                when(notificationType){
                    NotificationDataModel.NotificationType.added.value,
                        NotificationDataModel.NotificationType.deducted.value
                    -> "balance_notification"

                    NotificationDataModel.NotificationType.promo.value
                        ,NotificationDataModel.NotificationType.notification.value
                    -> "promo_notification"


                    else -> "promo_notification"
                }

            }

            // The rider's answer travels with the tapped notification, as the container reads it.
            if (riderRequest.hasExtra("rider_request")) notificationIntent.putExtras(riderRequest)
            // This must follow the putExtras copy: it overwrites the ride notification_type copied
            // from the carrier intent with the category computed above.
            notificationIntent.putExtra("notification_type",notificationPayload)
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            notificationIntent.flags = flags

              // Only balance and promo categories post an extra event, and it carries a null
              // model; the ride category posts nothing here.
              if (notificationPayload == "balance_notification" || notificationPayload == "promo_notification") {
                      EventBus.getDefault().post(NotificationEvent(notificationPayload,null))
              }

            // The request code is always 0 and FLAG_UPDATE_CURRENT is set, so each new
            // notification replaces the extras of any earlier pending intent with the same target.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notification = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.app_logo_transparent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentTitle(nnNotification.title)
                .setContentText(nnNotification.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(nnNotification.body))
                .setContentIntent(pendingIntent)
                .build()
            // The notification id is fixed at 10, so each new notification replaces the one shown
            // before, and only the latest stays visible.
            notificationManager?.notify(10, notification)
        }
    }

}
