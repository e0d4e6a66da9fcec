/*
 * Registers CallingAccountViewModel with Dagger. BindsModule places the injected instance into a
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * a set of keys.
 */
package com.norravan.softphone.presentation.screens.more.screens.callingAccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CallingAccountViewModel_HiltModules {
  private CallingAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.callingAccount.CallingAccountViewModel")
    public abstract ViewModel binds(CallingAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds character for character, or the key set and
      // the map entry no longer line up.
      return "com.norravan.softphone.presentation.screens.more.screens.callingAccount.CallingAccountViewModel";
    }
  }
}
