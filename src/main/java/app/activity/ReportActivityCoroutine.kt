/*
 * Runs the ReportBooking mutation for a ride and posts one Result to reportResult: Success when
 * there are no GraphQL errors, Failure for most errors or a thrown ApolloException, and Empty or
 * Loading for the statusCode values 401.1 and 401. Empty is posted first so the stream no longer
 * holds the previous report's outcome while the request runs.
 */
package app.activity

import app.graphql.ReportBookingMutation
import app.map.Result
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun ActivityViewModel.reportActivityCoroutine(refId: String, comment : String) {
    try {
        // postValue works from any thread, but values posted before the main thread runs can be
        // merged, so observers may miss this Empty and see only the final result.
        reportResult.postValue(Result.Empty())
        val response = repository.apiService.apolloClient.mutation(ReportBookingMutation(refId,comment)).execute()
        if (!response.errors.isNullOrEmpty()) {
            // A 401.1 status carries fresh tokens in the response headers
            if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1){
                val preferenceEditor = repository.getPreferences().edit()
                preferenceEditor.putString(
                    "access_token",
                    response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN")
                )
                preferenceEditor.putString(
                    "refresh_token",
                    response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN")
                )
                preferenceEditor.apply()
                reportResult.postValue(Result.Empty())
            }
            else if (response.errors!!.first().nonStandardFields?.get("statusCode") == 401){
                reportResult.postValue(Result.Loading())
            }
            else {
                reportResult.postValue(
                    Result.Failure(
                        response.errors!![0].message,
                        response.errors!!.first().nonStandardFields?.get("statusCode").toString()
                    )
                )
            }
        }
        else {
            reportResult.postValue(Result.Success(response))
        }

    } catch (e: ApolloException){
        reportResult.postValue(Result.Failure("Something Went Wrong!!!", "0"))
    }
}
