/*
 * Applies a promo code for a city through a GraphQL mutation and reports the outcome on
 * applyPromoCodeResult. Errors are judged by the first one's statusCode: 401 posts Loading, 401.1
 * saves the tokens sent back in the headers and posts Empty, other codes post Failure with the
 * server message, and a clean response posts Success.
 */
package app.account

import app.graphql.ApplyPromoCodeMutation
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

internal suspend fun AccountViewModel.savePromoCodeCoroutine(
    code: String,
    city: String
) {
    try {
        // presentIfNotNull always yields Present here, since both parameters are non-null Strings.
        val response =
            repository.apiService.apolloClient.mutation(
                ApplyPromoCodeMutation(
                    Optional.presentIfNotNull(code),
                    Optional.presentIfNotNull(city)
                )
            ).execute()

        if (null != response.errors) {
            if (response.errors!!.isNotEmpty()) {
                // Later errors in the list are ignored.
                if (response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode") == 401) {
                    applyPromoCodeResult.postValue(Result.Loading())
                    return
                }    else if (response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1) {
                    // A missing header writes null, which SharedPreferences treats as removing
                    // that key.
                    val sharedPreferences = repository.getPreferences()
                    val editor = sharedPreferences.edit()
                    editor.putString("access_token",
                        response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    editor.putString("refresh_token",
                        response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    editor.apply()
                    applyPromoCodeResult.postValue(Result.Empty())
                    return
                }else{
                    applyPromoCodeResult.postValue(Result.Failure(
                            response.errors!!.firstOrNull()!!.message!!,
                            response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode")
                                .toString()
                        ))
                    return
                }
            }
        }
        // Success carries the whole response, so observers read the data from it.
        applyPromoCodeResult.postValue(Result.Success(response))

    } catch (e: ApolloException) {
        applyPromoCodeResult.postValue(Result.Failure("Something Went Wrong!!!", "0"))
    }
}
