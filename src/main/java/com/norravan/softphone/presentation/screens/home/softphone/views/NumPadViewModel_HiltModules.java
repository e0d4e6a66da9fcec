/*
 * Registers NumPadViewModel under its fully qualified class name in two multibindings. KeyModule
 * contributes the name to a set of strings, and BindsModule maps that same name to the view model
 * as a ViewModel, so the two literals must match exactly.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NumPadViewModel_HiltModules {
  /**
   * This class only groups the two modules and cannot be instantiated.
   */
  private NumPadViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModel")
    public abstract ViewModel binds(NumPadViewModel vm);
  }
}
