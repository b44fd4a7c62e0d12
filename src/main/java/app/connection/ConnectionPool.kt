package app.connection

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import okhttp3.internal.concurrent.TaskRunner

/** The pooled connections that [IdleConnectionCleaner] sweeps, with the limits it applies. */
internal class ConnectionPool(val maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) {
    val keepAliveDurationNs: Long = timeUnit.toNanos(keepAliveDuration)
    val cleanupQueue = TaskRunner.INSTANCE.newQueue()
    val connections = ConcurrentLinkedQueue<RealConnection>()

    /** Drops the calls that were let go without being released; a connection left without calls is idle from now. */
    fun pruneAndGetAllocationCount(connection: RealConnection, now: Long): Int {
        if (connection.allocations.removeAll { it.get() == null } && connection.allocations.isEmpty()) {
            connection.idleAtNanos = now - keepAliveDurationNs
        }
        return connection.allocations.size
    }
}

/** A pooled connection: its socket, the calls that hold it and since when it is idle. */
internal class RealConnection(val socket: java.net.Socket?) {
    val allocations = mutableListOf<java.lang.ref.Reference<Any>>()
    var idleAtNanos = Long.MAX_VALUE
    var noNewExchanges = false
}
