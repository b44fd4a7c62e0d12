package app.home.fetch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.graphql.GetAllAdsQuery
import app.graphql.GetClientBookingStateQuery
import app.graphql.GetFeaturedPartnerByLocationQuery
import app.graphql.GetValnoNixQuery
import app.graphql.ShowFeaturedPartnerQuery
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One LiveData per query; each fetch extension writes only its own result.
 */
class HomeViewModel(val repository: AccountRepository) : ViewModel() {

    val serviceResult = MutableLiveData<Result<ApolloResponse<GetClientBookingStateQuery.Data>>>()
    val profileResult = MutableLiveData<Result<ApolloResponse<GetValnoNixQuery.Data>>>()
    val rideResult = MutableLiveData<Result<ApolloResponse<GetAllAdsQuery.Data>>>()
    val quoteResult = MutableLiveData<Result<ApolloResponse<GetFeaturedPartnerByLocationQuery.Data>>>()
    val partnerResult = MutableLiveData<Result<ApolloResponse<ShowFeaturedPartnerQuery.Data>>>()

    fun loadHomeData() {
        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            clientBookingFetch()
        }
    }

    fun fetchNearbyPartners(valnoNixKeyword: String?, radiusKm: Int?, maxPartners: Int?) {
        // This runs on Dispatchers.IO, so any LiveData update made from it must use postValue.
        viewModelScope.launch(Dispatchers.IO) {
            valnoNixFetch(valnoNixKeyword, radiusKm, maxPartners)
        }
    }

}
