package app.connection

import okhttp3.Route

/** A blocklist of failed routes to avoid when creating a new connection to a target address. */
internal class RouteDatabase {
    /**
     * The set of routes that should be avoided because they have failed recently.
     */
    val failedRoutes = mutableSetOf<Route>()
}
