package app.observer

/**
 * What the business-wallet screens observe: a request's outcome with its data, or the failure's
 * message; Loading means the server answered 401 (as in app.map.Result).
 */
sealed class TaskStatus<T> {
    data class Success<T>(val data: T) : TaskStatus<T>()
    data class Failure<T>(val cause: String, val statusCode: String?) : TaskStatus<T>()
    class Loading<T> : TaskStatus<T>()
}
