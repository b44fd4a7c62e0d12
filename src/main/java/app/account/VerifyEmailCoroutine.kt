/*
 * Runs the email verification mutation for an AccountViewModel and reports the outcome in its
 * verifyEmailResult. The run method suspends on the Apollo call made through the view model's
 * repository, then sorts the outcome the same way as whereAmI: a 401 posts Loading, status 401.1
 * stores new tokens in preferences and posts Empty, any other GraphQL error posts Failure, and a
 * clean response posts Success.
 */
package app.account

import androidx.core.content.edit
import app.graphql.VerifyEmailMutation
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

class VerifyEmailCoroutine(private val viewModel: AccountViewModel, private val email: String?) {
    suspend fun run() {
        try {
            val response = viewModel.repository.apiService.apolloClient
                .mutation(VerifyEmailMutation(Optional.presentIfNotNull(email)))
                .execute()
            if (response.errors.isNullOrEmpty().not()) {
                when (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")) {
                    401 -> {
                        viewModel.verifyEmailResult.postValue(Result.Loading())
                    }

                    401.1 -> {
                        // Store the tokens sent back in the response headers
                        viewModel.repository.getPreferences().edit {
                            putString(
                                "access_token",
                                response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN")
                            )
                            putString(
                                "refresh_token",
                                response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN")
                            )
                        }
                        viewModel.verifyEmailResult.postValue(Result.Empty())
                    }

                    else -> {
                        val msg = response.errors?.firstOrNull()?.message!!
                        // A missing statusCode becomes the string null after toString.
                        val statusCode = response.errors!!.first().nonStandardFields?.get("statusCode")
                        viewModel.verifyEmailResult.postValue(Result.Failure(
                            msg,
                            statusCode.toString()
                        ))
                    }
                }
            } else {
                viewModel.verifyEmailResult.postValue(Result.Success(response))
            }
        } catch (e: ApolloException) {
            // Status 0 marks a thrown ApolloException rather than a server reply.
            viewModel.verifyEmailResult.postValue(Result.Failure("Something Went Wrong!!!", "0"))
        }
    }
}
