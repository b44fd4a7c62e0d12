/*
 * Requests an OTP for a phone number and publishes the outcome to otpResult. A response with
 * GraphQL errors yields Failure with the first error's message and "statusCode" field. Otherwise
 * the whole response is Success. A thrown ApolloException becomes a generic Failure with code "0".
 */
package app.login

import app.graphql.GetOtpRequestQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException

internal suspend fun LoginViewModel.requestOtpCoroutine(phoneNumber: String) {
    otpResult.value = Result.Empty()
    try {
        val response =
            dataSource.apiService.apolloClient.query(GetOtpRequestQuery(Optional.presentIfNotNull(phoneNumber)))
                .execute()

        if (!response.errors.isNullOrEmpty()) {
            val errorMessage = response.errors?.get(0)?.message
            // A missing statusCode becomes the string "null" via toString.
            val statusCode = response.errors?.first()?.nonStandardFields?.get("statusCode")
            otpResult.value =
                Result.Failure(errorMessage!!, statusCode.toString())
        } else {
            otpResult.value = Result.Success(response)
        }
    } catch (e: ApolloException) {
        otpResult.value = Result.Failure("Something Went Wrong!!!", "0")
    }
}
