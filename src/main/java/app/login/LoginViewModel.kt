/*
 * Exposes one MutableLiveData per login-related server call, each holding a Result that wraps an
 * Apollo response. The public methods launch task objects in viewModelScope and pass this
 * ViewModel to them, so the tasks can reach dataSource and the result fields. The extension
 * functions requestOtpCoroutine and savePhoneTokenCoroutine write otpResult and
 * savePhoneTokenResult directly.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.graphql.ClientRegisterMutation
import app.graphql.ConfirmOtpQuery
import app.graphql.GetAppVersionsQuery
import app.graphql.GetOtpRequestQuery
import app.graphql.GetSystemStateQuery
import app.graphql.GetSystemStateVersionQuery
import app.graphql.SavePhoneTokenMutation
import app.graphql.types.ClientRegisterInput
import app.map.Result
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.launch

/**
 * dataSource supplies the Apollo client that the extension coroutines call through apiService.
 */
class LoginViewModel(val dataSource: AccountRepository) : ViewModel() {

    /**
     * requestOtpCoroutine sets this to Empty before its query, then to Success or Failure.
     */
    var otpResult = MutableLiveData<Result<ApolloResponse<GetOtpRequestQuery.OtpRequestData>>>()

    var loginResult = MutableLiveData<Result<ApolloResponse<GetAppVersionsQuery.GetAppVersionsData>>>()

    var verifyOtpResult = MutableLiveData<Result<ApolloResponse<ConfirmOtpQuery.ConfirmOtpData>>>()

    var profileResult = MutableLiveData<Result<ApolloResponse<GetSystemStateVersionQuery.Data>>>()

    var updateProfileResult = MutableLiveData<Result<ApolloResponse<GetSystemStateQuery.GetSystemStateData>>>()

    var logoutResult = MutableLiveData<Result<ApolloResponse<ClientRegisterMutation.Data>>>()

    /**
     * Written only by savePhoneTokenCoroutine, which never resets it to Empty first.
     */
    val savePhoneTokenResult = MutableLiveData<Result<ApolloResponse<SavePhoneTokenMutation.Data>>>()


    /**
     * Runs GetSystemState (result in updateProfileResult, the state stored under "state"). Runs
     * in viewModelScope, so the work is cancelled when this ViewModel is cleared.
     */
    fun requestOtp() {
        viewModelScope.launch {
            GetStateTask(this@LoginViewModel).run()
        }
    }

    /**
     * Runs GetSystemStateVersion (result in profileResult).
     */
    fun savePhoneToken(){
        viewModelScope.launch {
            GetStateVersionTask(this@LoginViewModel).run()
        }
    }

    /**
     * Being suspend, this runs in the caller's coroutine rather than viewModelScope, so clearing
     * the ViewModel does not cancel it.
     */
    suspend fun fetchAppVersion() = AppVersionTask(this).run()

    fun confirmOtp(phone: String, code: String) {
        // Each call launches a new coroutine, and repeated calls are not deduplicated.
        viewModelScope.launch {
            ConfirmOtpRequestTask(this@LoginViewModel, phone, code).run()
        }
    }

    /**
     * Signs up with the input gathered by the registration screens (result in logoutResult).
     */
    fun register(input: ClientRegisterInput) {
        viewModelScope.launch {
            // Optional.present sends the input as given, rather than omitting it.
            ConfirmRegistrationTask(this@LoginViewModel, ClientRegisterMutation(Optional.present(input))).run()
        }
    }
}
