package com.norravan.softphone.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.norravan.softphone.AppTestRule
import com.norravan.softphone.data.cookie.AddCookiesInterceptor
import com.norravan.softphone.data.cookie.MCN_COOKIES_ID
import com.norravan.softphone.data.cookie.ReceivedCookiesInterceptor
import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStoreImpl
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStoreImpl
import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStoreImpl
import com.norravan.softphone.data.network.baseApi.dto.AuthMethods
import com.norravan.softphone.data.repository.AuthRepositoryImpl
import com.norravan.softphone.data.repository.UserRepositoryImpl
import com.norravan.softphone.data.services.TokenManager
import com.norravan.softphone.di.ApiModule
import com.norravan.softphone.domain.repository.authRepository.AuthRepository
import com.norravan.softphone.domain.repository.authRepository.INCORRECT_CONFIRM
import com.norravan.softphone.domain.useCase.auth.GetAuthUseCase
import com.norravan.softphone.utils.EncryptionUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.BackendServer

/**
 * The data layer as the DI modules build it (the ApiModule provide functions and the constructors
 * the checked-in factories call), pointed at the backend stand-in through the server setting that
 * AppTestRule sets.
 * The data stores live as long as the process, so a fresh graph starts signed out with no SIP
 * accounts; one that is not fresh is the app started again over what is stored. The stored user is
 * left alone: removeUserData deletes the file under the test's own files folder, not the one the
 * store was opened on in an earlier test, and the empty file it leaves breaks the next write.
 */
internal class DataGraph(val server: BackendServer, fresh: Boolean = true) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val encryptionUtil = EncryptionUtil()
    val authDataStore = AuthDataStoreImpl(context, encryptionUtil)
    val userDataStore = UserDataStoreImpl(context)
    val sipDataStore = SipDataStoreImpl(context, encryptionUtil)
    val receivedCookies = ReceivedCookiesInterceptor(authDataStore)

    init {
        if (fresh) runBlocking {
            authDataStore.clearCookies()
            sipDataStore.removeSipData()
        }
    }

    private val addCookies = AddCookiesInterceptor(authDataStore)
    private val apiModule = ApiModule()
    val baseApi = apiModule.provideBaseApiClient(addCookies, receivedCookies)
    val apiMobile = apiModule.provideMobileApiClient(addCookies)
    val vpbxApi = apiModule.provideVPBXApiClient(addCookies)
    val signIn = AuthRepository(baseApi, apiMobile)
    val getAuth = GetAuthUseCase(AuthRepositoryImpl(apiMobile, baseApi, authDataStore, TokenManager(authDataStore)))
    val userRepository = UserRepositoryImpl(baseApi, userDataStore)

    /** Signs in with a password, as the login screen does. */
    fun signIn(login: String = ANNA, password: String = ANNA_PASSWORD) = runBlocking {
        assertEquals(AuthMethods.PSW, signIn.authorization(login).getOrThrow().authMethod)
        assertTrue(signIn.confirm(password, AuthMethods.PSW).getOrThrow())
    }

    companion object {
        const val ANNA = "anna.petrova@example.org"
        const val ANNA_PASSWORD = "Anna-2024"
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthRepositoryTest {
    @get:Rule
    val app = AppTestRule()
    private val server get() = app.server
    private lateinit var graph: DataGraph

    @Before
    fun setUp() {
        graph = DataGraph(server)
    }

    @Test
    fun signInByPasswordOpensASession() = runBlocking {
        graph.signIn()
        assertTrue(graph.getAuth().getOrThrow())
    }

    @Test
    fun signInByCodeRejectsAWrongCodeThenTakesTheSentOne() = runBlocking {
        val login = "79031112233"
        assertEquals(AuthMethods.OTP, graph.signIn.authorization(login).getOrThrow().authMethod)
        val code = server.lastCode(login)

        val wrong = graph.signIn.confirm(if (code == "0000") "1111" else "0000", AuthMethods.OTP)
        assertEquals(INCORRECT_CONFIRM, wrong.exceptionOrNull()?.message)
        assertTrue(graph.getAuth().isFailure)

        assertTrue(graph.signIn.confirm(code, AuthMethods.OTP).getOrThrow())
        assertTrue(graph.getAuth().getOrThrow())
    }

    @Test
    fun sessionCookieIsStoredAndReplayedByNewClientsUntilLogout() = runBlocking {
        graph.signIn()
        assertTrue(graph.authDataStore.getCookies().any { it.startsWith("$MCN_COOKIES_ID=") })
        // A later answer that sets another cookie keeps the session's.
        graph.signIn.authorization(DataGraph.ANNA)
        assertTrue(graph.getAuth().getOrThrow())

        val again = DataGraph(server, fresh = false)
        assertTrue(again.getAuth().getOrThrow())

        graph.receivedCookies.logout()
        assertTrue(again.getAuth().isFailure)
    }

    @Test
    fun failingServerAnswersReachTheCallerAsFailures() = runBlocking {
        assertTrue(graph.getAuth().isFailure)
        assertEquals("user_not_found", graph.signIn.authorization("nobody@example.org").exceptionOrNull()?.message)

        graph.signIn()
        server.stop()
        assertEquals("failed", graph.signIn.authorization(DataGraph.ANNA).exceptionOrNull()?.message)
        assertEquals("failed", graph.userRepository.fetchUser().exceptionOrNull()?.message)
        assertTrue(graph.getAuth().isFailure)
    }
}
