/*
 * Loads the terms and conditions through TermsAndConditionsQuery and reports the result on
 * termsAndConditionsResult. It uses the same statusCode handling as the other account fetches in
 * this package.
 */
package app.account

import app.graphql.TermsAndConditionsQuery
import app.map.Result
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.fetchTermsAndConditions() {
    try {
        val response = repository.apiService.apolloClient.query(TermsAndConditionsQuery()).execute()
        if (!response.errors.isNullOrEmpty()) {
            // Only the first error in the list is inspected, and a 401 there posts Loading rather
            // than a Failure.
            if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")== 401) {
                termsAndConditionsResult.postValue(Result.Loading())
            } else if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")== 401.1) {
                // For 401.1, the HTTP headers in the execution context supply the new access and
                // refresh tokens, and then Empty is posted.
                val editor = repository.getPreferences().edit()
                editor.putString("access_token", response.executionContext[HttpInfo.Key]!!.headers["X-ACCESS-TOKEN"])
                editor.putString("refresh_token", response.executionContext[HttpInfo.Key]!!.headers["X-REFRESH-TOKEN"])
                editor.apply()
                termsAndConditionsResult.postValue(Result.Empty())
            } else {
                termsAndConditionsResult.postValue(Result.Failure(response.errors?.firstOrNull()?.message!!, response.errors!!.firstOrNull()!!.nonStandardFields?.get("statusCode").toString()))
            }
        } else {
            termsAndConditionsResult.postValue(Result.Success(response))
        }
    } catch (ex: ApolloException) {
        // An ApolloException from execute becomes a generic error with code "0" via postError.
        postError("Something Went Wrong!!!", "0", termsAndConditionsResult)
    }
}
