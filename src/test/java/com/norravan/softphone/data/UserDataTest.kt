/*
 * Checks under Robolectric how the stored user is kept. The current serializer writes and reads
 * back a full SUser, and it reads empty or incomplete input as no user. The mappers keep every
 * field on the way to the domain User and back. SUserMigration1 folds a user written in the old
 * format into the current one and then deletes the old file. All tests share one fixed SUser and
 * contragent.
 */
package com.norravan.softphone.data

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataSerializer
import com.norravan.softphone.data.local.dataStore.userDataStore.migrations.OldUserDataSerializer
import com.norravan.softphone.data.local.dataStore.userDataStore.migrations.SUserMigration1
import com.norravan.softphone.data.mappers.toSUser
import com.norravan.softphone.data.mappers.toUser
import com.norravan.softphone.data.serializable.OldSUser
import com.norravan.softphone.data.serializable.SAccount
import com.norravan.softphone.data.serializable.SContragent
import com.norravan.softphone.data.serializable.SUser
import com.norravan.softphone.domain.model.AuthMethods
import com.norravan.softphone.domain.model.OrgTypes
import com.norravan.softphone.domain.model.TfaCodeChannels
import com.norravan.softphone.domain.model.VerificationStatuses
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserDataTest {
    private val contragent = SContragent("7", "Acme", VerificationStatuses.entries.first(), OrgTypes.entries.first())
    private val user = SUser(
        id = "1", selectedContractId = "10", selectedAccount = SAccount("100001", "0", "1500.00", "RUB"),
        defaultAccountId = "100001", fullName = "Anna Petrova", contragent = contragent,
        email = "anna@example.org", phone = "79161234567", isVerified = true, isBlocked = false,
        isSupport = false, tfaCodeChannels = listOf(TfaCodeChannels.EMAIL), authMethod = AuthMethods.PSW
    )

    @Test
    fun serializerWritesAndReadsAUserAndReadsBadOrEmptyDataAsNoUser() = runBlocking {
        val out = ByteArrayOutputStream()
        UserDataSerializer.writeTo(user, out)
        assertEquals(user, UserDataSerializer.readFrom(ByteArrayInputStream(out.toByteArray())))

        val nothing = ByteArrayOutputStream()
        // Writing null produces zero bytes, and reading that empty stream gives null rather than
        // throwing.
        UserDataSerializer.writeTo(null, nothing)
        assertEquals(0, nothing.size())
        assertNull(UserDataSerializer.readFrom(ByteArrayInputStream(nothing.toByteArray())))
        // An object holding only an id also reads as null, not as a partly filled user.
        assertNull(UserDataSerializer.readFrom(ByteArrayInputStream("{\"id\":\"1\"}".toByteArray())))
    }

    @Test
    fun mappersKeepEveryFieldThroughTheDomainModel() {
        // If either mapper drops or changes a field, the round trip no longer equals the original.
        assertEquals(user, user.toUser().toSUser())
    }

    @Test
    fun migrationMovesTheOldUserIntoTheCurrentOneAndRemovesTheOldFile() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The old user has no fullName and an account built from its number alone. So the name
        // seen after migration can only come from the current user.
        val old = OldSUser(
            id = "2", selectedContractId = "20", selectedAccount = SAccount("100010"), defaultAccountId = "100010",
            contragent = contragent, email = "old@example.org", phone = null, isVerified = false,
            isBlocked = true, isSupport = true, authMethod = AuthMethods.OTP
        )
        // The old data goes into user_data.json in the data store folder. That folder is created
        // first, because a fresh test context may not have it.
        val file = context.dataStoreFile("user_data.json").apply { parentFile!!.mkdirs() }
        file.outputStream().use { OldUserDataSerializer.writeTo(old, it) }
        val migration = SUserMigration1(context)

        assertTrue(migration.shouldMigrate(user))
        // The old user's values replace the current user's: id 2 replaces id 1, along with its
        // email, OTP instead of PSW, and the blocked state.
        val migrated = migration.migrate(user)!!
        assertEquals("2", migrated.id)
        assertEquals("old@example.org", migrated.email)
        assertEquals(AuthMethods.OTP, migrated.authMethod)
        assertTrue(migrated.isBlocked)
        assertEquals("Anna Petrova", migrated.fullName)
        // The first start after the upgrade has no current user yet: the old one is still moved.
        assertEquals("old@example.org", migration.migrate(null)?.email)

        // After cleanUp the old file is gone and shouldMigrate turns false, so the check no longer
        // asks for a migration.
        migration.cleanUp()
        assertFalse(file.exists())
        assertFalse(migration.shouldMigrate(migrated))
    }
}
