/*
 * Sends one client rating mutation and posts the outcome to profileLiveData. The statusCode of the
 * first GraphQL error is sorted the same way as in the booking call: 401 posts Loading, 401.1
 * stores the header tokens and posts Empty, and other codes post Failure with the code as text.
 * With no errors, the saved booking state is cleared from preferences before Success is posted. An
 * ApolloException posts a generic Failure with code "0".
 */
package app.maps

import android.util.Log
import app.graphql.SaveRatingFromClientMutation
import app.map.Result
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

class RatingCoroutine (private val viewModel: RiderViewModel, private val model: SaveRatingFromClientMutation) {

    suspend operator fun invoke() {
        try {
            val response =
                viewModel.repository.apiService.apolloClient.mutation(model)
                    .execute()
            Log.i("MapsViewModel","ride rating  $model response ${response.errors} ${response.data?.saveRatingFromClient}  ${response.errors?.first()?.nonStandardFields?.get("statusCode")}")
            val errors = response.errors
            if (!errors.isNullOrEmpty()) {
                if (errors.first().nonStandardFields?.get("statusCode")==401) {
                    viewModel.profileLiveData.postValue(Result.Loading())
                } else if (errors.first().nonStandardFields?.get("statusCode")==401.1) {
                    // The server sends fresh tokens in the response headers
                    val preferences = viewModel.repository.getPreferences()
                    val editor = preferences.edit()
                    // The tokens sent in the X-ACCESS-TOKEN and X-REFRESH-TOKEN headers replace
                    // the stored ones before Empty is posted.
                    editor.putString("access_token", response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    editor.putString("refresh_token", response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    editor.apply()
                    viewModel.profileLiveData.postValue(Result.Empty())
                } else {
                    viewModel.profileLiveData.postValue(
                        Result.Failure(
                            errors.first().message,
                            errors.first().nonStandardFields?.get("statusCode").toString()
                        )
                    )
                }
            } else {
                val edit = viewModel.repository.getPreferences().edit()
                // Putting null for a key in a SharedPreferences editor removes that key. These
                // lines therefore delete the saved booking responses and request model once the
                // rating has gone through.
                edit.putString("initiate_booking_response",null)
                edit.putString("create_booking_response",null)
                edit.putString("create_booking_request_model",null)
                edit.apply()
                // Success is posted only after the cleanup, so the cleared keys are already gone
                // from memory when observers react.
                viewModel.profileLiveData.postValue(Result.Success(response))
            }

        } catch (e: ApolloException) {
            // Only ApolloException is caught here, and other exception types propagate to the
            // caller.
            viewModel.profileLiveData.postValue(Result.Failure("Something Went Wrong!!!", "0"))
        }
    }
}
