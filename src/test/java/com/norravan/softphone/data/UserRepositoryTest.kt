/*
 * Checks the user repository against the test server after a password sign-in in @Before. Covered
 * are fetching the user into the store and serving it from there once the session is gone, and
 * fetching contracts reduced to the active ones with usable accounts. It also checks changing the
 * default account. Each test starts a fresh graph, so cookies and SIP data are cleared, while a
 * user stored earlier in the process may remain.
 */
package com.norravan.softphone.data

import com.norravan.softphone.AppTestRule
import com.norravan.softphone.data.mappers.toUser
import com.norravan.softphone.domain.useCase.user.FetchContractsUseCase
import com.norravan.softphone.domain.useCase.user.FetchUserUseCase
import com.norravan.softphone.domain.useCase.user.GetContractsUseCase
import com.norravan.softphone.domain.useCase.user.GetDefaultAccountFromCacheUseCase
import com.norravan.softphone.domain.useCase.user.GetUserUseCase
import com.norravan.softphone.domain.useCase.user.UpdateDefaultAccountIdUseCase
import com.norravan.softphone.domain.useCase.user.UserData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRepositoryTest {
    @get:Rule
    val app = AppTestRule()
    private val server get() = app.server
    private lateinit var graph: DataGraph

    @Before
    fun setUp() {
        graph = DataGraph(server)
        graph.signIn()
    }

    @Test
    fun userIsFetchedStoredAndServedFromTheStoreWhenTheSessionIsGone() = runBlocking {
        assertTrue(FetchUserUseCase(graph.userRepository)().getOrThrow())
        val user = GetUserUseCase(graph.userRepository)().first()!!
        assertEquals("501", user.id)
        assertEquals("Anna Petrova", user.fullName)
        assertEquals("100001", user.selectedAccount.id)
        // The store must hold the same user the flow served.
        assertEquals(user, graph.userDataStore.getUserData()?.toUser())

        // Started again without a session: the server answers 401 and the stored user is served.
        graph.receivedCookies.logout()
        val again = DataGraph(server, fresh = false)
        // A 401 reply is reported as success with false rather than as a failure, and the stored
        // user is left in place.
        assertFalse(FetchUserUseCase(again.userRepository)().getOrThrow())
        assertEquals(user, GetUserUseCase(again.userRepository)().first())
        assertEquals("100001", GetDefaultAccountFromCacheUseCase(again.userRepository)().getOrThrow())
    }

    @Test
    fun contractsHoldOnlyActiveContractsAndUsableAccountsAndOneBecomesTheDefault() = runBlocking {
        // UNDISPATCHED runs the block on this thread up to its first suspension, so first() is
        // already collecting before the fetch below publishes.
        val fetched = async(start = CoroutineStart.UNDISPATCHED) {
            GetContractsUseCase(graph.userRepository)().first()
        }
        assertTrue(FetchContractsUseCase(graph.userRepository)().isSuccess)
        val contracts = fetched.await()
        // Two contracts, each left with exactly one account after filtering.
        assertEquals(
            listOf(listOf("100001"), listOf("100002")),
            contracts.map { contract -> contract.accounts.map { it.id } }
        )

        // The account selector hands the chosen contract's id and account back to the server.
        FetchUserUseCase(graph.userRepository)().getOrThrow()
        val second = contracts[1]
        // The arguments are the account id, the contract id and the user id, all taken from the
        // second contract, so the cache must then report that contract's account.
        UpdateDefaultAccountIdUseCase(graph.userRepository)(UserData(second.accounts[0].id, second.id, "501")).getOrThrow()
        assertEquals("100002", GetDefaultAccountFromCacheUseCase(graph.userRepository)().getOrThrow())
    }
}
