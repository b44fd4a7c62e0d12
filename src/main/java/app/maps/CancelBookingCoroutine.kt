/*
 * Runs the cancel-booking GraphQL mutation and reports the outcome on the view model's
 * ratingLiveData. Only the first GraphQL error is checked. A statusCode of 401 posts Loading. A
 * statusCode of 401.1 stores new tokens from the response headers and fails with "401.1". Any
 * other code fails with the error's message and code. A response without errors clears the stored
 * create_booking_response and posts Success, and an ApolloException becomes a Failure with code
 * "0".
 */
package app.maps

import android.util.Log
import app.graphql.CancelBookingMutation
import app.map.Result
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

//التعامل مع استجابة الإلغاء
suspend fun CancelBookingCoroutine(
    viewModel: RiderViewModel,
    model: CancelBookingMutation
) {
    try {
        // Posted before the request so an earlier result does not stay current while the mutation
        // runs.
        viewModel.ratingLiveData.postValue(Result.Empty())

        // Create the Apollo request

        val response =
            viewModel.repository.apiService.apolloClient.mutation(model)
                .execute()
        Log.i("MapsViewModel", "cancel booking request $model response ${response.errors} ${response.data?.cancelBooking}  ${response.errors?.first()?.nonStandardFields?.get("statusCode")}")
        if (!response.errors.isNullOrEmpty()) {
            if (response.errors?.first()?.nonStandardFields?.get("statusCode") == 401) viewModel.ratingLiveData.postValue(
                Result.Loading()
            )
            else if (response.errors?.first()?.nonStandardFields?.get("statusCode") == 401.1) {
                // Tokens are written before the Failure is posted, so an observer handling "401.1"
                // reads the new values from the in-memory preferences.
                viewModel.repository.sharedPreferences.edit().apply {
                    putString("access_token",  response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    putString("refresh_token",  response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    apply()
                }
                viewModel.ratingLiveData.postValue(Result.Failure(response.errors!!.first().message, "401.1"))
            } else {
                val message =
                    response.errors?.first()?.message!!
                val statusCode =
                    response.errors!!.first().nonStandardFields?.get("statusCode").toString()
                viewModel.ratingLiveData.postValue(
                    Result.Failure(message, statusCode)
                )
            }
        } else {
            // Putting null for a key removes it from the preferences.
            viewModel.repository.sharedPreferences.edit().putString(
                "create_booking_response",
                null
            ).apply()
            viewModel.ratingLiveData.postValue(Result.Success(response))
        }

    } catch (e: ApolloException) {
        // Handle error
        viewModel.ratingLiveData.postValue(Result.Failure("Something Went Wrong!!!", "0"))

    }
}
