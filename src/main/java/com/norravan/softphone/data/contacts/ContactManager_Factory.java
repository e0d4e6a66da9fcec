/*
 * Supplies ContactManager objects through Dagger's Factory contract: create wraps a Context
 * provider, and each get resolves that provider and passes the result to the static newInstance,
 * so every call builds a new ContactManager.
 */
package com.norravan.softphone.data.contacts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactManager_Factory implements Factory<ContactManager> {
    private final Provider<Context> contextProvider;

    public ContactManager_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public ContactManager get() {
        // The context is looked up at call time rather than when the factory is built, so each
        // instance receives whatever the provider returns at that moment.
        return newInstance(this.contextProvider.get());
    }

    public static ContactManager_Factory create(Provider<Context> provider) {
        return new ContactManager_Factory(provider);
    }

    public static ContactManager newInstance(Context context) {
        return new ContactManager(context);
    }
}
