/*
 * Holds one MutableLiveData of Result per account request and starts the work in viewModelScope,
 * so it is cancelled when the view model is cleared. Most public methods are thin wrappers that
 * launch a coroutine, some on Dispatchers.IO, and screens observe the LiveData fields for the
 * outcome. whereAmI and VerifyEmailCoroutine post with postValue, which may be called from any
 * thread, and sort GraphQL errors by the statusCode of the first error. clearSession wipes the
 * stored preferences apart from one notification flag.
 */
package app.account

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.ApplyForBusinessAccountMutation
import app.graphql.ApplyPromoCodeMutation
import app.graphql.ConfirmEmailMutation
import app.graphql.DeactiveMyAccountMutation
import app.graphql.GetMyApplicationsQuery
import app.graphql.GetMyRatingQuery
import app.graphql.GetPrivacyPolicyQuery
import app.graphql.GetPromosQuery
import app.graphql.MeQuery
import app.graphql.MyClientFavoriteLocationMetaQuery
import app.graphql.MyClientMetaQuery
import app.graphql.SaveEmergencyContactsMutation
import app.graphql.SaveFavouriteLocationMutation
import app.graphql.SaveNotificationKeyValueMutation
import app.graphql.SavePreferedGenderMutation
import app.graphql.SavedLocationMutation
import app.graphql.TermsAndConditionsQuery
import app.graphql.UploadMyClientPhotoMutation
import app.graphql.VerifyEmailMutation
import app.graphql.WhereAmIQuery
import app.graphql.types.LocationInput
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.HttpInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountViewModel(val repository: AccountRepository): ViewModel() {

    /**
     * Several fields share the MyClientMetaData type but are separate LiveData, so results of
     * different meta lookups do not overwrite each other.
     */
    var verifiedEmailMetaResult = MutableLiveData<Result<ApolloResponse<MyClientMetaQuery.MyClientMetaData>>>()
    var emergencyContactsResult = MutableLiveData<Result<ApolloResponse<MyClientMetaQuery.MyClientMetaData>>>()
    var favoriteLocationMetaResult = MutableLiveData<Result<ApolloResponse<MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData>>>()
    var saveFavouriteLocationResult = MutableLiveData<Result<ApolloResponse<SaveFavouriteLocationMutation.SaveFavouriteLocationData>>>()
    var savePreferredGenderResult = MutableLiveData<Result<ApolloResponse<SavePreferedGenderMutation.SavePreferedGenderData>>>()
    var privacyPolicyResult = MutableLiveData<Result<ApolloResponse<GetPrivacyPolicyQuery.PrivacyPolicyData>>>()
    var termsAndConditionsResult = MutableLiveData<Result<ApolloResponse<TermsAndConditionsQuery.Data>>>()
    var verifyEmailResult = MutableLiveData<Result<ApolloResponse<VerifyEmailMutation.VerifyEmailData>>>()
    var confirmEmailResult = MutableLiveData<Result<ApolloResponse<ConfirmEmailMutation.ConfirmEmailData>>>()
    var deactivateAccountResult = MutableLiveData<Result<ApolloResponse<DeactiveMyAccountMutation.DeactiveMyAccountData>>>()
    var uploadPhotoResult = MutableLiveData<Result<ApolloResponse<UploadMyClientPhotoMutation.UploadMyClientPhotoData>>>()
    var saveNotificationKeyValueResult = MutableLiveData<Result<ApolloResponse<SaveNotificationKeyValueMutation.Data>>>()
    var preferredGenderMeta = MutableLiveData<Result<ApolloResponse<MyClientMetaQuery.MyClientMetaData>>>()
    var myRatingResult = MutableLiveData<Result<ApolloResponse<GetMyRatingQuery.GetMyRatingData>>>()
    /**
     * Android applies clear() before any put on the same editor, whatever the call order, so
     * isNotificationsSet1 survives while every other key, the stored tokens included, is removed.
     */
    fun clearSession() {
        repository.sharedPreferences.edit {
            clear()
            remove("fcm_token")
            putBoolean("isNotificationsSet1", true)
            apply()
        }
    }

    var myClientMetaResult = MutableLiveData<Result<ApolloResponse<MyClientMetaQuery.MyClientMetaData>>>()
    var notificationsMetaResult = MutableLiveData<Result<ApolloResponse<MyClientMetaQuery.MyClientMetaData>>>()
    var savedLocationResult = MutableLiveData<Result<ApolloResponse<SavedLocationMutation.SavedLocationData>>>()
    var meResult = MutableLiveData<Result<ApolloResponse<MeQuery.MeData>>>()
    var saveEmergencyContactsResult = MutableLiveData<Result<ApolloResponse<SaveEmergencyContactsMutation.SaveEmergencyContactsData>>>()
    /**
     * Runs on the main dispatcher; the from and to locations may be null and are passed on
     * unchanged.
     */
    fun selectLocation(from: LocationInput?, to: LocationInput?) {
        viewModelScope.launch {
            clientSavedLocation(from, to)
        }
    }

    /** Saves a favourite place; blank fields with its id delete it (SaveFavouriteLocation). */
    fun saveFavourite(model: app.booking.model.SavedLocationModel) {
        viewModelScope.launch {
            saveFavouriteLocation(model)
        }
    }

    /**
     * Only the rating is requested here; the profile comes from loadSettings.
     */
    fun loadAccountData() {
        viewModelScope.launch {
            fetchMyRating()
        }
    }

    fun loadSettings() {
        // Unlike the neighbouring loaders, this one runs on Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) {
            fetchMe()
        }
    }

    fun fetchSavedLocations() {
        viewModelScope.launch {
            fetchMyClientFavouriteLocationMeta("favourite-locations", "saved_locations")
        }
    }

    fun refreshProfile() {
        viewModelScope.launch {
            verifiedEmailMetaFetch()
        }
    }

    fun loadPreferences() {
        viewModelScope.launch {
            notificationsMeta()
        }
    }

    var promosResult = MutableLiveData<Result<ApolloResponse<GetPromosQuery.GetPromosData>>>()
    var whereAmIResult = MutableLiveData<Result<ApolloResponse<WhereAmIQuery.WhereAmIData>>>()
    var applyPromoCodeResult = MutableLiveData<Result<ApolloResponse<ApplyPromoCodeMutation.Data>>>()
    var myApplicationsResult = MutableLiveData<Result<ApolloResponse<GetMyApplicationsQuery.Data>>>()
    var applyForBusinessAccountResult = MutableLiveData<Result<ApolloResponse<ApplyForBusinessAccountMutation.ApplyForBusinessAccountData>>>()
    fun saveEmergencyContact(name: String, phone: String, relation: String, id: String) {
        viewModelScope.launch {
            saveEmergencyContacts(name, phone, relation, id)
        }
    }


    /** Reloads the profile and the rating, e.g. after a ride or a wallet change. */
    fun refreshAccount() {
        // These are two independent launches, so the profile and rating results can arrive in
        // either order.
        loadSettings()
        loadAccountData()
    }

    fun getContacts(meta: String) {
        viewModelScope.launch {
            fetchMyClientMeta(meta)
        }
    }

    /**
     * Makes the same request as getContacts with the emergency-contacts key, for callers that pass
     * no argument.
     */
    fun fetchClientMeta() = getContacts("emergency-contacts")

    /** Java callers start the email, code and deactivation calls here, on Dispatchers.IO. */
    fun verifyEmail(email: String) = viewModelScope.launch(Dispatchers.IO) { VerifyEmailCoroutine(this@AccountViewModel, email).run() }

    /**
     * Each of these returns the Job from launch, so a caller can cancel or join it.
     */
    fun submitEmailCode(code: String) = viewModelScope.launch(Dispatchers.IO) { confirmEmail(code) }

    fun deactivateAccount() = viewModelScope.launch(Dispatchers.IO) { deactivateMyAccount() }

    /**
     * Alias of loadPreferences, so it runs on the main dispatcher.
     */
    fun fetchNotificationSettings() = loadPreferences()

    /**
     * The code is passed through as the notification key.
     */
    fun setNotificationEnabled(code: String, enabled: Boolean) = updateEmailNotifications(code, enabled)

    /**
     * Lets any caller post a failure into any result LiveData; the message and status code go into
     * Result.Failure unchanged.
     */
    fun <T> postError(message: String, statusCode: String, target: MutableLiveData<Result<T>>) {
        target.postValue(Result.Failure(message, statusCode))
    }

   fun updateEmailNotifications(key: String, enabled: Boolean) {
        viewModelScope.launch (Dispatchers.IO) {
            saveNotificationKeyCoroutine(key, enabled)
        }
    }

    /**
     * Reads the stored position through the repository and maps the response onto whereAmIResult.
     */
    fun whereAmI() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.fetchWhereAmI()
                // A response can carry GraphQL errors without throwing, so errors are checked
                // before the response is treated as a success.
                if (response.errors.isNullOrEmpty().not()) {
                    // The branch depends only on the statusCode extension of the first error; any
                    // later errors are ignored.
                    when (response.errors?.firstOrNull()?.nonStandardFields?.get("statusCode")) {
                        // A 401 posts Loading with no data and leaves the preferences untouched.
                        401 -> {
                            whereAmIResult.postValue(Result.Loading())
                        }

                        // Status 401.1 posts Empty rather than Success. The headers come from the
                        // HttpInfo entry of the execution context, which must be present, or the
                        // !! throws a NullPointerException that the ApolloException catch does not
                        // handle.
                        401.1 -> {
                            // Store the tokens sent back in the response headers
                            repository.getPreferences().edit {
                                putString(
                                    "access_token",
                                    response.executionContext[HttpInfo]!!.headers.get("X-ACCESS-TOKEN")
                                )
                                putString(
                                    "refresh_token",
                                    response.executionContext[HttpInfo]!!.headers.get("X-REFRESH-TOKEN")
                                )
                            }
                            whereAmIResult.postValue(Result.Empty())
                        }

                        else -> {
                            // Any other code, or none, posts the first error's message with
                            // statusCode converted by toString, so a missing code becomes the text
                            // null.
                            val msg = response.errors?.firstOrNull()?.message!!
                            val statusCode = response.errors!!.first().nonStandardFields?.get("statusCode")
                            whereAmIResult.postValue(Result.Failure(
                                msg,
                                statusCode.toString()
                            ))
                        }
                    }
                } else {
                    whereAmIResult.postValue(Result.Success(response))
                }
            } catch (e: ApolloException) {
                // Network and parsing failures thrown as ApolloException are reported with status
                // 0; other exception types are not caught here.
                whereAmIResult.postValue(Result.Failure("Something Went Wrong!!!", "0"))
            }
        }

    }

}
