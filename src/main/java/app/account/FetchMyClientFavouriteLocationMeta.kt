package app.account

import android.util.Log
import androidx.appcompat.app.p_2
import app.graphql.MyClientFavoriteLocationMetaQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.fetchMyClientFavouriteLocationMeta(meta: String?, savedMeta: String?) {
        try {
            // Reset to Empty before querying, so observers see Empty and then the outcome of this
            // call.
            favouriteLocationMeta.postValue(Result.Empty())
            // presentIfNotNull leaves a null argument absent, so the variable is omitted from the
            // request rather than sent as null.
            val response = repository.apiService.apolloClient.query(MyClientFavoriteLocationMetaQuery(meta = Optional.presentIfNotNull(meta), savedMeta=
            Optional.presentIfNotNull(savedMeta))).execute()
            Log.i("AccountViewModel","my client meta ${response.errors} ${response.data?.favouriteLocations} ${response.data?.savedLocations} ${response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")}")
            if (!response.errors.isNullOrEmpty()) {
                if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401) {
                    favouriteLocationMeta.postValue(Result.Loading())
                } else if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode") == 401.1) {
                    val editor = repository.getPreferences().edit()
                    // Throws if the execution context holds no HttpInfo.
                    editor.putString("access_token", response.executionContext[HttpInfo.Key]!!.headers["X-ACCESS-TOKEN"])
                    editor.putString("refresh_token", response.executionContext[HttpInfo.Key]!!.headers["X-REFRESH-TOKEN"])
                    editor.apply()
                    favouriteLocationMeta.postValue(Result.Empty())
                } else {
                    favouriteLocationMeta.postValue(Result.Failure(response.errors?.firstOrNull()?.message!!, response.errors!!.firstOrNull()!!.nonStandardFields?.get("statusCode").toString()))
                }
            } else {
                favouriteLocationMeta.postValue(Result.Success(response))
            }
        } catch (ex: ApolloException) {
            p_2.l("Something Went Wrong!!!", "0", favouriteLocationMeta)
        }
    }
