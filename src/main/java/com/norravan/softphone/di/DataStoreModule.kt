/*
 * Binds each data-store interface to its implementation, so Hilt injects the Impl wherever the
 * interface is requested. Because the module uses @Binds, it generates no factory code, and Hilt
 * builds each Impl through that class's own @Inject constructor.
 */
package com.norravan.softphone.di

import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore
import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStoreImpl
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStore
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStoreImpl
import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStore
import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStoreImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DataStoreModule {

    @Binds
    @Singleton
    abstract fun bindSettingsDataStore(settingsDataStoreImpl: SettingsDataStoreImpl): SettingsDataStore

    @Binds
    @Singleton
    abstract fun bindAuthDataStore(authDataStoreImpl: AuthDataStoreImpl): AuthDataStore

    @Binds
    @Singleton
    abstract fun bindSipDataStore(sipDataStoreImpl: SipDataStoreImpl): SipDataStore

    @Binds
    @Singleton
    abstract fun bindUserDataStore(userDataStoreImpl: UserDataStoreImpl): UserDataStore
}
