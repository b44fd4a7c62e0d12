/*
 * Holds the home screen's state as LiveData: one Result per GraphQL query, plus one-off UI events
 * for open requests, favourite selection and current-location requests. Fetch methods launch a
 * suspend fetch in viewModelScope, which is cancelled when the ViewModel is cleared. Event methods
 * set values directly, so LiveData requires them to be called on the main thread. Fetch extension
 * functions such as featuredPartnerFetch write into these fields and use the repository passed in.
 */
package app.home.fetch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.graphql.GetClientBookingStateQuery
import app.graphql.GetValnoNixByLocationQuery
import app.graphql.GetValnoNixQuery
import app.graphql.GetZTPartnersQuery
import app.graphql.ShowFeaturedPartnerQuery
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.launch

class HomeViewModel(val repository: AccountRepository) : ViewModel() {

    val serviceResult = MutableLiveData<Result<ApolloResponse<GetClientBookingStateQuery.Data>>>()
    val profileResult = MutableLiveData<Result<ApolloResponse<GetValnoNixQuery.Data>>>()
    val rideResult = MutableLiveData<Result<ApolloResponse<GetZTPartnersQuery.Data>>>()
    val quoteResult = MutableLiveData<Result<ApolloResponse<GetValnoNixByLocationQuery.Data>>>()
    /**
     * Set by featuredPartnerFetch: Empty first, then Success, Loading or Failure.
     */
    val partnerResult = MutableLiveData<Result<ApolloResponse<ShowFeaturedPartnerQuery.FeaturedPartnerData>>>()

    /** A screen the home asked its host to open: a saved-location type with its flag, or "where_to". Read once. */
    val openRequest = MutableLiveData<Pair<String, Boolean>?>()
    val favouriteSelected = MutableLiveData<Boolean>()
    val currentLocationRequested = MutableLiveData<Boolean>()

    fun loadHomeData() {
        viewModelScope.launch {
            fetchClientBookingState()
        }
    }

    fun fetchNearbyPartners(valnoNixKeyword: String?, radiusKm: Int?, maxPartners: Int?) {
        // The fetch sets its LiveData with value, so it runs on the main dispatcher.
        viewModelScope.launch {
            fetchValnoNix(valnoNixKeyword, radiusKm, maxPartners)
        }
    }

    fun openSearch() {
        // Uses the same pair shape as a saved-location request, with true as the flag.
        openRequest.value = "where_to" to true
    }

    fun openSavedLocation(key: String, empty: Boolean) {
        openRequest.value = key to empty
    }

    fun setFavouriteSelected(selected: Boolean) {
        favouriteSelected.value = selected
    }

    fun moveToCurrentLocation() {
        currentLocationRequested.value = true
    }

    /** The ads of the rider's city. */
    fun refreshData() {
        viewModelScope.launch {
            // Falls back to "kathmandu" when no "whereAmI" preference is stored. 1 and 10 are
            // passed on as given.
            fetchAllAds(repository.getPreferences().getString("whereAmI", "kathmandu"), 1, 10)
        }
    }
}
