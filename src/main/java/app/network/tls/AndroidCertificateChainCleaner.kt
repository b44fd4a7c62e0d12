/*
 * OkHttp chain cleaner backed by Android's X509TrustManagerExtensions. clean casts the peer chain
 * to X509 certificates and lets checkServerTrusted build and verify a chain for the hostname,
 * which it returns. Two cleaners are equal only when they hold the same trust manager instance.
 */
package app.network.tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

/** Cleans a server's chain down to the trusted chain that the platform's trust manager extensions build for it. */
internal class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> =
        try {
            extensions.checkServerTrusted(chain.map { it as X509Certificate }.toTypedArray(), "RSA", hostname)
        } catch (e: CertificateException) {
            // A rejected chain is rethrown as SSLPeerUnverifiedException with the
            // CertificateException kept as its cause.
            throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
        }

    override fun equals(other: Any?): Boolean =
        other is AndroidCertificateChainCleaner && other.trustManager === trustManager

    /**
     * Identity hash of the trust manager, matching the === comparison in equals.
     */
    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
