/*
 * Registers ContactViewModel with Dagger multibindings in two halves: BindsModule places the
 * injected instance into a String-keyed map of ViewModel, and KeyModule adds the same fully
 * qualified class name to a String set.
 */
package com.norravan.softphone.presentation.screens.contacts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContactViewModel_HiltModules {
  private ContactViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.contacts.ContactViewModel")
    public abstract ViewModel binds(ContactViewModel viewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds above, or the set entry will not match the map key.
      return "com.norravan.softphone.presentation.screens.contacts.ContactViewModel";
    }
  }
}
