package app.map

/**
 * Loading and Empty carry no data. A Failure may have a null statusCode.
 */
sealed class Result<T> {

    data class Success<T>(val data: T) : Result<T>()
    data class Failure<T>(val cause: String, val statusCode: String?) : Result<T>()
    class Loading<T> : Result<T>()
    class Empty<T> : Result<T>()
}
