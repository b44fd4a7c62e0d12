/*
 * Models an operation's state: Success with data, Failure with cause and status, Loading, Empty.
 */
package app.map

sealed class Result<T> {

    data class Success<T>(@JvmField val data: T) : Result<T>()
    data class Failure<T>(@JvmField val cause: String, @JvmField val statusCode: String?) : Result<T>()
    class Loading<T> : Result<T>()
    class Empty<T> : Result<T>()
}
