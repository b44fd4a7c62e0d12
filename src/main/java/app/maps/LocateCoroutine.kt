package app.maps

import android.util.Log
import app.graphql.LocateRiderSubscription
import app.map.Result
import com.google.android.play.core.appupdate.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class LocateCoroutine (private val viewModel: MapsViewModel) {
    /**
     * A CoroutineScope extension, so callers need a scope as receiver. It suspends until the
     * subscription ends.
     */
    suspend operator fun CoroutineScope.invoke() {

        Log.d("subscription","locate: ${d_2.J(this)}" )
        viewModel.repository.apiService.apolloClient.subscription(LocateRiderSubscription())
            .toFlow()
            .catch { e ->
                viewModel.paymentLiveData.j(
                    Result.Failure(
                        "message -> ${e.message}\n" +
                                " cause -> ${e.cause}\n" +
                                " stack -> ${e.stackTrace}",
                        "0"
                    )
                )
            }
            .collect { response ->
                viewModel.paymentLiveData.j(Result.Success(response))
            }
    }

}
