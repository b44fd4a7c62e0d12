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
import app.map.Result
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.launch

/**
 * Holds one LiveData per login operation. Each extension coroutine writes its Result into the
 * matching field for views to observe.
 */
class LoginViewModel(val dataSource: AccountRepository) : ViewModel() {

    var otpResult = MutableLiveData<Result<ApolloResponse<GetOtpRequestQuery.Data>>>()

    var loginResult = MutableLiveData<Result<ApolloResponse<GetAppVersionsQuery.Data>>>()

    var verifyOtpResult = MutableLiveData<Result<ApolloResponse<ConfirmOtpQuery.Data>>>()

    var profileResult = MutableLiveData<Result<ApolloResponse<GetSystemStateVersionQuery.Data>>>()

    var updateProfileResult = MutableLiveData<Result<ApolloResponse<GetSystemStateQuery.Data>>>()

    var logoutResult = MutableLiveData<Result<ApolloResponse<ClientRegisterMutation.Data>>>()

    val savePhoneTokenResult = MutableLiveData<Result<ApolloResponse<SavePhoneTokenMutation.Data>>>()


    /**
     * Runs in viewModelScope, so the work is cancelled when this ViewModel is cleared.
     */
    fun requestOtp() {
        viewModelScope.launch {
            getStateTask(this@LoginViewModel)
        }
    }

    /**
     * Also runs in viewModelScope and stops when the ViewModel is cleared.
     */
    fun savePhoneToken(){
        viewModelScope.launch {
            getStateVersionTask(this@LoginViewModel)
        }
    }


}
