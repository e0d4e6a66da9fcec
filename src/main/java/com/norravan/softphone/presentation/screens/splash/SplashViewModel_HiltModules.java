/*
 * Registers SplashViewModel with Hilt through two Dagger modules: KeyModule adds the class's full
 * name to a string set, and BindsModule puts the injected SplashViewModel into a ViewModel map
 * under that name.
 */
package com.norravan.softphone.presentation.screens.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.splash.SplashViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal KeyModule's string, or a lookup by that name finds no entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.splash.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }
}
