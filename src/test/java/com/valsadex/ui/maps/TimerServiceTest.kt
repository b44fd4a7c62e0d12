/*
 * Checks two ways a ride-search countdown ends. TimerService is started on a stored search that is
 * already past its time limit; it broadcasts one final progress value through the local broadcast
 * manager and deletes the stored start time. AppUtils.clearBookingPrefs removes the search start
 * time together with the booking state. Both tests work on the same named preference file.
 */
package com.valsadex.ui.maps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.map.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimerServiceTest {
    @Test
    fun searchOlderThanTheDefaultTtlEndsAtOnceAndIsCleared() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)
        // a state without booking_ttl: the TTL is 120 s; the search began 200 s ago
        prefs.edit().putString("state", """{"version":"1"}""")
            .putLong("searching_progress", System.currentTimeMillis() - 200_000).apply()
        // Every TIMER_UPDATE broadcast appends its progress extra here; -1 would stand for a
        // broadcast without that extra.
        val progress = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                progress += intent.getIntExtra("progress", -1)
            }
        }, IntentFilter("TIMER_UPDATE"))

        // Elapsed time is 200 s against a 120 s limit, so the single broadcast carries the limit,
        // 120, not the elapsed 200.
        Robolectric.buildService(TimerService::class.java).create().startCommand(0, 1)
        // Local broadcasts are delivered through the main looper, so it must run idle before
        // progress is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(120), progress)
        assertFalse(prefs.contains("searching_progress"))
    }

    @Test
    fun clearingABookingAlsoEndsItsSearchCountdown() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)
        // The stored value 1 is only any start time; the test checks that the key is gone, not
        // what it held.
        prefs.edit().putString("clientBookingState", "{}").putLong("searching_progress", 1L).apply()

        AppUtils.clearBookingPrefs(prefs)

        assertFalse(prefs.contains("clientBookingState"))
        assertFalse(prefs.contains("searching_progress"))
    }
}
