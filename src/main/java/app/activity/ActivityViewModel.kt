package app.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.graphql.GetMyBookingHistoryQuery
import app.graphql.GetSingleHistoryQuery
import app.graphql.ReportBookingMutation
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import com.google.android.play.core.appupdate.d_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each LiveData holds the latest Result of one request kind; reportResult is written by
 * reportActivityCoroutine.
 */
class ActivityViewModel (val repository: AccountRepository): ViewModel() {
    var rideDetailsResult : MutableLiveData<Result<ApolloResponse<GetMyBookingHistoryQuery.BookingHistoryData>>> = MutableLiveData()
    var vehicleResult : MutableLiveData<Result<ApolloResponse<GetSingleHistoryQuery.GetSingleHistoryData>>> = MutableLiveData()
    var reportResult : MutableLiveData<Result<ApolloResponse<ReportBookingMutation.ReportBookingData>>> = MutableLiveData()

    fun fetchActivities(
        activityPage : Int?,
        activityFromDate : String?,
        activityToDate : String?,
        activityDuration : String?,
        businessSelect : Int?
    ): Job {
        // The returned Job lets the caller cancel the fetch; all filter arguments pass through
        // unchanged and may be null.
        return d_2.H(this).launch {
            FetchBookingHistory(activityPage, activityFromDate, activityToDate, activityDuration, businessSelect)
        }
    }
}
