/*
 * Registers BetaWarningViewModel in two Dagger multibindings. BindsModule binds the instance into
 * a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * string set. Changing only one of the two strings breaks the pairing between the map and the key
 * set.
 */
package com.norravan.softphone.presentation.screens.betaWarning;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BetaWarningViewModel_HiltModules {
  private BetaWarningViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.betaWarning.BetaWarningViewModel")
    public abstract ViewModel binds(BetaWarningViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.betaWarning.BetaWarningViewModel";
    }
  }
}
