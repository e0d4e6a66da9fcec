/*
 * Signs in against the test server, fetches the user's SIP accounts into the SIP store, then
 * registers them on a linphone core. The test checks that the stored accounts are filtered and
 * marked, and that the registration reaches the Ok state.
 */
package com.norravan.softphone.data

import android.os.Looper
import com.norravan.softphone.AppTestRule
import com.norravan.softphone.data.repository.SipRepositoryImpl
import com.norravan.softphone.data.services.sip.SipCoreManager
import com.norravan.softphone.di.SipModule
import com.norravan.softphone.domain.useCase.sip.FetchSipAccountsUseCase
import com.norravan.softphone.domain.useCase.sip.RegisterSipAccountsUseCase
import com.norravan.softphone.domain.useCase.sip.UserData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.RegistrationState
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SipRepositoryTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun sipAccountsAreFetchedIntoTheStoreAndRegisterOnTheSipStack() = runBlocking {
        val graph = DataGraph(app.server)
        graph.signIn()
        // MainApplication brings up the SIP core on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        // The repository gets a manager built on this core, so the accounts it registers can be
        // looked up on the same core below.
        val core = SipModule().provideLinphoneCore(graph.context)
        val sipRepository = SipRepositoryImpl(graph.apiMobile, graph.vpbxApi, graph.sipDataStore, SipCoreManager(core, graph.context))

        // The user and account ids match the default user in the server's data; the account id is
        // also the key that stored accounts are read back by.
        assertTrue(FetchSipAccountsUseCase(sipRepository)(UserData("501", "100001", false)).getOrThrow())
        // Per outbound number the mobile device wins over the desk one; a disabled device is dropped.
        val stored = graph.sipDataStore.getSipAccountsForCurrentAccount("100001")
        assertEquals(listOf("anna_mob"), stored.map { it.name })
        // Exactly one account survives the filtering, and it is the one flagged current.
        assertTrue(stored.single().isCurrent)

        assertTrue(RegisterSipAccountsUseCase(sipRepository)().isSuccess)
        // last picks the most recently added account with this user name, in case the core already
        // held an older one.
        val account = core.accountList.last { it.params.identityAddress?.username == "anna_mob" }
        assertEquals(RegistrationState.Ok, account.state)
    }
}
