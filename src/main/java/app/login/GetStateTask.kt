/*
 * Loads the system state, caches it in preferences and reports the outcome on updateProfileResult.
 * The state is saved whole under "state". Its string form is also parsed as JSON, and the "office"
 * member is saved under "officeDetails". Both writes happen before Success is posted, so the
 * in-memory preferences already hold the new values when observers react.
 */
package app.login

import android.util.Log
import app.graphql.GetSystemStateQuery
import app.map.Result
import com.apollographql.apollo3.exception.ApolloException

internal class GetStateTask(private val viewModel: LoginViewModel) {

    suspend fun run() {
        try {
            val response = viewModel.dataSource.apiService.apolloClient
                    .query(GetSystemStateQuery())
                    .execute()
            Log.i("wejpwoeiwewe",response.data.toString()+" "+response.errors.toString())
            if (!response.errors.isNullOrEmpty()) {
                viewModel.updateProfileResult.value = Result.Failure(
                        response.errors!![0].message,
                        response.errors!!.last().nonStandardFields?.get("statusCode").toString()
                )
                return
            }
            // A null systemState skips caching but still reports Success, so earlier cached values
            // stay in place.
            if(response.data?.systemState!=null){
                with (viewModel.dataSource.getPreferences().edit()) {
                    putString("state", response.data?.systemState.toString())
                    putString("officeDetails", org.json.JSONObject(response.data?.systemState.toString()).optString("office"))
                    apply()
                }
            }
            viewModel.updateProfileResult.value = Result.Success(data = response)
        } catch (e: ApolloException) {
            viewModel.updateProfileResult.value = Result.Failure("Something Went Wrong!!!", "0")
        }
    }
}
