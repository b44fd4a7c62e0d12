/*
 * Queries favourite and saved location metadata and posts the outcome to
 * favoriteLocationMetaResult. It branches on the first error's statusCode the same way as the
 * other account fetches: 401 gives Loading, 401.1 stores new tokens, other errors give Failure,
 * and a response with no errors gives Success.
 */
package app.account

import android.util.Log
import app.graphql.MyClientFavoriteLocationMetaQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import app.network.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.fetchMyClientFavouriteLocationMeta(meta: String?, savedMeta: String?) {
        try {
            // Empty is posted before the request so observers drop any earlier result while this
            // query runs.
            favoriteLocationMetaResult.postValue(Result.Empty())
            // presentIfNotNull turns a null argument into Absent, so that variable is left out of
            // the request instead of being sent as null.
            val response = repository.apiService.apolloClient.query(MyClientFavoriteLocationMetaQuery(metaFavouriteLocations = Optional.presentIfNotNull(meta), metaSavedLocations=
            Optional.presentIfNotNull(savedMeta))).execute()
            Log.i("AccountViewModel","my client meta ${response.errors} ${response.data?.favouriteLocations} ${response.data?.savedLocations} ${response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")}")
            if (!response.errors.isNullOrEmpty()) {
                if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401) {
                    favoriteLocationMetaResult.postValue(Result.Loading())
                } else if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1) {
                    // In the 401.1 case, the X-ACCESS-TOKEN and X-REFRESH-TOKEN response headers
                    // are stored under access_token and refresh_token, and both writes go out in
                    // one apply.
                    val editor = repository.getPreferences().edit()
                    editor.putString("access_token", response.executionContext[HttpInfo.Key]!!.headers["X-ACCESS-TOKEN"])
                    editor.putString("refresh_token", response.executionContext[HttpInfo.Key]!!.headers["X-REFRESH-TOKEN"])
                    editor.apply()
                    favoriteLocationMetaResult.postValue(Result.Empty())
                } else {
                    favoriteLocationMetaResult.postValue(Result.Failure(response.errors?.firstOrNull()?.message!!, response.errors!!.firstOrNull()!!.nonStandardFields?.get("statusCode").toString()))
                }
            } else {
                favoriteLocationMetaResult.postValue(Result.Success(response))
            }
        } catch (ex: ApolloException) {
            postError("Something Went Wrong!!!", "0", favoriteLocationMetaResult)
        }
    }
