package app.network.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy

import androidx.fragment.app.t_2

import fc.v

import app.network.tls.h_2

import oc.i_2
import oc.j_2
import oc.k_2

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatform : h_2() {
    /**
     * Candidates whose c() is false are dropped. List order sets priority, because d and f use the
     * first policy matching a socket.
     */
    private val policies: List<k_2> =
        listOfNotNull(
            if (IS_SUPPORTED_API) oc.a_2() else null,
            j_2(oc.f_2.f),
            j_2(i_2.a),
            j_2(oc.g_2.a),
        ).filter { it.c() }

    override fun b(trustManager: X509TrustManager): t_2 {
        // The constructor rejects trust managers it cannot wrap by throwing
        // IllegalArgumentException. Here that becomes null.
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
        // Without platform extensions for this trust manager, fall back to the basic cleaner.
        return (if (extensions != null) oc.b_2(trustManager, extensions) else null)
            ?: qc.a_2(c(trustManager))
    }

    override fun d(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<v>,
    ) {
        // When no policy matches the socket, nothing is configured.
        policies.firstOrNull { it.a(sslSocket) }?.d(sslSocket, hostname, protocols)
    }

    override fun f(sslSocket: SSLSocket): String? =
        policies.firstOrNull { it.a(sslSocket) }?.b(sslSocket)

    @SuppressLint("NewApi")
    override fun h(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        // Evaluated once, when the class loads, and requires API level 29 or higher.
        val IS_SUPPORTED_API = h_2.a_2.c() && Build.VERSION.SDK_INT >= 29
    }
}
