/*
 * Provides a singleton ContactManager and a ContactRepository built on it, both using the
 * application context.
 */
package com.norravan.softphone.di

import android.content.Context
import com.norravan.softphone.data.contacts.ContactManager
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ContactModule {

    @Provides
    @Singleton
    fun provideContactManager(@ApplicationContext context: Context): ContactManager =
        ContactManager(context)

    /**
     * ContactManager is a singleton, so the repository receives the same manager as every other
     * place that injects it.
     */
    @Provides
    @Singleton
    fun provideContactRepository(
        contactManager: ContactManager,
        @ApplicationContext context: Context
    ): ContactRepository = ContactRepository(contactManager, context)
}
