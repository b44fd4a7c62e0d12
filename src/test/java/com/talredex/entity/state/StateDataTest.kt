/*
 * Writes a JSON state string into the preferences file the app uses under the key state. It reads
 * the string back with a plain Gson and checks that each nested shape (number, string, list of
 * objects, string map, int map) lands on StateData's fields.
 */
package com.talredex.entity.state

import android.content.Context
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StateDataTest {
    @Test
    fun systemStateKeptInPreferencesReadsBackWithGson() {
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)
        prefs.edit().putString(
            "state",
            """{"booking_ttl":120,"version":"7","services":[{"city":["Kathmandu"],"imageUrl":"u",
               "title":"Bike","vehicles":["bike"],"veihicles":["scooter"],"with":[]}],
               "payment_methods":{"1":"Cash"},"numberOfSeats":{"car":4}}"""
        ).apply()

        // Gson maps by field name, so keys such as booking_ttl, payment_methods and numberOfSeats
        // must match StateData's property names as they stand.
        val state = Gson().fromJson(prefs.getString("state", ""), StateData::class.java)

        assertEquals(120, state.booking_ttl)
        assertEquals("7", state.version)
        assertEquals(listOf("bike"), state.services[0].vehicles)
        // vehicles and veihicles are separate fields, and each keeps its own list.
        assertEquals(listOf("scooter"), state.services[0].veihicles)
        assertEquals("Cash", state.payment_methods["1"])
        assertEquals(4, state.numberOfSeats["car"])
    }
}
