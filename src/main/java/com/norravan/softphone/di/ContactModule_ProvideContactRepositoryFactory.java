/*
 * Supplies ContactRepository from ContactModule.provideContactRepository, which needs a
 * ContactManager and a Context. The ContactManager arrives through its own provider, so this
 * factory depends on a ContactManager binding. get() resolves the manager first and the context
 * second, on every call.
 */
package com.norravan.softphone.di;

import android.content.Context;

import com.norravan.softphone.data.contacts.ContactManager;
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactModule_ProvideContactRepositoryFactory implements Factory<ContactRepository> {
  private final ContactModule module;

  private final Provider<ContactManager> contactManagerProvider;

  private final Provider<Context> contextProvider;

  public ContactModule_ProvideContactRepositoryFactory(ContactModule module,
      Provider<ContactManager> contactManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.contactManagerProvider = contactManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactRepository get() {
    // Both providers are resolved anew on each get(), so the repository receives whatever
    // ContactManager that provider returns at that moment.
    return provideContactRepository(module, contactManagerProvider.get(), contextProvider.get());
  }

  public static ContactModule_ProvideContactRepositoryFactory create(ContactModule module,
      Provider<ContactManager> contactManagerProvider, Provider<Context> contextProvider) {
    return new ContactModule_ProvideContactRepositoryFactory(module, contactManagerProvider, contextProvider);
  }

  public static ContactRepository provideContactRepository(ContactModule instance,
      ContactManager contactManager, Context context) {
    // A null repository from the module makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContactRepository(contactManager, context));
  }
}
