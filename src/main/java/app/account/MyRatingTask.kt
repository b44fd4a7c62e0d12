/*
 * Queries the caller's rating, logs the raw errors and rating, and posts a Result to
 * myRatingResult. The branch is chosen by the first error's statusCode. A value of 401 posts
 * Loading. A value of 401.1 only stores the access and refresh tokens from the response headers
 * and posts nothing. Other errors post Failure. A Success is posted only when myRating is
 * non-null, so an error-free response without a rating leaves the LiveData unchanged. An
 * ApolloException posts Failure with the exception's message and code "0".
 */
package app.account

import android.util.Log
import app.graphql.GetMyRatingQuery
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.fetchMyRating() {
    try {
        val apolloClient = repository.apiService.apolloClient
        val response: ApolloResponse<GetMyRatingQuery.GetMyRatingData> = apolloClient.query(GetMyRatingQuery()).execute()
        // Logs the error list, its size, which is null when errors is null, and the rating value.
        Log.i("wpoeiwpoeipwe", "response    ${response.errors} ${response.errors?.size} ${response.data?.myRating}")
        val statusCode = if (!response.errors.isNullOrEmpty()) response.errors!!.first().nonStandardFields?.get(
            "statusCode"
        ) else null
        if (statusCode == 401) {
            myRatingResult.postValue(Result.Loading())
        } else if (statusCode == 401.1) {
            // Store the tokens sent back in the response headers
            repository.getPreferences().edit().apply {
                putString("access_token", (response.executionContext[HttpInfo.Key])!!.headers.get("X-ACCESS-TOKEN"))
                // The editor is applied asynchronously after both keys are put, and no result is
                // posted in this branch.
                putString("refresh_token", (response.executionContext[HttpInfo.Key])!!.headers.get("X-REFRESH-TOKEN"))
            }.apply()
        } else {
            if (!response.errors.isNullOrEmpty()) {
                myRatingResult.postValue(Result.Failure(
                    response.errors!![0].message,
                    response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode").toString()
                ))
            } else {
                // A null data object or a null rating skips posting entirely.
                if (response.data?.myRating != null) {
                    myRatingResult.postValue(Result.Success(response))
                }
            }
        }
    } catch (e: ApolloException) {
        // printStackTrace runs while the template is built, so the trace goes to standard error
        // and the logged text shows its Unit result.
        Log.i("woeiwpewe", "${e.cause} ${e.localizedMessage} ${e.printStackTrace()}")
        myRatingResult.postValue(Result.Failure(e.message!!, "0"))
    }
}
