/*
 * Runs a booking search countdown as a service and broadcasts its progress locally. Each start
 * stamps the search start time in shared preferences if none is stored, reads booking_ttl from the
 * stored state JSON and works out how much of it is left. With time left, a BookingCountDownTimer
 * sends TIMER_UPDATE intents carrying elapsed seconds once a second; with none, a single broadcast
 * carries the full TTL. Either ending clears the stored start time and stops the service, and
 * because the stamp persists, a restarted service resumes the same countdown instead of starting
 * over.
 */
package com.valsadex.ui.maps

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.apollographql.apollo3.mpp.currentTimeMillis
import org.json.JSONObject

class TimerService : Service() {
    /**
     * Held so onDestroy can cancel a running countdown; null until a start finds time left.
     */
    var countDownTimer: BookingCountDownTimer? = null
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val sharedPreferences = application.getSharedPreferences("ZAPP_ANDROID_PREFERENCE", MODE_PRIVATE)
        // Zero means no search is recorded, so this start records now as its beginning; later
        // starts keep the earlier stamp.
        if(sharedPreferences.getLong("searching_progress", 0L) == 0L){
            val sharedPreferencesEditor =sharedPreferences.edit()
            sharedPreferencesEditor.putLong("searching_progress", currentTimeMillis())
            sharedPreferencesEditor.apply()
        }
        val lastOfferGeneratedAt = sharedPreferences.getLong("searching_progress", 0L)
        val initiateBookingResponse = sharedPreferences.getString("state", null)
        val initiateBookingResponsePayload=if(initiateBookingResponse!=null){
            JSONObject(initiateBookingResponse)
        }else null
        // booking_ttl is in seconds, 120 s when the state or the key is missing. E.g. 120 s with
        // 30 s elapsed leaves 90,000 ms.
        val bookingTtl = ((initiateBookingResponsePayload?.optInt("booking_ttl", 120) ?: 120) * 1000).toLong()
        val timeRemaining =  bookingTtl - (currentTimeMillis()-(lastOfferGeneratedAt))
        val progressIntent = Intent("TIMER_UPDATE")
        // The countdown runs only when a start time exists and the TTL has not yet run out; e.g.
        // 130 s elapsed of 120 s takes the else branch.
        if(lastOfferGeneratedAt > 0 && timeRemaining > 0) {
            countDownTimer = BookingCountDownTimer(timeRemaining,bookingTtl,progressIntent,service= this).apply {
                start()
            }
        }else{
            progressIntent.putExtra("progress", (bookingTtl/1000).toInt())
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(progressIntent)
            countDownTimer?.cancel()
            clearSearchStart()
            stopSelf()
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /** The search is over: the next one starts its own countdown. */
    fun clearSearchStart() {
        application.getSharedPreferences("ZAPP_ANDROID_PREFERENCE", MODE_PRIVATE).edit().remove("searching_progress").apply()
    }

    override fun onBind(intent: Intent?): IBinder? = null
    class BookingCountDownTimer(millisInFuture: Long, private val bookingTtl:Long,private val progressIntent:Intent,private val service: TimerService) : CountDownTimer(millisInFuture,1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Elapsed whole seconds plus one: TTL 120,000 ms with 90,000 ms left gives 30,000 /
            // 1000 + 1 = 31.
            val progress = (bookingTtl - millisUntilFinished).toInt()/1000 +1
            Log.i("fgdfgdgdfgd", progress.toString())
            progressIntent.putExtra("progress", progress)
            LocalBroadcastManager.getInstance(service.applicationContext).sendBroadcast(progressIntent)
        }

        /**
         * Clearing the stamp before stopping lets the next start record a fresh search time.
         */
        override fun onFinish() {
           service.clearSearchStart()
           service.stopSelf()
        }
    }
}
