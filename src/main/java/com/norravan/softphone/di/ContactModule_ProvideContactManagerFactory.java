/*
 * Supplies ContactManager by passing a Context to ContactModule.provideContactManager. get()
 * resolves the context from its provider on every call and forwards it with the stored module.
 */
package com.norravan.softphone.di;

import android.content.Context;

import com.norravan.softphone.data.contacts.ContactManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactModule_ProvideContactManagerFactory implements Factory<ContactManager> {
  private final ContactModule module;

  private final Provider<Context> contextProvider;

  public ContactModule_ProvideContactManagerFactory(ContactModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactManager get() {
    return provideContactManager(module, contextProvider.get());
  }

  public static ContactModule_ProvideContactManagerFactory create(ContactModule module,
      Provider<Context> contextProvider) {
    return new ContactModule_ProvideContactManagerFactory(module, contextProvider);
  }

  public static ContactManager provideContactManager(ContactModule instance, Context context) {
    // A null ContactManager from the module makes checkNotNullFromProvides throw a
    // NullPointerException here rather than later at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideContactManager(context));
  }
}
