package app.di2

import kotlinx.coroutines.delay
import kotlin.math.pow

object ApolloRetryPolicy {
	suspend fun shouldRetry(
		cause: Throwable,
		attempt: Long
	): Boolean {

		// Retry when the WebSocket needs to be reopened.
		// Exponential backoff in milliseconds: 1, 2, 4 ...
		if (cause is WebSocketErrors.WebSocketReopenException) {
			// Waits 2^attempt milliseconds, so attempt 3 waits 8 ms, before retrying.
			delay (2.0.pow (attempt.toDouble ()).toLong ())

			return true
		}

		// Retry any other failure only while the attempt count is below 3.
		return attempt < 3
	}
}
