package app.connection

import java.io.IOException

/** An attempt to connect through a route failed.  */
class RouteException(
    val firstConnectException: IOException,
) : RuntimeException(firstConnectException) {
    var lastConnectException: IOException = firstConnectException
        private set

    /**
     * The first failure stays the cause and collects later failures as suppressed.
     */
    fun addConnectException(e: IOException) {
        firstConnectException.addSuppressed(e)
        lastConnectException = e
    }
}
