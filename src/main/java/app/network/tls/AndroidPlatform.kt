/*
 * Gives OkHttp Android-specific TLS behaviour by extending its Platform. It covers per-socket TLS
 * extension setup, reading the negotiated protocol, building the certificate chain cleaner and
 * per-host cleartext checks. At construction it collects socket adapters and keeps only those that
 * report support. Each socket is then routed to the first adapter that matches it, and if none
 * matches, configureTlsExtensions does nothing and getSelectedProtocol returns null.
 */
package app.network.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatform : Platform() {
    /**
     * Candidates that are not supported are dropped. List order sets priority, because configureTlsExtensions and getSelectedProtocol use the
     * first policy matching a socket.
     */
    private val policies: List<SocketAdapter> =
        listOfNotNull(
            if (IS_SUPPORTED_API) Android10SocketAdapter() else null,
            DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
            DeferredSocketAdapter(ConscryptSocketAdapter.factory),
            DeferredSocketAdapter(BouncyCastleSocketAdapter.factory),
        ).filter { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // X509TrustManagerExtensions throws IllegalArgumentException for a trust manager it cannot
        // wrap. Catching it turns that case into null, so the basic cleaner built from the trust
        // roots is used instead.
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
        // Without platform extensions for this trust manager, fall back to the basic cleaner.
        return (if (extensions != null) AndroidCertificateChainCleaner(trustManager, extensions) else null)
            ?: BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // The protocols list is handed unchanged to the first matching adapter, which applies the
        // hostname and protocol settings to the socket.
        policies.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        policies.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)

    /**
     * The answer comes from the app's network security policy for that exact host name.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        // True only on Android at API level 29 or higher. It decides whether
        // Android10SocketAdapter heads the policy list, ahead of the deferred adapters.
        val IS_SUPPORTED_API = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
