/*
 * Builds a map of three header entries, prefixing the access token with Bearer.
 */
package app.di2

object WebSocketAuthHeaders {
	suspend fun headers(
		accessToken: String,
		identifier: String,
		refreshToken: String
	): Map<String, Any> = mapOf (
		"authorization" to "Bearer $accessToken",
		"identifier" to identifier,
		"refresh-token" to refreshToken
	)
}
