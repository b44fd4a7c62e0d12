/*
 * Checks a phone number and one-time code with a GraphQL query and posts the outcome to
 * verifyOtpResult. Success carries the full response; Failure carries a message and a status code
 * string.
 */
package app.login

import android.util.Log
import app.graphql.ConfirmOtpQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException

internal class ConfirmOtpRequestTask(private val viewModel: LoginViewModel, private val phoneNumber: String, private val code: String) {

    suspend fun run() {
        try {
            val response = viewModel.dataSource.apiService.apolloClient
                    .query(ConfirmOtpQuery(phone = Optional.presentIfNotNull(phoneNumber),code = Optional.presentIfNotNull(code)))
                    .execute()
            Log.i("woeeowewe","opt veruidfy "+response.data+" "+response.hasErrors())
            // Any server error counts as failure even if data also came back. The message comes
            // from the first error and the code from the last, so an error without a statusCode
            // field gives the string "null".
            if (!response.errors.isNullOrEmpty()) {
                viewModel.verifyOtpResult.value = Result.Failure(
                        response.errors!![0].message,
                        response.errors!!.last().nonStandardFields?.get("statusCode").toString()
                )
                return
            }
            viewModel.verifyOtpResult.value = Result.Success(data = response)
        } catch (e: ApolloException) {
            Log.i("woeeowewe","opt veruidfy exception "+e.cause+" "+e.message)
            // Transport or parse failures get a fixed message and code "0" instead of server
            // values.
            viewModel.verifyOtpResult.value = Result.Failure("Something Went Wrong!!!", "0")
        }
    }
}
