/*
 * Saves a favourite location through the repository and reports the outcome on
 * saveFavouriteLocationResult. Empty is posted first, before the request is made. Afterwards the
 * first GraphQL error's statusCode chooses between Loading for 401, token storage plus Empty for
 * 401.1, and Failure for any other value. An error-free response is posted as Success, and an
 * ApolloException as Failure with code "0".
 */
package app.account

import android.util.Log
import app.booking.model.SavedLocationModel
import app.map.Result
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.saveFavouriteLocation(savedLocationModel: SavedLocationModel) {
    try {
        // Posting Empty before the call replaces any Success or Failure left from an earlier save
        // while this request runs.
        saveFavouriteLocationResult.postValue(Result.Empty())
        // The whole SavedLocationModel is handed to the repository, which builds and executes the
        // request and returns the response with its errors and data.
        val response = repository.saveFavouriteLocationTask(savedLocationModel)
        Log.i(
            "AccountViewModel", "my client meta${savedLocationModel} ${response.errors} ${
                response.data?.saveFavouriteLocation
            }  ${
                response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
            }"
        )

        when {
            !response.errors.isNullOrEmpty() -> {
                if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401) {
                    saveFavouriteLocationResult.postValue(Result.Loading())
                } else if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1) {
                    // Store the tokens sent back in the response headers
                    repository.getPreferences().edit().apply {
                        putString(
                            "access_token",
                            response.executionContext[HttpInfo]!!.headers?.get("X-ACCESS-TOKEN")
                        )
                        putString(
                            "refresh_token",
                            response.executionContext[HttpInfo]!!.headers?.get("X-REFRESH-TOKEN")

                        )
                        apply()
                    }
                    // The 401.1 branch ends on Empty, the same kind of value posted before the
                    // request, so no Success or Failure is reported for this save after the tokens
                    // are stored.
                    saveFavouriteLocationResult.postValue(Result.Empty())

                } else {
                    val message = response.errors?.firstOrNull()?.message!!
                    val statusCode =
                        response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
                    // The Failure pairs the first error's message with its statusCode as text, for
                    // example Failure(message, "500") for a code of 500.
                    saveFavouriteLocationResult.postValue(Result.Failure(
                            message,
                            statusCode.toString()
                        ))
                }
            }
            else -> {
                saveFavouriteLocationResult.postValue(Result.Success(response))

            }
        }

    } catch (e: ApolloException) {
        saveFavouriteLocationResult.postValue(Result.Failure(
                "Something Went Wrong!!!", "0"
            ))

    }
}
