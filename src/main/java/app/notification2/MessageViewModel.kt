/*
 * Runs the notifications GraphQL query for one page on the IO dispatcher and publishes the outcome
 * as a Result in a LiveData. A response with no errors is posted whole as Success. Otherwise the
 * statusCode field of the first error sorts the outcome into Empty, Loading or Failure, and an
 * Apollo exception becomes a generic Failure.
 */
package app.notification2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.GetNotificationsQuery
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageViewModel(private val session: ApiSession) : ViewModel() {

    /**
     * Updated from a background coroutine, so every update goes through postValue rather than
     * setValue.
     */
    val notifications = MutableLiveData<Result<ApolloResponse<GetNotificationsQuery.NotificationsData>>>()

    fun fetchNotifications(page: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null page becomes an absent argument, so the query is sent without a page.
                val data = session.apiService.apolloClient.query(
                    GetNotificationsQuery(
                        page = Optional.presentIfNotNull(page),
                    )
                ).execute()
                if (data.errors.isNullOrEmpty()) {
                    notifications.postValue(Result.Success(data = data))
                } else {
                    // For statusCode 401.1 the two token headers are written through apply(),
                    // which saves asynchronously, before Empty is posted.
                    if (data.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1) {
                        // Store the renewed tokens sent back in the response headers
                        session.getSharedPreferences().edit().apply {
                            putString("access_token", data.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"])
                            putString("refresh_token", data.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"])
                            apply()
                        }
                        notifications.postValue(Result.Empty())
                    } else if (data.errors!!.first().nonStandardFields?.get("statusCode") == 401) {
                        notifications.postValue(Result.Loading())
                    } else {
                        notifications.postValue(Result.Failure(data.errors!![0].message, data.errors!!.first().nonStandardFields?.get("statusCode").toString()))
                    }
                }
            } catch (e: ApolloException) {
                // Any ApolloException thrown while executing the query lands here and is reported
                // with status code "0".
                notifications.postValue(Result.Failure("Something went wrong! ", "0"))
            }
        }
    }
}
