/*
 * Registers UserViewModel with Hilt through two Dagger modules. BindsModule puts the injected
 * UserViewModel into a String-keyed map of ViewModel bindings. KeyModule adds the same class name
 * to a set of strings, so both strings must keep identical text.
 */
package com.norravan.softphone.viewModel.user;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.viewModel.user.UserViewModel")
    public abstract ViewModel binds(UserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.viewModel.user.UserViewModel";
    }
  }
}
