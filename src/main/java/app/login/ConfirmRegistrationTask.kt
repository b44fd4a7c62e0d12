/*
 * Executes a client registration mutation built by the caller and reports the outcome on the view
 * model's logoutResult. Server errors become Failure, a clean response becomes Success, and an
 * ApolloException becomes a generic Failure.
 */
package app.login

import android.util.Log
import app.graphql.ClientRegisterMutation
import app.map.Result
import com.apollographql.apollo3.exception.ApolloException

internal class ConfirmRegistrationTask(private val viewModel: LoginViewModel, private val model: ClientRegisterMutation) {

    suspend fun run() {
        try {
            val response = viewModel.dataSource.apiService.apolloClient
                    .mutation(model)
                    .execute()
            Log.i("skldjsldsdsd",response.errors.toString()+" "+response.data?.clientRegister.toString()+" "+response.hasErrors()+" model "+model)
            // As in the other tasks, the failure message is taken from the first error and the
            // status code from the last error's statusCode field, converted with toString.
            if (!response.errors.isNullOrEmpty()) {
                viewModel.logoutResult.value = Result.Failure(
                        response.errors!![0].message,
                        response.errors!!.last().nonStandardFields?.get("statusCode").toString()
                )
                return
            }
            viewModel.logoutResult.value = Result.Success(data = response)
        } catch (e: ApolloException) {
            Log.i("skldjsldsdsd",e.message+" "+e.cause+" "+e.localizedMessage+" model "+model)
            // The mutation is logged along with the exception before the generic Failure with code
            // "0" is posted.
            viewModel.logoutResult.value = Result.Failure("Something Went Wrong!!!", "0")
        }
    }
}
