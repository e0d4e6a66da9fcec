/*
 * Hands Hilt the process-wide Linphone Core by asking CoreProvider for it instead of building a
 * new one. The application context is passed in, so the Core is not tied to any Activity.
 */
package com.norravan.softphone.di

import android.content.Context
import com.norravan.softphone.data.services.sip.CoreProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.linphone.core.Core

@Module
@InstallIn(SingletonComponent::class)
class SipModule {

    /**
     * The same Core that MainApplication.ensureCoreExists starts, so the injected SipCoreManager
     * and MainApplication.sipCoreManager drive one SIP stack.
     */
    @Provides
    @Singleton
    fun provideLinphoneCore(@ApplicationContext context: Context): Core =
        CoreProvider.provideCore(context)
}
