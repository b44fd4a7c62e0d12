/*
 * Groups nested exception types; the one shown carries a fixed reopen message.
 */
package app.di2

class WebSocketErrors {

	class WebSocketReopenException : Exception ("The WebSocket needs to be reopened")
}
