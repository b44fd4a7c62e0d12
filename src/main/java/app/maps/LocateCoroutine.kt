/*
 * Streams LocateRiderSubscription updates and posts each one to paymentLiveData as Success. An
 * error in the flow is posted once as Failure with code "0", and collection then ends.
 */
package app.maps

import android.util.Log
import app.graphql.LocateRiderSubscription
import app.map.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.catch

class LocateCoroutine (private val viewModel: RiderViewModel) {
    /**
     * As an extension on CoroutineScope, isActive below reads the caller's scope. The call
     * suspends until the subscription flow completes.
     */
    suspend operator fun CoroutineScope.invoke() {

        Log.d("subscription","locate: $isActive" )
        viewModel.repository.apiService.apolloClient.subscription(LocateRiderSubscription())
            .toFlow()
            .catch { e ->
                viewModel.paymentLiveData.postValue(
                    Result.Failure(
                        "message -> ${e.message}\n" +
                                " cause -> ${e.cause}\n" +
                                " stack -> ${e.stackTrace}",
                        "0"
                    )
                )
            }
            .collect { response ->
                viewModel.paymentLiveData.postValue(Result.Success(response))
            }
    }

}
