/*
 * Obtains an exchange for the call before handing the request on. Under the call's lock it checks
 * that the call still expects exchanges and has no request or response body open. It then asks the
 * call's exchange finder for a healthy connection, builds a codec from it and wraps that in an
 * Exchange stored on the call. It marks both bodies open and proceeds on a copy of the chain that
 * carries the exchange. Connection failures are recorded on the finder and always surface as
 * RouteException.
 */
package app.connection

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.Exchange
import app.connection.RouteException
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

/**
 * Opens a connection to the target server and proceeds to the next interceptor.
 */
object ConnectInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any other chain type.
        val realChain = chain as RealInterceptorChain
        val exchange =
            realChain
                .run {
                    synchronized(call) {
                        // Each check throws IllegalStateException, so a released call or one with
                        // a body still open never reaches connection setup.
                        check(call.expectMoreExchanges) { "released" }
                        check(!call.responseBodyOpen) { "Check failed." }
                        check(!call.requestBodyOpen) { "Check failed." }
                        // Confirm that the call can accept a new connection.
                    }
                    // Throws NullPointerException if the call has no exchange finder.
                    val exchangeFinder = call.exchangeFinder!!
                    val client = call.client
                    // Find a healthy connection and create the codec for this request.
                    val codec =
                        try {
                            exchangeFinder.findHealthyConnection(
                                connectTimeoutMillis,
                                readTimeoutMillis,
                                writeTimeoutMillis,
                                client.pingIntervalMillis,
                                client.retryOnConnectionFailure,
                                request.method != "GET"
                            ).newCodec(client, realChain)
                        } catch (e: RouteException) {
                            // A RouteException already carries its cause, so only the last connect
                            // exception is recorded and the original is rethrown unchanged.
                            exchangeFinder.trackFailure(e.lastConnectException)
                            throw e
                        } catch (e: IOException) {
                            exchangeFinder.trackFailure(e)
                            // Any other IOException is recorded, then wrapped, so callers see a
                            // single exception type for connection failures.
                            throw RouteException(e)
                        }
                    val result = Exchange(call, call.eventListener, exchangeFinder, codec)
                    call.interceptorScopedExchange = result
                    call.exchange = result
                    synchronized(call) {
                        // While these flags stay set, a second pass through this interceptor on
                        // the same call fails the checks above.
                        call.requestBodyOpen = true
                        call.responseBodyOpen = true
                    }
                    // Cancellation is checked only after the exchange is registered on the call.
                    if (call.isCanceled()) throw IOException("Canceled")
                    result
                }
        // Downstream interceptors receive the exchange through this copied chain.
        val connectedChain = realChain.copy(exchange = exchange)
        return connectedChain.proceed(realChain.request)
    }
}
