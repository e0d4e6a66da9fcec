/*
 * Provides the singleton AnalyticsManager.
 */
package com.norravan.softphone.di

import android.app.Application
import android.content.Context
import com.norravan.softphone.data.services.AnalyticsManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * The cast requires the injected application context to be an Application instance; otherwise
     * it throws ClassCastException.
     */
    @Provides
    @Singleton
    fun provideAnalyticsManager(@ApplicationContext applicationContext: Context): AnalyticsManager =
        AnalyticsManager(applicationContext as Application)
}
