/*
 * Asks the server for reverse geocoding of one latitude and longitude pair and posts the outcome
 * to locateDriverLiveData. The statusCode of the first GraphQL error decides the result. A 401
 * posts Loading. A 401.1 stores the header tokens in preferences and posts Empty. Other codes post
 * Failure with the code as text, and a reply without errors posts Success. An ApolloException
 * posts Failure with code "0".
 */
package app.maps

import android.util.Log
import app.graphql.ReverseGeoCodeQuery
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo

class ReverseGeoCodeCoroutine (private val viewModel: RiderViewModel, private val lat: String, private val lon: String) {
    suspend operator fun invoke() {
        try {
            // lat and lon are non-null Strings, so presentIfNotNull always wraps them as present
            // values. They are sent as given, with no numeric parsing or range check.
            val request = ReverseGeoCodeQuery(
                Optional.presentIfNotNull(lat),
                Optional.presentIfNotNull(lon)
            )
            val response =
                viewModel.repository.apiService.apolloClient.query(request)
                    .execute()
            Log.i("MapsViewModel","reverse geo code request  $lat $lon response ${response.data?.reverseGeoCode} ${response.errors?.first()?.nonStandardFields?.get("statusCode")}")
            val errors = response.errors
            if (!errors.isNullOrEmpty()) {
                if (errors.first().nonStandardFields?.get("statusCode")==401) {
                    viewModel.locateDriverLiveData.postValue(Result.Loading())
                } else if (errors.first().nonStandardFields?.get("statusCode")==401.1) {
                    // The server sends fresh tokens in the response headers
                    val preferences = viewModel.repository.getPreferences()
                    val editor = preferences.edit()
                    editor.putString("access_token", response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN"))
                    editor.putString("refresh_token", response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN"))
                    editor.apply()
                    // Empty follows the token update, so observers see a cleared state and not a
                    // Failure for this code.
                    viewModel.locateDriverLiveData.postValue(Result.Empty())
                } else {
                    viewModel.locateDriverLiveData.postValue(
                        Result.Failure(
                            errors.first().message,
                            errors.first().nonStandardFields?.get("statusCode").toString()
                        )
                    )
                }
            } else viewModel.locateDriverLiveData.postValue(Result.Success(response))

        } catch (e: ApolloException) {
             // The message sent to observers is fixed text, and the exception's own details are
             // not passed on.
             viewModel.locateDriverLiveData.postValue(Result.Failure("Something Went Wrong!!!", "0"))
        }
    }
}
