/*
 * Provides one app-wide coroutine scope on the Default dispatcher, and nothing here ever cancels
 * it.
 */
package com.norravan.softphone.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
class ActionsScope {

    /**
     * Under SupervisorJob, a failing child does not cancel the scope or its sibling coroutines.
     */
    @Provides
    @Singleton
    fun provideActionScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
