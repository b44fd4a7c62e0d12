/*
 * Runs MeQuery through the repository's Apollo client and posts the outcome to meResult as a
 * Result. The first GraphQL error's statusCode field picks the branch: 401 posts Loading, 401.1
 * saves new tokens from the response headers and posts Empty, any other code posts Failure, and a
 * response with no errors posts Success with the whole response.
 */
package app.account

import app.graphql.MeQuery
import app.map.Result
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.fetchMe() {
    try {
        val response = repository.apiService.apolloClient.query(MeQuery()).execute()
        if (!response.errors.isNullOrEmpty()) {
            if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")== 401) {
                meResult.postValue(Result.Loading())
            } else if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")== 401.1) {
                val editor = repository.getPreferences().edit()
                editor.putString("access_token", response.executionContext[HttpInfo.Key]!!.headers["X-ACCESS-TOKEN"])
                editor.putString("refresh_token", response.executionContext[HttpInfo.Key]!!.headers["X-REFRESH-TOKEN"])
                editor.apply()
                meResult.postValue(Result.Empty())
            } else {
                meResult.postValue(Result.Failure(response.errors?.firstOrNull()?.message!!, response.errors!!.firstOrNull()!!.nonStandardFields?.get("statusCode").toString()))
            }
        } else {
            meResult.postValue(Result.Success(response))
        }
    } catch (ex: ApolloException) {
        // Apollo transport or parsing failures from execute land here and are reported through
        // postError with code "0".
        postError("Something Went Wrong!!!", "0", meResult)
    }
}
