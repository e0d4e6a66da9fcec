/*
 * Registers NavigationBottomViewModel in two Dagger multibindings. BindsModule puts the instance
 * into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds the same
 * name to a set of strings. The two strings must match exactly, or the key set and the map fall
 * out of step.
 */
package com.norravan.softphone.navigation.bottomNavigationNavHost;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NavigationBottomViewModel_HiltModules {
  private NavigationBottomViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.navigation.bottomNavigationNavHost.NavigationBottomViewModel")
    public abstract ViewModel binds(NavigationBottomViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.navigation.bottomNavigationNavHost.NavigationBottomViewModel";
    }
  }
}
