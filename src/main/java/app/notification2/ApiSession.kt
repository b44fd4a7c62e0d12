/*
 * Carries the Apollo client holder and the app's shared preferences; getSharedPreferences hands
 * back those same preferences for every mode value.
 */
package app.notification2

import android.content.SharedPreferences
import app.apollo.ApolloHolder

class ApiSession(val apiService : ApolloHolder, private val sharedPreferences: SharedPreferences, private val mode: Int) {

    fun getSharedPreferences() : SharedPreferences {
        return when(mode){
            0 -> sharedPreferences
            else -> sharedPreferences
        }
    }
}
