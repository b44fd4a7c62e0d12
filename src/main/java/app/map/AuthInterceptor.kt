/*
 * OkHttp interceptor that copies four values from the private ZAPP_ANDROID_PREFERENCE store into
 * headers on each request. The values are read again on every call, so a value saved in
 * preferences applies from the next request on.
 */
package app.map

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(context: Context) : Interceptor {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)

    override fun intercept(chain: Interceptor.Chain): Response {
        // A missing key yields an empty string, so the header is still sent, just with an empty
        // value.
        val authToken = prefs.getString("access_token", "") ?: ""
        val identifier  = prefs.getString("identifier", "") ?: ""
        val refreshToken  = prefs.getString("refresh_token", "") ?: ""
        val myDevice  = prefs.getString("my_device", "") ?: ""

        // Token values are not written to the log, only whether they are set
        Log.i("ssdfjksd","${authToken.isNotEmpty()} \n iden ${identifier} \n refre ${refreshToken.isNotEmpty()} \n mydevice ${myDevice}")


        // header() replaces any header of the same name already on the request rather than adding
        // a second one.
        val request = chain.request().newBuilder().apply {
            header("authorization", authToken)
            header("identifier", identifier)
            header("refresh-token", refreshToken)
            header("my-device", myDevice)
        }.build()
        return chain.proceed(request)
    }
}
