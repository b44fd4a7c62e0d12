/*
 * Fetches emergency contacts metadata for the client, optionally narrowed by the meta argument. It
 * maps the response into a Result on myClientMetaResult according to the first error's statusCode.
 */
package app.account

import android.util.Log
import app.graphql.MyClientMetaQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.fetchMyClientMeta(meta: String?) {
    try {
        // A null meta becomes Optional.Absent, so the query is sent without the
        // meta_emergency_contacts variable.
        val response = repository.apiService.apolloClient.query(MyClientMetaQuery(meta_emergency_contacts = Optional.presentIfNotNull(meta))).execute()
        Log.i("AccountViewModel","my client meta ${response.errors} ${response.data?.emergencyContacts}  ${response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")}")
        if (!response.errors.isNullOrEmpty()) {
            // statusCode is matched with equals against Int 401 here and Double 401.1 below, so a
            // match depends on the numeric type the parser produced.
            if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")== 401) {
                myClientMetaResult.postValue(Result.Loading())
            } else if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")== 401.1) {
                val editor = repository.getPreferences().edit()
                editor.putString("access_token", response.executionContext[HttpInfo.Key]!!.headers["X-ACCESS-TOKEN"])
                editor.putString("refresh_token", response.executionContext[HttpInfo.Key]!!.headers["X-REFRESH-TOKEN"])
                editor.apply()
                myClientMetaResult.postValue(Result.Empty())
            } else {
                // Failure carries the first error's message and its statusCode as a string, which
                // reads "null" when the field is absent.
                myClientMetaResult.postValue(Result.Failure(response.errors?.firstOrNull()?.message!!, response.errors!!.firstOrNull()!!.nonStandardFields?.get("statusCode").toString()))
            }
        } else {
            myClientMetaResult.postValue(Result.Success(response))
        }
    } catch (ex: ApolloException) {
        postError("Something Went Wrong!!!", "0", myClientMetaResult)
    }
}
