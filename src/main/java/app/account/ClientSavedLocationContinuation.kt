/*
 * Saves the client's work and home locations through a GraphQL mutation and posts the result on
 * savedLocationResult. Before branching, it casts the response data and logs the errors, the
 * clientSavedLocation field and the status code. The first error's statusCode picks the outcome:
 * 401 posts Loading, 401.1 stores the X-ACCESS-TOKEN and X-REFRESH-TOKEN headers as access_token
 * and refresh_token and posts Empty, and other codes post Failure.
 */
package app.account

import android.util.Log
import app.graphql.SavedLocationMutation
import app.graphql.types.LocationInput
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

internal suspend fun AccountViewModel.clientSavedLocation(
    work: LocationInput?,
    home: LocationInput?
){
    try {
        // A null work or home becomes Optional.Absent, so that argument is left out of the
        // mutation rather than sent as null.
        val response =  repository.apiService.apolloClient.mutation(
            SavedLocationMutation(
                Optional.presentIfNotNull(work),
                Optional.presentIfNotNull(home)
            )
        ).execute()
        val data = response.data as SavedLocationMutation.SavedLocationData?
        val statusCode = response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")
        Log.i("AccountViewModel", "my client meta ${response.errors} ${data?.clientSavedLocation}  $statusCode")
        if (!response.errors.isNullOrEmpty()) {
            if (statusCode == 401){
                savedLocationResult.postValue(Result.Loading())
            }
            else if(statusCode == 401.1){
                repository.sharedPreferences.edit().apply{
                    putString("access_token", response.executionContext[HttpInfo]!!.headers["X-ACCESS-TOKEN"])
                    putString("refresh_token", response.executionContext[HttpInfo]!!.headers["X-REFRESH-TOKEN"])
                }.apply()
                savedLocationResult.postValue(Result.Empty())

            }
            else{
                savedLocationResult.postValue(Result.Failure(
                    response.errors!!.first().message, response.errors!!.first().nonStandardFields?.get("statusCode").toString()))
            }
            // Returning here stops Success from overwriting the outcome already posted for an
            // error response.
            return // return if there were errors
        }
        // The field has returned without error

        savedLocationResult.postValue(Result.Success(response))
    }catch (e: ApolloException){
        // handle protocol errors
        postError("Something Went Wrong!!!", "0", savedLocationResult)
    }
}
