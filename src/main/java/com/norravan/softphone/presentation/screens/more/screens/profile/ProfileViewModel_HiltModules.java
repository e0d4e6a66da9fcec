/*
 * Registers ProfileViewModel with Dagger multibindings. BindsModule puts it into a string-keyed
 * map of ViewModel bindings, and KeyModule adds the same class-name string to a set of keys.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string that KeyModule adds, so every key in the set finds its
     * map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.more.screens.profile.ProfileViewModel";
    }
  }
}
