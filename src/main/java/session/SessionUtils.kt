package session

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Run on Result.Loading, which the repositories post when the server answers 401: the session has
 * expired, so the stored tokens and profile are wiped and the app starts again from its launcher,
 * which opens the login screens when no access token is stored.
 */
object SessionUtils {

    @JvmStatic
    fun handleUnauthorized(activity: Activity) {
        activity.getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE).edit().clear().apply()
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
