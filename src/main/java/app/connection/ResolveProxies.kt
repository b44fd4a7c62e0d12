package app.connection

import okhttp3.HttpUrl
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.Proxy

internal class ResolveProxies(
    private val routeSelector: RouteSelector,
    private val proxy: Proxy?,
    private val url: HttpUrl,
) : () -> List<Proxy> {

    /**
     * Prepares the proxy servers to try.
     */
    override fun invoke(): List<Proxy> {
        if (proxy != null) return listOf(proxy) // If the user specifies a proxy, try that and only that.
        val uri = url.toUri()
        if (uri.host == null) return immutableListOf(Proxy.NO_PROXY) // If the URI lacks a host (as in "http://</"), don't call the ProxySelector.
        val proxiesOrNull = routeSelector.address.proxySelector.select(uri)
        // This falls back to a direct connection, so the returned list always holds at least one
        // proxy.
        return when {
            proxiesOrNull == null || proxiesOrNull.isEmpty() -> immutableListOf(Proxy.NO_PROXY) // No proxy was resolved.
            else -> proxiesOrNull.toImmutableList()
        }
    }
}
