package app.connection

import okhttp3.Address
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RealCall
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Yields routes for one address, walking the resolved proxies and then any postponed routes.
 */
internal class RouteSelector(
    val address: Address,
    private val routeDatabase: RouteDatabase,
    private val call: RealCall,
    private val eventListener: EventListener,
) {

    /* The proxies to attempt. */
    private var proxies = emptyList<Proxy>()

    /* The next index in the `proxies` list to be attempted. */
    private var nextProxyIndex: Int

    /* The socket addresses to attempt. */
    private var inetSocketAddresses = emptyList<InetSocketAddress>()

    /* Routes queued to be attempted. */
    private val postponedRoutes = mutableListOf<Route>()

    init {
        // Proxies are resolved once, at construction. ResolveProxies reads address back from this
        // selector, which is already set here.
        proxies = ResolveProxies(this, address.proxy, address.url).invoke()
        nextProxyIndex = 0
    }

    /** Returns true if there's another set of routes to attempt. */
    operator fun hasNext(): Boolean = nextProxyIndex < proxies.size || postponedRoutes.isNotEmpty()

    /**
     * A set of routes to attempt.
     */
    class Selection(private val routes: List<Route>) {
        private var nextRouteIndex = 0

        /** Returns true if there's another route to attempt. */
        operator fun hasNext(): Boolean  = nextRouteIndex < routes.size
    }
}
