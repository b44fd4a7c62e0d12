/*
 * Uploads the client photo through a GraphQL mutation and reports progress and outcome on
 * uploadPhotoResult. Empty is posted before the request starts. The first error's statusCode then
 * selects Loading for 401, Failure tagged "401.1" after the tokens are saved, or Failure with the
 * server code otherwise. Without errors, Success is posted only when the mutation returned a
 * photo.
 */
package app.account

import android.util.Log
import app.graphql.UploadMyClientPhotoMutation.UploadMyClientPhotoData
import app.graphql.UploadMyClientPhotoMutation
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

internal suspend fun AccountViewModel.uploadClientPhotoCoroutine(photo: Optional<Upload>) {
    try {
        // Posted before the network call, so observers see Empty first on every attempt.
        uploadPhotoResult.postValue(Result.Empty())
        val response =
            repository.apiService.apolloClient.mutation(
                UploadMyClientPhotoMutation(photo)
            ).execute()

        Log.i("wpoeiwpoeipwe","response  " + photo +"  "+response.errors + " "+response.errors?.size + " "+ (response.data as UploadMyClientPhotoData?)?.uploadMyClientPhoto )
        if (null != response.errors) {
            if (response.errors!!.isNotEmpty()) {
                if (response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode") == 401) {
                    uploadPhotoResult.postValue(Result.Loading())
                    return
                }    else if (response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1) {
                    val sharedPreferences = repository.getPreferences()
                    val editor = sharedPreferences.edit()
                    editor.putString("access_token",
                        response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    editor.putString("refresh_token",
                        response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    editor.apply()
                    // The upload did not happen: end it so the progress overlay goes away.
                    uploadPhotoResult.postValue(Result.Failure(response.errors!![0].message, "401.1"))
                    return
                }else{
                    // Uses index 0 directly; the isNotEmpty check above keeps it in range.
                    uploadPhotoResult.postValue(Result.Failure(
                            response.errors!![0].message!!,
                            response.errors!!.firstOrNull()?.nonStandardFields?.get("statusCode")
                                .toString()
                        ))
                    return
                }
            }
        }

        // If errors are absent but uploadMyClientPhoto is null, nothing follows the initial Empty
        // post.
        if((response.data as UploadMyClientPhotoData?)?.uploadMyClientPhoto!=null)
        uploadPhotoResult.postValue(Result.Success(response))

    } catch (e: ApolloException) {
        // printStackTrace prints the trace itself and adds only "kotlin.Unit" to this log text.
        Log.i("woeiwpewe",e.cause.toString() + " "+ e.localizedMessage + " "+ e.printStackTrace())
        // Unlike the other account calls, the exception's own message is reported here, with code
        // "0".
        uploadPhotoResult.postValue(Result.Failure(e.message!!, "0"))
    }
}
