/*
 * Registers PermissionsViewModel through two Dagger modules. BindsModule puts the injected
 * instance into a ViewModel map under its fully qualified class name, and KeyModule adds that name
 * to a set of keys.
 */
package com.norravan.softphone.presentation.screens.more.screens.permissions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PermissionsViewModel_HiltModules {
  private PermissionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.permissions.PermissionsViewModel")
    public abstract ViewModel binds(PermissionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equals the StringKey on BindsModule.binds; editing only one of the two strings breaks the
      // pairing between the key set and the map.
      return "com.norravan.softphone.presentation.screens.more.screens.permissions.PermissionsViewModel";
    }
  }
}
