/*
 * Contributes RoamingCalcViewModel to two Dagger multibindings. BindsModule adds it to a map of
 * ViewModel bindings under its fully qualified class name, and KeyModule places that identical
 * name into a set of strings.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RoamingCalcViewModel_HiltModules {
  private RoamingCalcViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.roamingCalc.RoamingCalcViewModel")
    public abstract ViewModel binds(RoamingCalcViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.more.screens.roamingCalc.RoamingCalcViewModel";
    }
  }
}
