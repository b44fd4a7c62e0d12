package app.account

import androidx.appcompat.app.p_2
import app.graphql.MeQuery
import app.map.Result
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

suspend fun AccountViewModel.fetchMe() {
    try {
        val response = repository.apiService.apolloClient.query(MeQuery()).execute()
        // Only the first error decides the outcome; any later errors are ignored.
        if (!response.errors.isNullOrEmpty()) {
            if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")== 401) {
                me.postValue(Result.Loading())
            } else if (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")== 401.1) {
                val editor = repository.getPreferences().edit()
                editor.putString("access_token", response.executionContext[HttpInfo.Key]!!.headers["X-ACCESS-TOKEN"])
                editor.putString("refresh_token", response.executionContext[HttpInfo.Key]!!.headers["X-REFRESH-TOKEN"])
                editor.apply()
                me.postValue(Result.Empty())
            } else {
                // A first error without a message throws here, and only ApolloException is caught
                // below.
                me.postValue(Result.Failure(response.errors?.firstOrNull()?.message!!, response.errors!!.firstOrNull()!!.nonStandardFields?.get("statusCode").toString()))
            }
        } else {
            me.postValue(Result.Success(response))
        }
    } catch (ex: ApolloException) {
        // Any other exception type propagates to the calling coroutine.
        p_2.l("Something Went Wrong!!!", "0", me)
    }
}
