package app.login

import android.content.Context
import app.account.AccountRepository
import app.apollo.ApolloHolder
import app.di2.ApolloClientProvider
import app.di2.AppModuleProvider
import app.di2.NetworkModule
import app.di2.OkHttpClientProvider
import app.di2.SubscriptionWsProtocolProvider
import app.graphql.ClientRegisterMutation
import app.graphql.types.ClientRegisterInput
import app.map.Result
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import dagger.internal.InstanceFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The login path through LoginViewModel's operations against the stand-in server: OTP request,
 * confirm of an unknown number, registration, system state, push token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginFlowTest {
    private val server = StandInServer().start()
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE)

    @After
    fun stop() {
        System.clearProperty("api.url")
        server.close()
    }

    private fun viewModel(): LoginViewModel {
        System.setProperty("api.url", server.url)
        val module = NetworkModule()
        val application = InstanceFactory.create<Context>(RuntimeEnvironment.getApplication())
        val client = ApolloClientProvider(
            module,
            OkHttpClientProvider(module, AppModuleProvider(module, application, 0)),
            SubscriptionWsProtocolProvider(module, application)
        ).get() as ApolloClient
        return LoginViewModel(AccountRepository(ApolloHolder(client), preferences, 3))
    }

    @Test
    fun newNumberRegistersThenLoadsStateAndSavesPushToken() = runBlocking {
        val viewModel = viewModel()
        val phone = "9812345678"

        viewModel.requestOtpCoroutine(phone)
        assertTrue(viewModel.otpResult.value is Result.Success)
        val code = server.lastOtp(phone)!!

        ConfirmOtpRequestTask(viewModel, phone, code).run()
        assertEquals("You are not registered.", (viewModel.verifyOtpResult.value as Result.Failure).cause)

        val input = ClientRegisterInput(code = code, gender = "Female", name = "Asha", phone = phone)
        ConfirmRegistrationTask(viewModel, ClientRegisterMutation(Optional.present(input))).run()
        val registered = (viewModel.logoutResult.value as Result.Success).data.data!!.clientRegister!!
        assertEquals("Asha", registered.me?.name)
        // What the registration handler stores before the next calls.
        preferences.edit().putString("access_token", registered.access_token)
            .putString("refresh_token", registered.refresh_token)
            .putString("identifier", registered.identifier).commit()

        GetStateVersionTask(viewModel).run()
        assertTrue(viewModel.profileResult.value is Result.Success)
        GetStateTask(viewModel).run()
        assertTrue(preferences.getString("state", "")!!.isNotEmpty())

        viewModel.savePhoneTokenCoroutine("push-token-1")
        assertTrue(viewModel.savePhoneTokenResult.value is Result.Success)
    }
}
