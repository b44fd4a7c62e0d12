/*
 * Runs one initial-booking GraphQL mutation and reports the outcome through riderLocationLiveData.
 * The statusCode field of the first GraphQL error picks the branch. A 401 posts Loading. A 401.1
 * saves the tokens from the response headers and posts Empty. Any other code posts Failure. With
 * no errors, Success carries the whole response. An ApolloException from the request posts a
 * generic Failure with code "0".
 */
package app.maps

import android.util.Log
import app.graphql.InitiateInitialBookingMutation
import app.map.Result
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

class InitiateBookingCoroutine(private val viewModel: RiderViewModel,private val model: InitiateInitialBookingMutation) {
    suspend operator fun invoke() {
        try {
            // Posting Empty before the network call means observers stop showing an earlier
            // booking result while this request runs.
            viewModel.riderLocationLiveData.postValue(Result.Empty())
            val response = viewModel.repository.apiService.apolloClient.mutation(model).execute()
            Log.i(
                "MapsViewModel",
                "initiate initial booking request $model response $response ${response.errors} ${response.data?.initiateInitialBooking} ${response.data?.initiateInitialBooking} ${
                    response.errors?.first()?.nonStandardFields?.get("statusCode")
                }"
            )
            val errors = response.errors
            if (!errors.isNullOrEmpty()){
                // Only the first error in the list decides the branch, and any later errors are
                // ignored.
                if (errors.first().nonStandardFields?.get("statusCode")==401){
                    viewModel.riderLocationLiveData.postValue(Result.Loading())
                }else if (errors.first().nonStandardFields?.get("statusCode")==401.1){
                    // The server sends fresh tokens in the response headers
                    val preferences = viewModel.repository.getPreferences()
                    val editor = preferences.edit()
                    // The new tokens are read from the HTTP headers kept in the response's
                    // execution context and stored under the keys that later requests use.
                    editor.putString("access_token", response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    editor.putString("refresh_token", response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    editor.apply()
                    viewModel.riderLocationLiveData.postValue(Result.Empty())
                } else {
                    // The status code is turned into text with toString, so a missing statusCode
                    // field reaches observers as the text "null".
                    viewModel.riderLocationLiveData.postValue(
                        Result.Failure(
                            errors.first().message,
                            errors.first().nonStandardFields?.get("statusCode").toString()
                        )
                    )
                }
            } else viewModel.riderLocationLiveData.postValue(Result.Success(response))

        } catch (e: ApolloException) {
            Log.i("kdjskldsdsd", "initiat nianta code error $model ${e.message} ${e.cause} ${e.localizedMessage}")
            viewModel.riderLocationLiveData.postValue(Result.Failure("Something Went Wrong!!!", "0"))
        }
    }
}
