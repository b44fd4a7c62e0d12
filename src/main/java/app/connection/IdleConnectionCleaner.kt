package app.connection

import okhttp3.internal.concurrent.Task

/**
 * Closes idle connections once they outlive the pool's keep-alive time or exceed its idle limit.
 * The return value sets the delay before the next run.
 */
internal class IdleConnectionCleaner(
    private val pool: ConnectionPool,
    name: String,
) : Task(name, true) {
    /**
     * - `-1` If no further cleanups are required.
     * - `0` If the connection has been closed and cleanup should be retried immediately.
     * - `> 0` The next cleanup should be executed after waiting this number of nanoseconds.
     */
    override fun runOnce(): Long {
        val noNow = System.nanoTime()
        var inUseConnectionCount = 0
        var idleConnectionCount = 0
        var longestIdleConnection: RealConnection? = null
        // Starts at the smallest Long so the first idle connection always becomes the longest-idle
        // candidate.
        var idleDurationNs = Long.MIN_VALUE
        for (connection in pool.connections) {
            synchronized(connection) {
                // Read under the connection's lock so the allocation count and idleAtNanos come
                // from the same moment.
                val ac = pool.pruneAndGetAllocationCount(connection, noNow)
                when {
                    ac > 0 -> {
                        inUseConnectionCount++
                    }

                    else -> {
                        idleConnectionCount++
                        val idleAtNs = connection.idleAtNanos
                        val duration = noNow - idleAtNs
                        if (duration > idleDurationNs) {
                            idleDurationNs = duration
                            longestIdleConnection = connection
                        }
                    }
                }
            }
        }
        var waitDuration = when {
            idleDurationNs >= pool.keepAliveDurationNs || idleConnectionCount > pool.maxIdleConnections -> {
                val connToClose = longestIdleConnection!!
                synchronized(connToClose) {
                    when {
                        connToClose.allocations.isNotEmpty() -> return 0 // Lost a race condition.
                        // Adding the scanned duration back gives noNow only if idleAtNanos is
                        // unchanged. For example, idle at 100 and scanned at 500 gives 400; if
                        // idleAtNanos became 450, then 450 + 400 != 500.
                        connToClose.idleAtNanos + idleDurationNs != noNow -> return 0 // A different connection is now LRU.
                        else -> {}
                    }
                    // Done under the lock so no new exchange can take this connection once it is
                    // chosen for closing.
                    connToClose.noNewExchanges = true
                    pool.connections.remove(connToClose)
                }
                val socket = connToClose.socket!!
                // Close quietly: only assertion errors and runtime exceptions propagate.
                try {
                    socket.close()
                } catch (e: AssertionError) {
                    throw e
                } catch (e: RuntimeException) {
                    throw e
                } catch (ignored: Exception) {
                }
                if (pool.connections.isEmpty()) pool.cleanupQueue.cancelAll() // Cleared the last connection.
                // Returning 0 reruns cleanup at once, since another connection may also be over a
                // limit.
                return 0
            }

            // For example, a keep-alive of 300 s and a longest idle of 120 s gives a wait of 180
            // s.
            idleConnectionCount > 0 -> pool.keepAliveDurationNs - idleDurationNs // If no idle connection needs to be closed, then next cleanup run happens until a connection timeout is expected.
            inUseConnectionCount > 0 -> pool.keepAliveDurationNs // All connections are in use and not idle.
            else -> -1L // No connections, idle or in use.
        }
        return waitDuration
    }
}
