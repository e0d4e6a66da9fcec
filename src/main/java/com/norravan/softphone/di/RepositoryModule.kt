/*
 * Binds each domain repository interface to its data-layer implementation, each as one shared
 * instance. Callers depend only on the interfaces, and Hilt builds each Impl through its @Inject
 * constructor with dependencies from the other modules. An Impl that needs something no module
 * provides fails to compile rather than failing at runtime.
 */
package com.norravan.softphone.di

import com.norravan.softphone.data.repository.AppRepositoryImpl
import com.norravan.softphone.data.repository.AuthRepositoryImpl
import com.norravan.softphone.data.repository.ServicesRepositoryImpl
import com.norravan.softphone.data.repository.SipRepositoryImpl
import com.norravan.softphone.data.repository.SmsRepositoryImpl
import com.norravan.softphone.data.repository.SupportRepositoryImpl
import com.norravan.softphone.data.repository.UserRepositoryImpl
import com.norravan.softphone.domain.repository.AppRepository
import com.norravan.softphone.domain.repository.AuthRepository
import com.norravan.softphone.domain.repository.ServicesRepository
import com.norravan.softphone.domain.repository.SipRepository
import com.norravan.softphone.domain.repository.SmsRepository
import com.norravan.softphone.domain.repository.SupportRepository
import com.norravan.softphone.domain.repository.UserRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    @Singleton
    abstract fun bindAppRepository(appRepositoryImpl: AppRepositoryImpl): AppRepository

    @Binds
    @Singleton
    abstract fun bindSipRepository(sipRepositoryImpl: SipRepositoryImpl): SipRepository

    /**
     * AuthRepository callers get AuthRepositoryImpl, whose BaseApi and ApiMobile clients come from
     * ApiModule and whose AuthDataStore comes from DataStoreModule.
     */
    @Binds
    @Singleton
    abstract fun bindAuthRepository(authRepositoryImpl: AuthRepositoryImpl): AuthRepository

    @Binds
    @Singleton
    abstract fun bindUserRepository(userRepositoryImpl: UserRepositoryImpl): UserRepository

    /**
     * ServicesRepositoryImpl needs only ServicesApi, which ApiModule provides.
     */
    @Binds
    @Singleton
    abstract fun bindServicesRepository(servicesRepositoryImpl: ServicesRepositoryImpl): ServicesRepository

    @Binds
    @Singleton
    abstract fun bindSmsRepository(smsRepositoryImpl: SmsRepositoryImpl): SmsRepository

    @Binds
    @Singleton
    abstract fun bindSupportRepository(supportRepositoryImpl: SupportRepositoryImpl): SupportRepository
}
