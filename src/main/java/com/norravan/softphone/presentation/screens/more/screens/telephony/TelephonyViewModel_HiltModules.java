/*
 * Registers TelephonyViewModel for view-model lookup in two matching parts. KeyModule adds its
 * fully qualified class name to a set of strings. BindsModule maps that same name to the instance
 * as a ViewModel.
 */
package com.norravan.softphone.presentation.screens.more.screens.telephony;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TelephonyViewModel_HiltModules {
  private TelephonyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.more.screens.telephony.TelephonyViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal KeyModule.provide()'s return value, otherwise the set and map no
     * longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.telephony.TelephonyViewModel")
    public abstract ViewModel binds(TelephonyViewModel vm);
  }
}
