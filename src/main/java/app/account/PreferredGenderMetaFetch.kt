/*
 * Runs MyClientMetaQuery with the "prefered-gender" key and turns the outcome into a Result posted
 * on preferredGenderMeta. A response with no GraphQL errors becomes Success carrying the whole
 * response. Otherwise the first error's statusCode extension picks the branch: 401 posts Loading;
 * 401.1 copies the access and refresh tokens from the response headers into preferences and posts
 * Empty; anything else posts Failure with the error message and code. An ApolloException posts
 * Failure with code "0" instead.
 */
package app.account

import android.util.Log
import app.graphql.MyClientMetaQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.preferredGenderMetaFetch () {
    try {
        val metaData = repository.apiService.apolloClient
            .query(MyClientMetaQuery(
                Optional.presentIfNotNull("prefered-gender")
            )).execute()

        val meta = metaData.data
        // Read only for the log line below; the branch further down reads the same field again.
        val status = metaData.errors?.first()?.nonStandardFields?.get("statusCode")

        Log.i("AccountViewModel",
            "my client meta ${metaData.errors} ${meta?.emergencyContacts}" + "  " + status)


        // isNullOrEmpty counts both an absent and an empty error list as success, so Success is
        // posted whatever data holds.
        if (metaData.errors.isNullOrEmpty()) {
            preferredGenderMeta.postValue(Result.Success(metaData))
        } else {
            val errorCode = metaData.errors?.first()?.nonStandardFields?.get("statusCode")

            // statusCode comes from an untyped map, so each branch matches by equality on the
            // boxed value: Int 401 and Double 401.1 are separate cases, and any other type or
            // value goes to else.
            when (errorCode) {
                401 -> {
                    preferredGenderMeta.postValue(Result.Loading())
                }

                // The server sent fresh tokens in the response headers: store them
                401.1 -> {
                    val preferencesEditor = repository.getPreferences().edit()
                    preferencesEditor.apply {
                        putString(
                            "access_token",
                            metaData.executionContext[HttpInfo.Key]!!.headers.get("X-ACCESS-TOKEN")
                        )
                        putString(
                            "refresh_token",
                            metaData.executionContext[HttpInfo.Key]!!.headers.get("X-REFRESH-TOKEN")
                        )
                        // This is Editor.apply, not the scope function; without it neither token
                        // is written to preferences.
                        apply()
                    }
                    preferredGenderMeta.postValue(Result.Empty())
                }

                else -> {
                    val message = metaData.errors?.first()?.message!!
                    // If statusCode is missing, toString on null makes the code the text "null".
                    preferredGenderMeta.postValue(Result.Failure(
                        message,
                        metaData.errors!!.first().nonStandardFields?.get("statusCode").toString()
                    ))
                }
            }
        }

    } catch (err: com.apollographql.apollo3.exception.ApolloException) {
        preferredGenderMeta.postValue(Result.Failure("Something Went Wrong!!!", "0"))
    }
}
