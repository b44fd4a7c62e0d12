/*
 * States that ConnectionStateMonitor emits, one per network callback it handles.
 */
package app.map

public enum class ConnectionState { Available, Unavailable, Losing, Lost}
